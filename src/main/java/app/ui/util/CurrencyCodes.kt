package app.ui.util

/**
 * Translates abbreviated currency name to currency number (ISO 4217).
 *
 * Returns -1 for an unknown abbreviation.
 */
fun String.currencyNumber(): Int = when (this) {

     "AED" -> 784 // United Arab Emirates dirham
     "AFN" -> 971 // Afghan afghani
     "ALL" -> 8 // Albanian lek
     "AMD" -> 51 // Armenian dram
     "ANG" -> 532 // Netherlands Antillean guilder
     "AOA" -> 973 // Angolan kwanza
     "ARS" -> 32 // Argentine peso
     "AUD" -> 36 // Australian dollar
     "AWG" -> 533 // Aruban florin
     "AZN" -> 944 // Azerbaijani manat
     "BAM" -> 977 // Bosnia and Herzegovina convertible mark
     "BBD" -> 52 // Barbados dollar
     "BDT" -> 50 // Bangladeshi taka
     "BGN" -> 975 // Bulgarian lev
     "BHD" -> 48 // Bahraini dinar
     "BIF" -> 108 // Burundian franc
     "BMD" -> 60 // Bermudian dollar (customarily known as Bermuda dollar)
     "BND" -> 96 // Brunei dollar
     "BOB" -> 68 // Boliviano (BOB) (BOV)
     "BOV" -> 984 // Mvdol (La Paz, Bolivia funds code) BOV
     "BRL" -> 986 // Brazilian real
     "BSD" -> 44 // Bahamian dollar
     "BTN" -> 64 // Bhutanese ngultrum
     "BWP" -> 72 // Botswana pula
     "BYN" -> 933 // Belarusian ruble
     "BZD" -> 84 // Belize dollar
     "CAD" -> 124 // Canadian dollar
     "CDF" -> 976 // Congolese franc CDF
     "CHE" -> 947 // WIR bank (complementary currency)
     "CHF" -> 756 // Swiss franc
     "CHW" -> 948 // WIR bank (complementary currency)
     "CLF" -> 990 // Unidad de Fomento (funds code)
     "CLP" -> 152 // Chilean peso
     "CNY" -> 156 // Chinese yuan
     "COP" -> 170 // Colombian peso COP
     "COU" -> 970 // Unidad de Valor Real
     "CRC" -> 188 // Costa Rican colon
     "CUC" -> 931 // Cuban convertible peso
     "CUP" -> 192 // Cuban peso
     "CVE" -> 132 // Cape Verde escudo
     "CZK" -> 203 // Czech koruna
     "DJF" -> 262 // Djibouti franc
     "DKK" -> 208 // Danish krone
     "DOP" -> 214 // Dominican peso (DOP)
     "DZD" -> 12 // Algerian dinar
     "EGP" -> 818 // Egyptian pound
     "ERN" -> 232 // Eritrean nakfa
     "ETB" -> 230 // Ethiopian birr
     "EUR" -> 978 // Euro
     "FJD" -> 242 // Fiji dollar
     "FKP" -> 238 // Falkland Islands pound
     "GBP" -> 826 // Pound sterling (pure GBP)
     "GEL" -> 981 // Georgian lari
     "GHS" -> 936 // Ghana cedi
     "GIP" -> 292 // Gibraltar pound
     "GMD" -> 270 // Gambian dalasi
     "GNF" -> 324 // Guinea franc
     "GTQ" -> 320 // Guatemalan quetzal
     "GYD" -> 328 // Guyanese dollar
     "HKD" -> 344 // Hong Kong dollar (HKD)
     "HNL" -> 340 // Honduran lempira
     "HRK" -> 191 // Croatian kuna
     "HTG" -> 332 // Haitian gourde
     "HUF" -> 348 // Hungarian forint
     "IDR" -> 360 // Indonesian rupiah
     "ILS" -> 376 // Israeli new sheqel
     "INR" -> 356 // Indian rupee
     "IQD" -> 368 // Iraqi dinar
     "IRR" -> 364 // Iranian rial
     "ISK" -> 352 // Iceland krona
     "JMD" -> 388 // Jamaican dollar
     "JOD" -> 400 // Jordanian dinar
     "JPY" -> 392 // Japanese yen
     "KES" -> 404 // Kenyan shilling
     "KGS" -> 417 // Kyrgyzstani som
     "KHR" -> 116 // Cambodia riel
     "KMF" -> 174 // Comoro franc
     "KPW" -> 408 // North Korean won
     "KRW" -> 410 // South Korean won
     "KWD" -> 414 // Kuwaiti dinar (Kuwait)
     "KYD" -> 136 // Cayman Islands dollar
     "KZT" -> 398 // Kazakhstan tenge
     "LAK" -> 418 // Laos kip
     "LBP" -> 422 // Lebanese pound
     "LKR" -> 144 // Sri Lanka rupee
     "LRD" -> 430 // Liberian dollar
     "LSL" -> 426 // Lesotho loti
     "LYD" -> 434 // Libyan dinar
     "MAD" -> 504 // Moroccan dirham
     "MDL" -> 498 // Moldovan leu (plural = lei)
     "MGA" -> 969 // Madagascar ariary (5 iraimbilanja to 1 ariary)
     "MKD" -> 807 // Macedonian (FYROM) denar
     "MMK" -> 104 // Myanma kyat
     "MNT" -> 496 // Mongolian tugrik
     "MOP" -> 446 // Macao pataca
     "MRU" -> 929 // Mauritanian ouguiya
     "MUR" -> 480 // Mauritius rupee
     "MVR" -> 462 // Maldive rufiyaa
     "MWK" -> 454 // Malawian kwacha
     "MXN" -> 484 // Mexican peso (MXN)
     "MXV" -> 979 // Mexican Unidad de Inversion (UDI)
     "MYR" -> 458 // Malaysian ringitt
     "MZN" -> 943 // New Metical
     "NAD" -> 516 // Namibian dollar
     "NGN" -> 566 // Nigeria naira
     "NIO" -> 558 // Nicaragua cordoba (plural= cordoba oro)
     "NOK" -> 578 // Norwegian krone
     "NPR" -> 524 // Nepalese rupee
     "NZD" -> 554 // New Zealand dollar
     "OMR" -> 512 // Rial Omani
     "PAB" -> 590 // Panamanian balboa (plural=balboas) (PAB)
     "PEN" -> 604 // Nuevo sol (PEN)
     "PGK" -> 598 // Papua New Guinea kina
     "PHP" -> 608 // Philippines peso (plural = piso) (PHP)
     "PKR" -> 586 // Pakistan rupee (PKR)
     "PLN" -> 985 // Polish zloty (PLN) (plural = zlotych)
     "PYG" -> 600 // Paraguayan guarani
     "QAR" -> 634 // Qatari rial (plural=rials)
     "RON" -> 946 // Romanian new leu
     "RSD" -> 941 // Serbian dinar
     "RUB" -> 643 // Russian rubles
     "RWF" -> 646 // Rwandan franc
     "SAR" -> 682 // Saudi riyal
     "SBD" -> 90 // Solomon Islands dollar
     "SCR" -> 690 // Seychelles rupee SCR
     "SDG" -> 938 // Sudanese pound
     "SEK" -> 752 // Swedish krona (plural = kronor or kronur)
     "SGD" -> 702 // Singapore dollar
     "SHP" -> 654 // St Helena pound
     "SLL" -> 694 // Sierra Leone leone
     "SOS" -> 706 // Somalia shilling
     "SRD" -> 968 // Surinamese dollar
     "SSP" -> 728 // South Sudanese pound
     "STN" -> 930 // Sao Tome and Principe Dobra
     "SVC" -> 222 // El Salvador colon
     "SYP" -> 760 // Syrian pound
     "SZL" -> 748 // Lilangeni (1 lilangeni = 100 cents)
     "THB" -> 764 // Thai baht
     "TJS" -> 972 // Somoni
     "TMT" -> 934 // Manat
     "TND" -> 788 // Tunisian dinar
     "TOP" -> 776 // Pa'anga
     "TRY" -> 949 // Turkish new lira (TRY)
     "TTD" -> 780 // Trinidad and Tobago dollar
     "TWD" -> 901 // Taiwan new dollar
     "TZS" -> 834 // Tanzanian shilling
     "UAH" -> 980 // Ukrainian hryvnia
     "UGX" -> 800 // Uganda shilling
     "USD" -> 840 // [US] Dollar
     "USN" -> 997 // Next day
     "UYI" -> 940 // Peso Uruguayo
     "UYU" -> 858 // Uruguay peso (plural = pesos)
     "UZS" -> 860 // Uzbek sum
     "VND" -> 704 // Dong
     "VUV" -> 548 // Vatu
     "WST" -> 882 // Samoan tala
     "XAF" -> 950 // CFA Franc (CEMAC zone countries)
     "XAG" -> 961 // [Silver] (one troy ounce)
     "XAU" -> 959 // [Gold] (one troy ounce)
     "XBA" -> 955 // Bond Markets Composite Unit EURCO
     "XBB" -> 956 // European Monetary Unit
     "XBC" -> 957 // European Unit of Account 9
     "XBD" -> 958 // European Unit of Account 17
     "XCD" -> 951 // East Caribbean [dollar]
     "XDR" -> 960 // Special drawing rights
     "XOF" -> 952 // CFA Franc (WAEMU zone countries)
     "XPD" -> 964 // [Palladium] (one troy ounce)
     "XPF" -> 953 // CFP Franc
     "XPT" -> 962 // [Platinum] (one troy ounce)
     "XSU" -> 994 // Sucre
     "XTS" -> 963 // Code reserved for testing purposes
     "XUA" -> 965 // ADB Unit of Account
     "XXX" -> 999 // No Currency
     "YER" -> 886 // Yemeni rial
     "ZAR" -> 710 // Rand
     "ZMW" -> 967 // Zambian kwacha
     "ZWL" -> 932 // Zimbabwe dollar
     else -> -1
    }
