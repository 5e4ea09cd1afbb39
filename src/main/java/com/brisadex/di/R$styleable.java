/*
 * Declares public static final int arrays and no methods, so every use is an index lookup made
 * elsewhere. Each non-empty array lists its values in strictly ascending order without repeats,
 * and only a value's position ties an index to it. Several arrays share values, or whole contents,
 * with one another and with the styleable classes in the core packages. Each array literal is its
 * own object, so a change made through one array never shows up in another.
 */
package com.brisadex.di;

public final class R$styleable {
        /**
         * Private and empty, so the class only groups its static arrays and cannot be instantiated
         * from outside.
         */
        private R$styleable() {}

      public static final int[] attrIdsTwentyNineApp = { 2130968684, 2130968692, 2130968693, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130969014, 2130969051, 2130969052, 2130969093, 2130969261, 2130969270, 2130969279, 2130969280, 2130969284, 2130969309, 2130969338, 2130969495, 2130969657, 2130969732, 2130969756, 2130969757, 2130969958, 2130969962, 2130970118, 2130970132 };
      public static final int[] attrIdsSingleFrameworkFirst = { 16842931 };
      public static final int[] attrIdsSingleFrameworkSecond = { 16843071 };
      /**
       * Zero-length array: a loop over it runs zero times, and any indexed read throws
       * ArrayIndexOutOfBoundsException. It is a separate object from attrIdsEmptySecond, so ==
       * between the two is false.
       */
      public static final int[] attrIdsEmptyFirst = new int[0];
      /**
       * Shares five values with attrIdsTwentyNineApp, but at other positions: 2130969261 is index
       * 3 here and index 13 there. An index taken from one array must not be used on the other.
       */
      public static final int[] attrIdsSixApp = { 2130968684, 2130968692, 2130968877, 2130969261, 2130969962, 2130970132 };
      public static final int[] attrIdsPairAppFirst = { 2130969130, 2130969317 };
      public static final int[] attrIdsEightMixed = { 16842994, 2130968776, 2130968779, 2130969480, 2130969481, 2130969652, 2130969868, 2130969889 };
      /**
       * Holds the same six values as attrIdsSixFrameworkThird, yet the two are distinct array
       * objects.
       */
      public static final int[] attrIdsSixFrameworkFirst = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
      public static final int[] attrIdsPairFrameworkFirst = { 16842960, 16843161 };
      /**
       * Starts with 16843161, the sole value of attrIdsSingleFrameworkThird and index 1 of
       * attrIdsPairFrameworkFirst.
       */
      public static final int[] attrIdsFourFrameworkFirst = { 16843161, 16843849, 16843850, 16843851 };
      public static final int[] attrIdsEmptySecond = new int[0];
      public static final int[] attrIdsFourMixedFirst = { 16843033, 2130969925, 2130970115, 2130970116 };
      public static final int[] attrIdsFourMixedSecond = { 16843074, 2130970108, 2130970109, 2130970110 };
      public static final int[] attrIdsSevenFramework = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
      /**
       * Ends with the same four values as attrIdsSixteenMixed. Here they sit at indices 16, 17, 20
       * and 21, and there at 12 to 15.
       */
      public static final int[] attrIdsTwentyTwoMixed = { 16842804, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130969070, 2130969071, 2130969072, 2130969073, 2130969075, 2130969076, 2130969077, 2130969078, 2130969100, 2130969172, 2130969210, 2130969220, 2130969369, 2130969473, 2130970020, 2130970076 };
      /**
       * Longest array here. Its ascending run has gaps: index 2 holds 2130968579 and index 14
       * holds 2130968591, but index 15 holds 2130968593. Arithmetic from a start value therefore
       * holds only within a gap-free run.
       */
      public static final int[] attrIdsLarge = { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968636, 2130968637, 2130968638, 2130968639, 2130968669, 2130968744, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968781, 2130968782, 2130968823, 2130968834, 2130968890, 2130968891, 2130968892, 2130968894, 2130968895, 2130968896, 2130968897, 2130968922, 2130968924, 2130968946, 2130968980, 2130969041, 2130969046, 2130969047, 2130969057, 2130969063, 2130969083, 2130969084, 2130969088, 2130969089, 2130969091, 2130969279, 2130969298, 2130969476, 2130969477, 2130969478, 2130969479, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969691, 2130969692, 2130969693, 2130969731, 2130969733, 2130969764, 2130969768, 2130969769, 2130969770, 2130969826, 2130969831, 2130969833, 2130969834, 2130969910, 2130969911, 2130969979, 2130970044, 2130970046, 2130970047, 2130970048, 2130970050, 2130970051, 2130970052, 2130970053, 2130970064, 2130970065, 2130970135, 2130970136, 2130970139, 2130970140, 2130970196, 2130970214, 2130970215, 2130970216, 2130970217, 2130970218, 2130970219, 2130970220, 2130970221, 2130970222, 2130970223 };
      public static final int[] attrIdsSingleAppFirst = { 2130968645 };
      /**
       * Matches attrIdsPair in each core package's styleable class. attrIdsFive, attrIdsRange,
       * attrIdsTen, attrIdsTwelve and attrIdsAlt below likewise match their namesakes there.
       */
      public static final int[] attrIdsPair = { 2130969763, 2130969851 };
      public static final int[] attrIdsFourMixedThird = { 16843016, 2130968820, 2130968821, 2130968822 };
      public static final int[] attrIdsFive = { 16843173, 16843551, 16844359, 2130968646, 2130969364 };
      public static final int[] attrIdsFourMixedFourth = { 16843015, 2130968773, 2130968784, 2130968785 };
      public static final int[] attrIdsEightApp = { 2130968663, 2130968664, 2130968722, 2130968889, 2130969074, 2130969232, 2130969909, 2130970089 };
      /**
       * Eight consecutive values, so index i holds 2130969211 + i. attrIdsTen picks up right after
       * this run, with 2130969219 at its index 6.
       */
      public static final int[] attrIdsRange = { 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218 };
      public static final int[] attrIdsTen = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969209, 2130969219, 2130969220, 2130969221, 2130970171 };
      public static final int[] attrIdsThreeFrameworkFirst = { 16842755, 16842960, 16842961 };
      /**
       * Equals attrIdsThreeFrameworkFirst without 16842960, so 16842961 is index 1 here but index
       * 2 there.
       */
      public static final int[] attrIdsPairFrameworkSecond = { 16842755, 16842961 };
      public static final int[] attrIdsTwelve = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
      public static final int[] attrIdsAlt = { 16843173, 16844052 };
      public static final int[] attrIdsNineMixedFirst = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969052, 2130969061, 2130969588, 2130969861 };
      public static final int[] attrIdsFourFrameworkSecond = { 16842931, 16842996, 16842997, 16843137 };
      public static final int[] attrIdsPairFrameworkThird = { 16843436, 16843437 };
      public static final int[] attrIdsSixFrameworkSecond = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
      public static final int[] attrIdsTwentyThreeMixed = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968647, 2130968961, 2130969291, 2130969292, 2130969668, 2130969855, 2130970142 };
      public static final int[] attrIdsNineMixedSecond = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969748, 2130969952 };
      public static final int[] attrIdsThreeMixedFirst = { 16843126, 16843465, 2130969679 };
      public static final int[] attrIdsSingleAppSecond = { 2130969937 };
      public static final int[] attrIdsPairAppSecond = { 2130969682, 2130969689 };
      public static final int[] attrIdsTwentyNineMixed = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968652, 2130968653, 2130968670, 2130968683, 2130968694, 2130968870, 2130968951, 2130969029, 2130969234, 2130969254, 2130969269, 2130969293, 2130969376, 2130969761, 2130969762, 2130969823, 2130969824, 2130969825, 2130969957, 2130969968, 2130970185, 2130970202 };
      public static final int[] attrIdsFiveMixedFirst = { 16842930, 16843126, 16843131, 16843362, 2130969732 };
      public static final int[] attrIdsSixFrameworkThird = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
      public static final int[] attrIdsSingleFrameworkThird = { 16843161 };
      public static final int[] attrIdsFourteenMixed = { 16843044, 16843045, 16843074, 2130969867, 2130969919, 2130969975, 2130969976, 2130969980, 2130970100, 2130970101, 2130970102, 2130970148, 2130970160, 2130970161 };
      public static final int[] attrIdsSixteenMixed = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969210, 2130969220, 2130970020, 2130970076 };
      /**
       * Shares the run 2130968962 to 2130968967 with attrIdsTwentyNineApp, at indices 5 to 10 here
       * and 3 to 8 there.
       */
      public static final int[] attrIdsThirtyMixed = { 16842927, 16843072, 2130968774, 2130968878, 2130968879, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130969495, 2130969497, 2130969579, 2130969589, 2130969654, 2130969655, 2130969732, 2130969958, 2130969960, 2130969961, 2130970118, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127, 2130970129, 2130970130 };
      public static final int[] attrIdsFiveMixedSecond = { 16842752, 16842970, 2130969684, 2130969687, 2130970088 };
      public static final int[] attrIdsThreeMixedSecond = { 16842964, 2130968694, 2130968695 };
      public static final int[] attrIdsThreeFrameworkSecond = { 16842960, 16842994, 16842995 };
    }
