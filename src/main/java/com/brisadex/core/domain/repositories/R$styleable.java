/*
 * Exposes six int arrays, each in strictly ascending order, and no methods. Callers read them by
 * index, so a value's position within its array is fixed.
 */
package com.brisadex.core.domain.repositories;

public final class R$styleable {
        private R$styleable() {}

      public static final int[] attrIdsPair = { 2130969763, 2130969851 };
      public static final int[] attrIdsFive = { 16843173, 16843551, 16844359, 2130968646, 2130969364 };
      /**
       * Eight consecutive values, so index i holds 2130969211 + i and index 7 holds 2130969218.
       */
      public static final int[] attrIdsRange = { 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218 };
      public static final int[] attrIdsTen = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969209, 2130969219, 2130969220, 2130969221, 2130970171 };
      public static final int[] attrIdsTwelve = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
      public static final int[] attrIdsAlt = { 16843173, 16844052 };
    }
