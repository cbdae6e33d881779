package galvovel.quran_baran_rahmat.Desin;

public class CHARACTERS_UTHMANI {

    //-------------------Special extera------
    public static char CHAR_SPACE = ' ';
    public static char CHAR_NULL = '\u0000';
    //-------------------hamza-----------
    public static char CHAR_HAMZA_ORGINAL = '\u0621';
    public static char CHAR_HAMZA1 = '\u0621';
    public static char CHAR_HAMZA2 = '\u0621';
    public static char CHAR_HAMZA3 = '\u0621';

    public static char[] HAMZA = {CHAR_HAMZA_ORGINAL, CHAR_HAMZA1, CHAR_HAMZA2, CHAR_HAMZA3, 1};
    //tatweel-----------
    public static char CHAR_TATWEEL_ORGINAL = '\u0640';
    public static char CHAR_TATWEEL1 = '\u0640';
    public static char CHAR_TATWEEL2 = '\u0640';
    public static char CHAR_TATWEEL3 = '\u0640';

    public static char[] TATWEEL = {CHAR_TATWEEL_ORGINAL, CHAR_TATWEEL1, CHAR_TATWEEL2, CHAR_TATWEEL3, 1};
    //harkate-------------
    public static char CHAR_FATHAN_ORGINAL = '\u064B';
    public static char CHAR_FATHAN1 = '\uFE70';
    public static char CHAR_FATHAN2 = '\uFE71';
    public static char CHAR_FATHAN3 = '\uFBB2';
    public static char[] FATHAN = {CHAR_FATHAN_ORGINAL, CHAR_FATHAN1, CHAR_FATHAN2, CHAR_FATHAN3, 1};

    public static char CHAR_ZAMMAN_ORGINAL = '\u064C';
    public static char CHAR_ZAMMAN1 = '\uFE72';
    public static char CHAR_ZAMMAN2 = '\uFE73';
    public static char CHAR_ZAMMAN3 = '\uFBB3';
    public static char[] ZAMMAN = {CHAR_ZAMMAN_ORGINAL, CHAR_ZAMMAN1, CHAR_ZAMMAN2, CHAR_ZAMMAN3, 1};

    public static char CHAR_KASRAN_ORGINAL = '\u064D';
    public static char CHAR_KASRAN1 = '\uFE74';
    public static char CHAR_KASRAN2 = '\uFBB4';
    public static char CHAR_KASRAN3 = '\uFBB4';
    public static char[] KASRAN = {CHAR_KASRAN_ORGINAL, CHAR_KASRAN1, CHAR_KASRAN2, CHAR_KASRAN3, 2};

    public static char CHAR_FATHE_ORGINAL = '\u064E';
    public static char CHAR_FATHE1 = '\uFE76';
    public static char CHAR_FATHE2 = '\uFE77';
    public static char CHAR_FATHE3 = '\uFBB5';
    public static char[] FATHE = {CHAR_FATHE_ORGINAL, CHAR_FATHE1, CHAR_FATHE2, CHAR_FATHE3, 1};

    public static char CHAR_ZAMMEH_ORGINAL = '\u064F';
    public static char CHAR_ZAMMEH1 = '\uFE78';
    public static char CHAR_ZAMMEH2 = '\uFE79';
    public static char CHAR_ZAMMEH3 = '\uFBB6';
    public static char[] ZAMMEH = {CHAR_ZAMMEH_ORGINAL, CHAR_ZAMMEH1, CHAR_ZAMMEH2, CHAR_ZAMMEH3, 1};

    public static char CHAR_KASREH_ORGINAL = '\u0650';
    public static char CHAR_KASREH1 = '\uFE7A';
    public static char CHAR_KASREH2 = '\uFE7B';
    public static char CHAR_KASREH3 = '\uFBB7';
    public static char[] KASREH = {CHAR_KASREH_ORGINAL, CHAR_KASREH1, CHAR_KASREH2, CHAR_KASREH3, 2};

    public static char CHAR_TASHDID_ORGINAL = '\u0651';
    public static char CHAR_TASHDID1 = '\uFE7C';
    public static char CHAR_TASHDID2 = '\uFE7D';
    public static char CHAR_TASHDID3 = '\uFBB8';
    public static char[] TASHDID = {CHAR_TASHDID_ORGINAL, CHAR_TASHDID1, CHAR_TASHDID2, CHAR_TASHDID3, 1};

    public static char CHAR_SOKOON_ORGINAL = '\u0652';
    public static char CHAR_SOKOON1 = '\uFE7E';
    public static char CHAR_SOKOON2 = '\uFE7F';
    public static char CHAR_SOKOON3 = '\uFBB9';
    public static char[] SOKOON = {CHAR_SOKOON_ORGINAL, CHAR_SOKOON1, CHAR_SOKOON2, CHAR_SOKOON3, 1};

    public static char CHAR_MADD_ORGINAL = '\u0653';
    public static char CHAR_MADD1 = '\u0657';
    public static char CHAR_MADD2 = '\u0659';
    public static char CHAR_MADD3 = '\u0659';
    public static char[] MADD = {CHAR_MADD_ORGINAL, CHAR_MADD1, CHAR_MADD2, CHAR_MADD3, 1};

    public static char CHAR_HAMZA_ABOVE_ORGINAL = '\u0654';
    public static char CHAR_HAMZA_ABOVE1 = '\u0654';
    public static char CHAR_HAMZA_ABOVE2 = '\u06B2';
    public static char CHAR_HAMZA_ABOVE3 = '\u0654';
    public static char[] HAMZA_ABOVE = {CHAR_HAMZA_ABOVE_ORGINAL, CHAR_HAMZA_ABOVE1, CHAR_HAMZA_ABOVE2, CHAR_HAMZA_ABOVE3, 1};

    public static char CHAR_HAMZA_BELOW_ORGINAL = '\u0655';
    public static char CHAR_HAMZA_BELOW1 = '\u06B4';
    public static char CHAR_HAMZA_BELOW2 = '\u06B5';
    public static char CHAR_HAMZA_BELOW3 = '\u06B4';
    public static char[] HAMZA_BELOW = {CHAR_HAMZA_BELOW_ORGINAL, CHAR_HAMZA_BELOW1, CHAR_HAMZA_BELOW2, CHAR_HAMZA_BELOW3, 1};

    public static char CHAR_ALEF_KOOCHACK_WITH_MADD_ORGINAL = '\uFBBA';
    public static char CHAR_ALEF_KOOCHACK_WITH_MADD1 = '\uFBBA';
    public static char CHAR_ALEF_KOOCHACK_WITH_MADD2 = '\uFBBB';
    public static char[] ALEF_KOOCHACK_WITH_MADD = {CHAR_ALEF_KOOCHACK_WITH_MADD_ORGINAL, CHAR_ALEF_KOOCHACK_WITH_MADD1, CHAR_ALEF_KOOCHACK_WITH_MADD2, 1};

    public static char CHAR_ALEF_KOOCHAK_ORGINAL = '\u0670';
    public static char CHAR_ALEF_KOOCHAK1 = '\u06B8';
    public static char CHAR_ALEF_KOOCHAK2 = '\u06B9';
    public static char CHAR_ALEF_KOOCHAK3 = '\uFBBC';
    public static char[] ALEF_KOOCHAK = {CHAR_ALEF_KOOCHAK_ORGINAL, CHAR_ALEF_KOOCHAK1, CHAR_ALEF_KOOCHAK2, CHAR_ALEF_KOOCHAK3, 1};

    public static char CHAR__A__SALI_ORGINAL = '\u06D6';
    public static char CHAR__A__SALI1 = '\u06A1';
    public static char CHAR__A__SALI2 = '\u06A1';
    public static char[] _A__SALI1 = {CHAR__A__SALI_ORGINAL, CHAR__A__SALI1, CHAR__A__SALI2, 1};

    public static char CHAR__A__GHALI_ORGINAL = '\u06D7';
    public static char CHAR__A__GHALI1 = '\u06A2';
    public static char CHAR__A__GHALI2 = '\u06A2';
    public static char[] _A__GHALI = {CHAR__A__GHALI_ORGINAL, CHAR__A__GHALI1, CHAR__A__GHALI2, 1};

    public static char CHAR__A__SMALL_MIM__TOP__ORGINAL = '\u06E2';
    public static char CHAR__A__SMALL_MIM__TOP1 = '\u0683';
    public static char CHAR__A__SMALL_MIM__TOP2 = '\u0684';
    public static char[] __A__SMALL_MIM__TOP = {CHAR__A__SMALL_MIM__TOP__ORGINAL, CHAR__A__SMALL_MIM__TOP1, CHAR__A__SMALL_MIM__TOP2, 1};

    public static char CHAR__A__SMALL_MIM__DOWN__ORGINAL = '\u06ED';
    public static char CHAR__A__SMALL_MIM__DOWN1 = '\u06ED';
    public static char CHAR__A__SMALL_MIM__DOWN2 = '\u06ED';
    public static char[] __A__SMALL_MIM__DOWN = {CHAR__A__SMALL_MIM__DOWN__ORGINAL, CHAR__A__SMALL_MIM__DOWN1, CHAR__A__SMALL_MIM__DOWN2, 1};

    public static char CHAR__A__SMALL_MIM__VAGHF__ORGINAL = '\u06D8';
    public static char CHAR__A__SMALL_MIM__VAGHF1 = '\u06A0';
    public static char CHAR__A__SMALL_MIM__VAGHF2 = '\u06A0';
    public static char[] __A__SMALL_MIM__VAGHF = {CHAR__A__SMALL_MIM__VAGHF__ORGINAL, CHAR__A__SMALL_MIM__VAGHF1, CHAR__A__SMALL_MIM__VAGHF2, 1};

    public static char CHAR__A__LA_ORGINAL = '\u06D9';
    public static char CHAR__A__LA1 = '\u06B0';
    public static char CHAR__A__LA2 = '\u06B0';
    public static char[] _A__LA = {CHAR__A__LA_ORGINAL, CHAR__A__LA1, CHAR__A__LA2, 1};

    public static char CHAR__A__JIM_ORGINAL = '\u06DA';
    public static char CHAR__A__JIM1 = '\u06A3';
    public static char CHAR__A__JIM2 = '\u06A3';
    public static char[] _A__JIM = {CHAR__A__JIM_ORGINAL, CHAR__A__JIM1, CHAR__A__JIM2, 1};

    public static char CHAR__A__3_NOGHTEH_ORGINAL = '\u06DB';
    public static char CHAR__A__3_NOGHTEH1 = '\u06A4';
    public static char CHAR__A__3_NOGHTEH2 = '\u06A4';
    public static char[] _A__3_NOGHTEH = {CHAR__A__3_NOGHTEH_ORGINAL, CHAR__A__3_NOGHTEH1, CHAR__A__3_NOGHTEH2, 1};

    public static char CHAR__A__SOKOON_ORGINAL = '\u06DF';
    public static char CHAR__A__SOKOON1 = '\u06EB';
    public static char CHAR__A__SOKOON2 = '\u06EA';
    public static char[] _A__SOKOON = {CHAR__A__SOKOON_ORGINAL, CHAR__A__SOKOON1, CHAR__A__SOKOON2, 1};

    public static char CHAR__A__SIN_LOW_ORGINAL = '\u06E3';
    public static char CHAR__A__SIN_LOW1 = '\u06A7';
    public static char CHAR__A__SIN_LOW2 = '\u06A7';
    public static char[] _A__SIN_LOW = {CHAR__A__SIN_LOW_ORGINAL, CHAR__A__SIN_LOW1, CHAR__A__SIN_LOW2, 1};

    public static char CHAR__A__SIN_HIGH_ORGINAL = '\u06DC';
    public static char CHAR__A__SIN_HIGH1 = '\u06A5';
    public static char CHAR__A__SIN_HIGH2 = '\u06A5';
    public static char[] _A__SIN_HIGH = {CHAR__A__SIN_HIGH_ORGINAL, CHAR__A__SIN_HIGH1, CHAR__A__SIN_HIGH2, 1};

    public static char CHAR__A__MADD_ORGINAL = '\u06E4';
    public static char CHAR__A__MADD1 = '\u065C';
    public static char CHAR__A__MADD2 = '\u065D';
    public static char[] _A__MADD = {CHAR__A__MADD_ORGINAL, CHAR__A__MADD1, CHAR__A__MADD2, 1};

    public static char CHAR__A__WAW_ORGINAL = '\u06E5';
    public static char CHAR__A__WAW1 = '\u06E5';
    public static char CHAR__A__WAW2 = '\u06E5';
    public static char[] _A__WAW = {CHAR__A__WAW_ORGINAL, CHAR__A__WAW1, CHAR__A__WAW2, 1};

    public static char CHAR__A__NOON_ORGINAL = '\u06E8';
    public static char CHAR__A__NOON1 = '\u06AA';
    public static char CHAR__A__NOON2 = '\u06AB';
    public static char[] _A__NOON_ = {CHAR__A__NOON_ORGINAL, CHAR__A__NOON1, CHAR__A__NOON2, 1};

    public static char CHAR__A__HIZB_ORGINAL = '\u06DE';
    public static char CHAR__A__HIZB1 = '\u06A6';
    public static char CHAR__A__HIZB2 = '\u06A6';
    public static char[] _A__HIZB_ = {CHAR__A__HIZB_ORGINAL, CHAR__A__HIZB1, CHAR__A__HIZB2, 1};


    public static char CHAR__A__SAJDEH__VAJEB_ORGINAL = '\u06E9';
    public static char CHAR__A__SAJDEH__VAJEB1 = '\u06A8';
    public static char CHAR__A__SAJDEH__VAJEB2 = '\u06A8';
    public static char[] _A__SAJDEH__VAJEB_ = {CHAR__A__SAJDEH__VAJEB_ORGINAL, CHAR__A__SAJDEH__VAJEB1, CHAR__A__SAJDEH__VAJEB2, 1};

    public static char CHAR__A__SAJDEH__MOSTAHAB_ORGINAL = '\u06E9';
    public static char CHAR__A__SAJDEH__MOSTAHAB1 = '\u06A9';
    public static char CHAR__A__SAJDEH__MOSTAHAB2 = '\u06A9';
    public static char[] _A__SAJDEH__MOSTAHAB_ = {CHAR__A__SAJDEH__MOSTAHAB_ORGINAL, CHAR__A__SAJDEH__MOSTAHAB1, CHAR__A__SAJDEH__MOSTAHAB2, 1};

    public static char CHAR__A__ALLAH_ORGINAL = '\uFDF2';
    public static char CHAR__A__ALLAH1 = '\uFDF2';
    public static char CHAR__A__ALLAH2 = '\uFDF2';
    public static char[] _A__ALLAH_ = {CHAR__A__ALLAH_ORGINAL, CHAR__A__ALLAH1, CHAR__A__ALLAH2, 1};

    public static char CHAR__A__FATHAN__MIM_ORGINAL = '\uFB86';
    public static char CHAR__A__FATHAN__MIM1 = '\uFB86';
    public static char CHAR__A__FATHAN__MIM2 = '\uFB87';
    public static char[] __A__FATHAN__MIM = {CHAR__A__FATHAN__MIM_ORGINAL, CHAR__A__FATHAN__MIM1, CHAR__A__FATHAN__MIM2, 1};

    public static char CHAR__A__ZAMMAN__MIM_ORGINAL = '\uFB88';
    public static char CHAR__A__ZAMMAN__MIM1 = '\uFB88';
    public static char CHAR__A__ZAMMAN__MIM2 = '\uFB89';
    public static char[] __A__ZAMMAN__MIM = {CHAR__A__ZAMMAN__MIM_ORGINAL, CHAR__A__ZAMMAN__MIM1, CHAR__A__ZAMMAN__MIM2, 1};

    public static char CHAR__A__KASRAN__MIM_ORGINAL = '\uFB8A';
    public static char CHAR__A__KASRAN__MIM1 = '\uFB8A';
    public static char CHAR__A__KASRAN__MIM2 = '\uFB8B';
    public static char[] __A__KASRAN__MIM = {CHAR__A__KASRAN__MIM_ORGINAL, CHAR__A__KASRAN__MIM1, CHAR__A__KASRAN__MIM2, 1};

    public static char CHAR__A__SMALL_YA_TYPE1_ORGINAL = '\u06E6';
    public static char CHAR__A__SMALL_YA1 = '\u06E6';
    public static char CHAR__A__SMALL_YA2 = '\u06AC';
    public static char[] __A__SMALL_YA = {CHAR__A__SMALL_YA_TYPE1_ORGINAL, CHAR__A__SMALL_YA1, CHAR__A__SMALL_YA2, 1};

    //    ALEF_SAD_
    public static char CHAR_ALEF_SAD_TOP_ORGINAL = '\u0671';
    public static char CHAR_ALEF_SAD_TOP = '\u0671';
    public static char CHAR_ALEF_SAD_TOP_VASL = '\uFB51';
    public static char[] ALEF_SAD_ALEF_TOP_FIX = {CHAR_ALEF_SAD_TOP_ORGINAL, CHAR_ALEF_SAD_TOP, CHAR_ALEF_SAD_TOP, CHAR_ALEF_SAD_TOP_VASL, CHAR_ALEF_SAD_TOP_VASL, 2};

    //    MAD
    public static char CHAR_ALEF_MAD_TOP_ORGINAL = '\u0622';

    public static char CHAR_ALEF_MAD_TOP = '\uFE81';

    public static char CHAR_ALEF_MAD_TOP_VASL = '\uFE82';

    public static char[] ALEF_MAD_TOP = {CHAR_ALEF_MAD_TOP_ORGINAL, CHAR_ALEF_MAD_TOP, CHAR_ALEF_MAD_TOP, CHAR_ALEF_MAD_TOP_VASL, CHAR_ALEF_MAD_TOP_VASL, 2};

    //    TOP
    public static char CHAR_ALEF_HAMZA_TOP_ORGINAL = '\u0623';
    public static char CHAR_ALEF_HAMZA_TOP = '\uFE83';
    public static char CHAR_ALEF_HAMZA_TOP_VASL = '\uFE84';
    public static char[] ALEF_HAMZA_TOP = {CHAR_ALEF_HAMZA_TOP_ORGINAL, CHAR_ALEF_HAMZA_TOP, CHAR_ALEF_HAMZA_TOP, CHAR_ALEF_HAMZA_TOP_VASL, CHAR_ALEF_HAMZA_TOP_VASL, 2};
    //    down
    public static char CHAR_ALEF_HAMZA_DOWN_ORGINAL = '\u0625';
    public static char CHAR_ALEF_HAMZA_DOWN = '\uFE87';
    public static char CHAR_ALEF_HAMZA_DOWN_VASL = '\uFE88';
    public static char[] ALEF_HAMZA_DOWN = {CHAR_ALEF_HAMZA_DOWN_ORGINAL, CHAR_ALEF_HAMZA_DOWN, CHAR_ALEF_HAMZA_DOWN, CHAR_ALEF_HAMZA_DOWN_VASL, CHAR_ALEF_HAMZA_DOWN_VASL, 2};
    //  FIX
    public static char CHAR_ALEF_FIX_ORGINAL = '\u0627';
    public static char CHAR_ALEF_FIX = '\uFE8D';
    public static char CHAR_ALEF_FIX_VASL = '\uFE8E';
    public static char[] ALEF_FIX = {CHAR_ALEF_FIX_ORGINAL, CHAR_ALEF_FIX, CHAR_ALEF_FIX, CHAR_ALEF_FIX_VASL, CHAR_ALEF_FIX_VASL, 2};


    //------------------WAW-----------

    //    WAW HAMZA TOP
    public static char CHAR_WAW_HAMZA_TOP_ORGINAL = '\u0624';
    public static char CHAR_WAW_HAMZA_TOP = '\uFE85';
    public static char CHAR_WAW_HAMZA_TOP_VASL = '\uFE86';
    public static char[] WAW_HAMZA_TOP = {CHAR_WAW_HAMZA_TOP_ORGINAL, CHAR_WAW_HAMZA_TOP, CHAR_WAW_HAMZA_TOP, CHAR_WAW_HAMZA_TOP_VASL, CHAR_WAW_HAMZA_TOP_VASL, 2};

    //-----------------YA-----------------
    //    YA HAMZA TOP
    public static char CHAR_YA_HAMZA_TOP_ORGINAL = '\u0626';
    public static char CHAR_YA_HAMZA_TOP = '\uFE89';
    public static char CHAR_YA_HAMZA_TOP_VASL_LEFT = '\uFE8B';
    public static char CHAR_YA_HAMZA_TOP_VASL_RIGHT_LEFT = '\uFE8C';
    public static char CHAR_YA_HAMZA_TOP_VASL_RIGHT = '\uFE8A';
    public static char[] YA_HAMZA_TOP = {CHAR_YA_HAMZA_TOP_ORGINAL, CHAR_YA_HAMZA_TOP, CHAR_YA_HAMZA_TOP_VASL_LEFT, CHAR_YA_HAMZA_TOP_VASL_RIGHT_LEFT, CHAR_YA_HAMZA_TOP_VASL_RIGHT, 4};

    //----------------BA-------------------
    //    BA
    public static char CHAR_BA_ORGINAL = '\u0628';
    public static char CHAR_BA = '\uFE8F';
    public static char CHAR_BA_VASL_LEFT = '\uFE91';
    public static char CHAR_BA_VASL_RIGHT_LEFT = '\uFE92';
    public static char CHAR_BA_VASL_RIGHT = '\uFE90';
    public static char[] BA_FIX = {CHAR_BA_ORGINAL, CHAR_BA, CHAR_BA_VASL_LEFT, CHAR_BA_VASL_RIGHT_LEFT, CHAR_BA_VASL_RIGHT, 4};

    //-----------------HA------------------
    //   HA 2 NOGHTEH
    public static char CHAR_HA_2_NOGHTEH_ORGINAL = '\u0629';
    public static char CHAR_HA_2_NOGHTEH = '\uFE93';
    public static char CHAR_HA_2_NOGHTEH_VASL = '\uFE94';
    public static char[] HA_2_NOGHTEH = {CHAR_HA_2_NOGHTEH_ORGINAL, CHAR_HA_2_NOGHTEH, CHAR_HA_2_NOGHTEH, CHAR_HA_2_NOGHTEH_VASL, CHAR_HA_2_NOGHTEH_VASL, 2};

    //  TA 2 NOGHTEH
    public static char CHAR_TA_2_NOGHTEH_ORGINAL = '\u062A';
    public static char CHAR_TA_2_NOGHTEH = '\uFE95';
    public static char CHAR_TA_2_NOGHTEH_VASL_LEFT = '\uFE97';
    public static char CHAR_TA_2_NOGHTEH_VASL_RIGHT_LEFT = '\uFE98';
    public static char CHAR_TA_2_NOGHTEH_VASL_RIGHT = '\uFE96';
    public static char[] TA_2_NOGHTEH_FIX = {CHAR_TA_2_NOGHTEH_ORGINAL, CHAR_TA_2_NOGHTEH, CHAR_TA_2_NOGHTEH_VASL_LEFT, CHAR_TA_2_NOGHTEH_VASL_RIGHT_LEFT, CHAR_TA_2_NOGHTEH_VASL_RIGHT, 4};
    //  SIN 3 NOGHTEH
    public static char CHAR_SIN_3_NOGHTEH_ORGINAL = '\u062B';
    public static char CHAR_SIN_3_NOGHTEH = '\uFE99';
    public static char CHAR_SIN_3_NOGHTEH_VASL_LEFT = '\uFE9B';
    public static char CHAR_SIN_3_NOGHTEH_VASL_RIGHT_LEFT = '\uFE9C';
    public static char CHAR_SIN_3_NOGHTEH_VASL_RIGHT = '\uFE9A';
    public static char[] SIN_3_NOGHTEH_FIX = {CHAR_SIN_3_NOGHTEH_ORGINAL, CHAR_SIN_3_NOGHTEH, CHAR_SIN_3_NOGHTEH_VASL_LEFT, CHAR_SIN_3_NOGHTEH_VASL_RIGHT_LEFT, CHAR_SIN_3_NOGHTEH_VASL_RIGHT, 4};

    //------------------------------JIM---------------------------------
    public static char CHAR_JIM_ORGINAL = '\u062C';
    public static char CHAR_JIM = '\uFE9D';
    public static char CHAR_JIM_VASL_LEFT = '\uFE9F';
    public static char CHAR_JIM_VASL_RIGHT_LEFT = '\uFEA0';
    public static char CHAR_JIM_VASL_RIGHT = '\uFE9E';
    public static char[] JIM_FIX = {CHAR_JIM_ORGINAL, CHAR_JIM, CHAR_JIM_VASL_LEFT, CHAR_JIM_VASL_RIGHT_LEFT, CHAR_JIM_VASL_RIGHT, 4};

    //--------------------HA JIMI------------------------------------------------------------------------
    public static char CHAR_HA_JIMI_ORGINAL = '\u062D';
    public static char CHAR_HA_JIMI = '\uFEA1';
    public static char CHAR_HA_JIMI_VASL_LEFT = '\uFEA3';
    public static char CHAR_HA_JIMI_VASL_RIGHT_LEFT = '\uFEA4';
    public static char CHAR_HA_JIMI_VASL_RIGHT = '\uFEA2';
    public static char[] HA_JIMI_FIX = {CHAR_HA_JIMI_ORGINAL, CHAR_HA_JIMI, CHAR_HA_JIMI_VASL_LEFT, CHAR_HA_JIMI_VASL_RIGHT_LEFT, CHAR_HA_JIMI_VASL_RIGHT, 4};

    //--------------------HA KHOTI------------------------------------------------------------------------
    public static char CHAR_KH_ORGINAL = '\u062E';
    public static char CHAR_KH = '\uFEA5';
    public static char CHAR_KH_VASL_LEFT = '\uFEA7';
    public static char CHAR_KH_VASL_RIGHT_LEFT = '\uFEA8';
    public static char CHAR_KH_VASL_RIGHT = '\uFEA6';
    public static char[] KH_FIX = {CHAR_KH_ORGINAL, CHAR_KH, CHAR_KH_VASL_LEFT, CHAR_KH_VASL_RIGHT_LEFT, CHAR_KH_VASL_RIGHT, 4};

    //--------------------DAL------------------------------------------------------------------------
    public static char CHAR_DAL_ORGINAL = '\u062F';
    public static char CHAR_DAL = '\uFEA9';
    public static char CHAR_DAL_VASL = '\uFEAA';
    public static char[] DAL_FIX = {CHAR_DAL_ORGINAL, CHAR_DAL, CHAR_DAL, CHAR_DAL_VASL, CHAR_DAL_VASL, 2};

    //--------------------zal DAL------------------------------------------------------------------------
    public static char CHAR_ZAL_DAL_ORGINAL = '\u0630';
    public static char CHAR_ZAL_DAL = '\uFEAB';
    public static char CHAR_ZAL_DAL_VASL = '\uFEAC';
    public static char[] ZAL_DAL_FIX = {CHAR_ZAL_DAL_ORGINAL, CHAR_ZAL_DAL, CHAR_ZAL_DAL, CHAR_ZAL_DAL_VASL, CHAR_ZAL_DAL_VASL, 2};

    //--------------------R------------------------------------------------------------------------
    public static char CHAR_R_ORGINAL = '\u0631';
    public static char CHAR_R = '\uFEAD';
    public static char CHAR_R_VASL = '\uFEAE';
    public static char[] R_FIX = {CHAR_R_ORGINAL, CHAR_R, CHAR_R, CHAR_R_VASL, CHAR_R_VASL, 2};

    //--------------------ZAL R------------------------------------------------------------------------
    public static char CHAR_ZAL_R_ORGINAL = '\u0632';
    public static char CHAR_ZAL_R = '\uFEAF';
    public static char CHAR_ZAL_R_VASL = '\uFEB0';
    public static char[] ZAL_R_FIX = {CHAR_ZAL_R_ORGINAL, CHAR_ZAL_R, CHAR_ZAL_R, CHAR_ZAL_R_VASL, CHAR_ZAL_R_VASL, 2};

    //--------------------SIN 3 DANDANEH-----------------------------------------------------------------------
    public static char CHAR_SIN_3_DANDANEH_ORGINAL = '\u0633';
    public static char CHAR_SIN_3_DANDANEH = '\uFEB1';
    public static char CHAR_SIN_3_DANDANEH_VASL_LEFT = '\uFEB3';
    public static char CHAR_SIN_3_DANDANEH_VASL_RIGHT_LEFT = '\uFEB4';
    public static char CHAR_SIN_3_DANDANEH_VASL_RIGHT = '\uFEB2';
    public static char[] SIN_3_DANDANEH_FIX = {CHAR_SIN_3_DANDANEH_ORGINAL, CHAR_SIN_3_DANDANEH, CHAR_SIN_3_DANDANEH_VASL_LEFT, CHAR_SIN_3_DANDANEH_VASL_RIGHT_LEFT, CHAR_SIN_3_DANDANEH_VASL_RIGHT, 4};

    //--------------------SH-----------------------------------------------------------------------
    public static char CHAR_SH_ORGINAL = '\u0634';
    public static char CHAR_SH = '\uFEB5';
    public static char CHAR_SH_VASL_LEFT = '\uFEB7';
    public static char CHAR_SH_VASL_RIGHT_LEFT = '\uFEB8';
    public static char CHAR_SH_VASL_RIGHT = '\uFEB6';
    public static char[] SH_FIX = {CHAR_SH_ORGINAL, CHAR_SH, CHAR_SH_VASL_LEFT, CHAR_SH_VASL_RIGHT_LEFT, CHAR_SH_VASL_RIGHT, 4};

    //--------------------SAD-----------------------------------------------------------------------
    public static char CHAR_SAD_ORGINAL = '\u0635';
    public static char CHAR_SAD = '\uFEB9';
    public static char CHAR_SAD_VASL_LEFT = '\uFEBB';
    public static char CHAR_SAD_VASL_RIGHT_LEFT = '\uFEBC';
    public static char CHAR_SAD_VASL_RIGHT = '\uFEBA';
    public static char[] SAD_FIX = {CHAR_SAD_ORGINAL, CHAR_SAD, CHAR_SAD_VASL_LEFT, CHAR_SAD_VASL_RIGHT_LEFT, CHAR_SAD_VASL_RIGHT, 4};

    //--------------------ZAD_SAD-----------------------------------------------------------------------
    public static char CHAR_ZAD_SAD_ORGINAL = '\u0636';
    public static char CHAR_ZAD_SAD = '\uFEBD';
    public static char CHAR_ZAD_SAD_VASL_LEFT = '\uFEBF';
    public static char CHAR_ZAD_SAD_VASL_RIGHT_LEFT = '\uFEC0';
    public static char CHAR_ZAD_SAD_VASL_RIGHT = '\uFEBE';
    public static char[] ZAD_SAD_FIX = {CHAR_ZAD_SAD_ORGINAL, CHAR_ZAD_SAD, CHAR_ZAD_SAD_VASL_LEFT, CHAR_ZAD_SAD_VASL_RIGHT_LEFT, CHAR_ZAD_SAD_VASL_RIGHT, 4};

    //--------------------TA DASTEDAR------------------------------------------------------------------
    public static char CHAR_TA_DASTEDAR_ORGINAL = '\u0637';
    public static char CHAR_TA_DASTEDAR = '\uFEC1';
    public static char CHAR_TA_DASTEDAR_VASL_LEFT = '\uFEC3';
    public static char CHAR_TA_DASTEDAR_VASL_RIGHT_LEFT = '\uFEC4';
    public static char CHAR_TA_DASTEDAR_VASL_RIGHT = '\uFEC2';
    public static char[] TA_DASTEDAR_FIX = {CHAR_TA_DASTEDAR_ORGINAL, CHAR_TA_DASTEDAR, CHAR_TA_DASTEDAR_VASL_LEFT, CHAR_TA_DASTEDAR_VASL_RIGHT_LEFT, CHAR_TA_DASTEDAR_VASL_RIGHT, 4};

    //---------------------ZAD DASTEDAR-----------------------------------------------------------------------
    public static char CHAR_ZAD_DASTEDAR_ORGINAL = '\u0638';
    public static char CHAR_ZAD_DASTEDAR = '\uFEC5';
    public static char CHAR_ZAD_DASTEDAR_VASL_LEFT = '\uFEC7';
    public static char CHAR_ZAD_DASTEDAR_VASL_RIGHT_LEFT = '\uFEC8';
    public static char CHAR_ZAD_DASTEDAR_VASL_RIGHT = '\uFEC6';
    public static char[] ZAD_DASTEDAR_FIX = {CHAR_ZAD_DASTEDAR_ORGINAL, CHAR_ZAD_DASTEDAR, CHAR_ZAD_DASTEDAR_VASL_LEFT, CHAR_ZAD_DASTEDAR_VASL_RIGHT_LEFT, CHAR_ZAD_DASTEDAR_VASL_RIGHT, 4};

    //--------------------EIN-----------------------------------------------------------------------
    public static char CHAR_EIN_ORGINAL = '\u0639';
    public static char CHAR_EIN = '\uFEC9';
    public static char CHAR_EIN_VASL_LEFT = '\uFECB';
    public static char CHAR_EIN_VASL_RIGHT_LEFT = '\uFECC';
    public static char CHAR_EIN_VASL_RIGHT = '\uFECA';
    public static char[] EIN_FIX = {CHAR_EIN_ORGINAL, CHAR_EIN, CHAR_EIN_VASL_LEFT, CHAR_EIN_VASL_RIGHT_LEFT, CHAR_EIN_VASL_RIGHT, 4};

    //--------------------GHEIN-----------------------------------------------------------------------
    public static char CHAR_GHEIN_ORGINAL = '\u063A';
    public static char CHAR_GHEIN = '\uFECD';
    public static char CHAR_GHEIN_VASL_LEFT = '\uFECF';
    public static char CHAR_GHEIN_VASL_RIGHT_LEFT = '\uFED0';
    public static char CHAR_GHEIN_VASL_RIGHT = '\uFECE';
    public static char[] GHEIN_FIX = {CHAR_GHEIN_ORGINAL, CHAR_GHEIN, CHAR_GHEIN_VASL_LEFT, CHAR_GHEIN_VASL_RIGHT_LEFT, CHAR_GHEIN_VASL_RIGHT, 4};

    //--------------------FA-----------------------------------------------------------------------
    public static char CHAR_FA_ORGINAL = '\u0641';
    public static char CHAR_FA = '\uFED1';
    public static char CHAR_FA_VASL_LEFT = '\uFED3';
    public static char CHAR_FA_VASL_RIGHT_LEFT = '\uFED4';
    public static char CHAR_FA_VASL_RIGHT = '\uFED2';
    public static char[] FA_FIX = {CHAR_FA_ORGINAL, CHAR_FA, CHAR_FA_VASL_LEFT, CHAR_FA_VASL_RIGHT_LEFT, CHAR_FA_VASL_RIGHT, 4};

    //--------------------GHAF-----------------------------------------------------------------------
    public static char CHAR_GHAF_ORGINAL = '\u0642';
    public static char CHAR_GHAF = '\uFED5';
    public static char CHAR_GHAF_VASL_LEFT = '\uFED7';
    public static char CHAR_GHAF_VASL_RIGHT_LEFT = '\uFED8';
    public static char CHAR_GHAF_VASL_RIGHT = '\uFED6';
    public static char[] GHAF_FIX = {CHAR_GHAF_ORGINAL, CHAR_GHAF, CHAR_GHAF_VASL_LEFT, CHAR_GHAF_VASL_RIGHT_LEFT, CHAR_GHAF_VASL_RIGHT, 4};

    //--------------------KAF-----------------------------------------------------------------------
    public static char CHAR_KAF_ORGINAL = '\u0643';
    public static char CHAR_KAF = '\uFED9';
    public static char CHAR_KAF_VASL_LEFT = '\uFEDB';
    public static char CHAR_KAF_VASL_RIGHT_LEFT = '\uFEDC';
    public static char CHAR_KAF_VASL_RIGHT = '\uFEDA';
    public static char[] KAF_FIX = {CHAR_KAF_ORGINAL, CHAR_KAF, CHAR_KAF_VASL_LEFT, CHAR_KAF_VASL_RIGHT_LEFT, CHAR_KAF_VASL_RIGHT, 4};

    //--------------------LAM-----------------------------------------------------------------------
    public static char CHAR_LAM_ORGINAL = '\u0644';
    public static char CHAR_LAM = '\uFEDD';
    public static char CHAR_LAM_VASL_LEFT = '\uFEDF';
    public static char CHAR_LAM_VASL_RIGHT_LEFT = '\uFEE0';
    public static char CHAR_LAM_VASL_RIGHT = '\uFEDE';
    public static char[] LAM_FIX = {CHAR_LAM_ORGINAL, CHAR_LAM, CHAR_LAM_VASL_LEFT, CHAR_LAM_VASL_RIGHT_LEFT, CHAR_LAM_VASL_RIGHT, 4};

    //--------------------MIM-----------------------------------------------------------------------
    public static char CHAR_MIM_ORGINAL = '\u0645';
    public static char CHAR_MIM = '\uFEE1';
    public static char CHAR_MIM_VASL_LEFT = '\uFEE3';
    public static char CHAR_MIM_VASL_RIGHT_LEFT = '\uFEE4';
    public static char CHAR_MIM_VASL_RIGHT = '\uFEE2';
    public static char[] MIM_FIX = {CHAR_MIM_ORGINAL, CHAR_MIM, CHAR_MIM_VASL_LEFT, CHAR_MIM_VASL_RIGHT_LEFT, CHAR_MIM_VASL_RIGHT, 4};

    //--------------------NOON-----------------------------------------------------------------------
    public static char CHAR_NOON_ORGINAL = '\u0646';
    public static char CHAR_NOON = '\uFEE5';
    public static char CHAR_NOON_VASL_LEFT = '\uFEE7';
    public static char CHAR_NOON_VASL_RIGHT_LEFT = '\uFEE8';
    public static char CHAR_NOON_VASL_RIGHT = '\uFEE6';
    public static char[] NOON_FIX = {CHAR_NOON_ORGINAL, CHAR_NOON, CHAR_NOON_VASL_LEFT, CHAR_NOON_VASL_RIGHT_LEFT, CHAR_NOON_VASL_RIGHT, 4};

    //--------------------HA-----------------------------------------------------------------------
    public static char CHAR_HA_ORGINAL = '\u0647';
    public static char CHAR_HA = '\uFEE9';
    public static char CHAR_HA_VASL_LEFT = '\uFEEB';
    public static char CHAR_HA_VASL_RIGHT_LEFT = '\uFEEC';
    public static char CHAR_HA_VASL_RIGHT = '\uFEEA';
    public static char[] HA_FIX = {CHAR_HA_ORGINAL, CHAR_HA, CHAR_HA_VASL_LEFT, CHAR_HA_VASL_RIGHT_LEFT, CHAR_HA_VASL_RIGHT, 4};

    //--------------------WAW-----------------------------------------------------------------------
    public static char CHAR_WAW_ORGINAL = '\u0648';
    public static char CHAR_WAW = '\uFEED';
    public static char CHAR_WAW_VASL = '\uFEEE';
    public static char[] WAW_FIX = {CHAR_WAW_ORGINAL, CHAR_WAW, CHAR_WAW, CHAR_WAW_VASL, CHAR_WAW_VASL, 2};

    //--------------------YA-----------------------------------------------------------------------
    public static char CHAR_YA_ORGINAL = '\u0649';
    public static char CHAR_YA = '\uFEEF';
    public static char CHAR_YA_VASL_LEFT = '\uFC78';
    public static char CHAR_YA_VASL_RIGHT_LEFT = '\uFC79';
    public static char CHAR_YA_VASL_RIGHT = '\uFEF0';
    public static char[] YA_FIX = {CHAR_YA_ORGINAL, CHAR_YA, CHAR_YA_VASL_LEFT, CHAR_YA_VASL_RIGHT_LEFT, CHAR_YA_VASL_RIGHT, 4};

    //--------------------YA_2NOGHTEH-----------------------------------------------------------------------
    public static char CHAR_YA_2_NOGHTEH_ORGINAL = '\u064A';
    public static char CHAR_YA_2_NOGHTEH = '\uFEF1';
    public static char CHAR_YA_2_NOGHTEH_VASL_LEFT = '\uFEF3';
    public static char CHAR_YA_2_NOGHTEH_VASL_RIGHT_LEFT = '\uFEF4';
    public static char CHAR_YA_2_NOGHTEH_VASL_RIGHT = '\uFEF2';
    public static char[] YA_2_NOGHTEH_FIX = {CHAR_YA_2_NOGHTEH_ORGINAL, CHAR_YA_2_NOGHTEH, CHAR_YA_2_NOGHTEH_VASL_LEFT, CHAR_YA_2_NOGHTEH_VASL_RIGHT_LEFT, CHAR_YA_2_NOGHTEH_VASL_RIGHT, 4};

    //--------------------YA_UNKOWN-----------------------------------------------------------------------
    public static char CHAR_YA_UNKOWN_ORGINAL = '\u066E';
    public static char CHAR_YA_UNKOWN = '\uFBE4';
    public static char CHAR_YA_UNKOWN_VASL_LEFT = '\uFBE8';
    public static char CHAR_YA_UNKOWN_VASL_RIGHT_LEFT = '\uFBE9';
    public static char CHAR_YA_UNKOWN_VASL_RIGHT = '\uFBE5';
    public static char[] YA_UNKOWN_FIX = {CHAR_YA_UNKOWN_ORGINAL, CHAR_YA_UNKOWN, CHAR_YA_UNKOWN_VASL_LEFT, CHAR_YA_UNKOWN_VASL_RIGHT_LEFT, CHAR_YA_UNKOWN_VASL_RIGHT, 4};

    //--------------------KAF_TYPE2-----------------------------------------------------------------------
    public static char CHAR_KAF_TYPE2_ORGINAL = '\u06AA';
    public static char CHAR_KAF_TYPE2 = '\uFB8E';
    public static char CHAR_KAF_TYPE2_VASL_LEFT = '\uFB90';
    public static char CHAR_KAF_TYPE2_VASL_RIGHT_LEFT = '\uFB91';
    public static char CHAR_KAF_TYPE2_VASL_RIGHT = '\uFB8F';
    public static char[] KAF_TYPE2_FIX = {CHAR_KAF_TYPE2_ORGINAL, CHAR_KAF_TYPE2, CHAR_KAF_TYPE2_VASL_LEFT, CHAR_KAF_TYPE2_VASL_RIGHT_LEFT, CHAR_KAF_TYPE2_VASL_RIGHT, 4};

    //--------------------HA_TYPE2-----------------------------------------------------------------------
    public static char CHAR_HA_TYPE2_ORGINAL = '\u06C1';
    public static char CHAR_HA_TYPE2 = '\uFBA6';
    public static char CHAR_HA_TYPE2_VASL_LEFT = '\uFBA8';
    public static char CHAR_HA_TYPE2_VASL_RIGHT_LEFT = '\uFBA9';
    public static char CHAR_HA_TYPE2_VASL_RIGHT = '\uFBA7';
    public static char[] HA_TYPE2_FIX = {CHAR_HA_TYPE2_ORGINAL, CHAR_HA_TYPE2, CHAR_HA_TYPE2_VASL_LEFT, CHAR_HA_TYPE2_VASL_RIGHT_LEFT, CHAR_HA_TYPE2_VASL_RIGHT, 4};

    //   WAW MAD TOP
    public static char CHAR_WAW_MAD_TOP_ORGINAL = '\u06E4';
    public static char CHAR_WAW_MAD_TOP = '\u06E4';
    public static char CHAR_WAW_MAD_TOP_VASL = '\uFEEE';
    public static char[] WAW_MAD_TOP_FIX = {CHAR_WAW_MAD_TOP_ORGINAL, CHAR_WAW_MAD_TOP, CHAR_WAW_MAD_TOP, CHAR_WAW_MAD_TOP_VASL, CHAR_WAW_MAD_TOP_VASL, 2};

    //    P
    public static char CHAR_PERSIAN_P_ORGINAL = '\uFB56';
    public static char CHAR_PERSIAN_P = '\uFB56';
    public static char CHAR_PERSIAN_P_VASL_LEFT = '\uFB58';
    public static char CHAR_PERSIAN_P_VASL_RIGHT_LEFT = '\uFB59';
    public static char CHAR_PERSIAN_P_VASL_RIGHT = '\uFB57';
    public static char[] PERSIAN_P = {CHAR_PERSIAN_P_ORGINAL, CHAR_PERSIAN_P, CHAR_PERSIAN_P_VASL_LEFT, CHAR_PERSIAN_P_VASL_RIGHT_LEFT, CHAR_PERSIAN_P_VASL_RIGHT, 4};
    //    CH
    public static char CHAR_PERSIAN_CH_ORGINAL = '\uFB7A';
    public static char CHAR_PERSIAN_CH = '\uFB7A';
    public static char CHAR_PERSIAN_CH_VASL_LEFT = '\uFB7C';
    public static char CHAR_PERSIAN_CH_VASL_RIGHT_LEFT = '\uFB7D';
    public static char CHAR_PERSIAN_CH_VASL_RIGHT = '\uFB7B';
    public static char[] PERSIAN_CH_FIX = {CHAR_PERSIAN_CH_ORGINAL, CHAR_PERSIAN_CH, CHAR_PERSIAN_CH_VASL_LEFT, CHAR_PERSIAN_CH_VASL_RIGHT_LEFT, CHAR_PERSIAN_CH_VASL_RIGHT, 4};
    //    ZH
    public static char CHAR_PERSIAN_ZH_ORGINAL = '\uFB8C';
    public static char CHAR_PERSIAN_ZH = '\uFB8C';
    public static char CHAR_PERSIAN_ZH_VASL = '\uFB8D';
    public static char[] PERSIAN_ZH_FIX = {CHAR_PERSIAN_ZH_ORGINAL, CHAR_PERSIAN_ZH, CHAR_PERSIAN_ZH, CHAR_PERSIAN_ZH_VASL, CHAR_PERSIAN_ZH_VASL, 2};
    //    G
    public static char CHAR_PERSIAN_G_ORGINAL = '\uFB92';
    public static char CHAR_PERSIAN_G = '\uFB92';
    public static char CHAR_PERSIAN_G_VASL_LEFT = '\uFB94';
    public static char CHAR_PERSIAN_G_VASL_RIGHT_LEFT = '\uFB95';
    public static char CHAR_PERSIAN_G_VASL_RIGHT = '\uFB93';
    public static char[] PERSIAN_G_FIX = {CHAR_PERSIAN_G_ORGINAL, CHAR_PERSIAN_G, CHAR_PERSIAN_G_VASL_LEFT, CHAR_PERSIAN_G_VASL_RIGHT_LEFT, CHAR_PERSIAN_G_VASL_RIGHT, 4};
    //    HA HAMZAH TOP
    public static char CHAR_PERSIAN_HA_HAMZAH_TOP_ORGINAL = '\uFBA4';
    public static char CHAR_PERSIAN_HA_HAMZAH_TOP = '\uFBA4';
    public static char CHAR_PERSIAN_HA_HAMZAH_TOP_VASL = '\uFBA5';
    public static char[] PERSIAN_HA_HAMZAH_TOP = {CHAR_PERSIAN_HA_HAMZAH_TOP_ORGINAL, CHAR_PERSIAN_HA_HAMZAH_TOP, CHAR_PERSIAN_HA_HAMZAH_TOP, CHAR_PERSIAN_HA_HAMZAH_TOP_VASL, CHAR_PERSIAN_HA_HAMZAH_TOP_VASL, 2};
    //    YA
    public static char CHAR_PERSIAN_YA_ORGINAL = '\uFBFC';
    public static char CHAR_PERSIAN_YA = '\uFBFC';
    public static char CHAR_PERSIAN_YA_VASL_LEFT = '\uFBFE';
    public static char CHAR_PERSIAN_YA_VASL_RIGHT_LEFT = '\uFBFF';
    public static char CHAR_PERSIAN_YA_VASL_RIGHT = '\uFBFD';
    public static char[] PERSIAN_YA_FIX = {CHAR_PERSIAN_YA_ORGINAL, CHAR_PERSIAN_YA, CHAR_PERSIAN_YA_VASL_LEFT, CHAR_PERSIAN_YA_VASL_RIGHT_LEFT, CHAR_PERSIAN_YA_VASL_RIGHT, 4};

    public static char[][] ALAMAT_ALL = {
            HAMZA,          //1 0
            FATHAN,         //2 1
            ZAMMAN,         //3 2
            FATHE,          //4 3
            ZAMMEH,         //5 4
            TASHDID,        //6 5
            SOKOON,         //7 6
            MADD,           //8 7
            HAMZA_ABOVE,    //9 8
            ALEF_KOOCHAK,   //10 9
            _A__SALI1,      //11 10
            _A__GHALI,      //12 11
            __A__SMALL_MIM__TOP, //13 12
            _A__LA,           //14 13
            _A__JIM,          //15 14
            _A__3_NOGHTEH,    //16 15
            _A__SOKOON,       //17 16
            _A__SIN_HIGH,     //18 17
            _A__MADD,         //19 18
            _A__WAW,          //20 19
            _A__NOON_,        //21 20
            ALEF_KOOCHACK_WITH_MADD, //22 21
            __A__ZAMMAN__MIM, //23 22
            __A__FATHAN__MIM, //24 23
            KASRAN,           //25 24
            KASREH,           //26 25
            _A__SIN_LOW,      //27 26
            HAMZA_BELOW,      //28 27
            __A__KASRAN__MIM, //29 28
            __A__SMALL_MIM__DOWN //30 29
    };


    public static char[][] ALAMAT_TOP = {HAMZA, FATHAN, ZAMMAN, FATHE, ZAMMEH, TASHDID, SOKOON, MADD, HAMZA_ABOVE, ALEF_KOOCHAK, _A__SALI1, _A__GHALI, __A__SMALL_MIM__TOP, _A__LA, _A__JIM, _A__3_NOGHTEH, _A__SOKOON, _A__SIN_HIGH, _A__MADD, _A__WAW, _A__NOON_, ALEF_KOOCHACK_WITH_MADD, __A__ZAMMAN__MIM, __A__FATHAN__MIM
    };

    public static char[][] ALAMAT_DOWN = {
            KASRAN, KASREH, _A__SIN_LOW, HAMZA_BELOW, __A__KASRAN__MIM, __A__SMALL_MIM__DOWN
    };

    public static char[][] ALAMAT_ALEF_KOOCHAK_WITH_TATWEEL = {
            ALEF_KOOCHAK,
    };

    public static char[][] ALAMAT_HAMZA_ABOVE_WITH_TATWEEL = {
            HAMZA_ABOVE,
    };

    public static char[][] ALAMAT_ALEF_KOOCHAK_WITH_MADD_WITH_TATWEEL = {
            ALEF_KOOCHACK_WITH_MADD,
    };
    public static char[][] ALAMAT_SMALL_YA = {
            __A__SMALL_YA,
    };

    public static char[][] LAM_ALEF_GLPHIES = {
            {CHAR_ALEF_MAD_TOP_ORGINAL, '\uFEF6', '\uFEF5'},
            {CHAR_ALEF_HAMZA_TOP_ORGINAL, '\uFEF8', '\uFEF7'},
            {CHAR_ALEF_FIX_ORGINAL, '\uFEFC', '\uFEFB'},
            {CHAR_ALEF_HAMZA_DOWN_ORGINAL, '\uFEFA', '\uFEF9'}
    };

    public static char[] HARAKATE = new char[]{
            CHAR_HAMZA1,//0
            CHAR_HAMZA2,//1
            CHAR_HAMZA3,//2
            CHAR_TATWEEL1,//3
            CHAR_TATWEEL2,//4
            CHAR_TATWEEL3,//5
            CHAR_FATHAN1,//6
            CHAR_FATHAN2,//7
            CHAR_FATHAN3,//8
            CHAR_ZAMMAN1,//9
            CHAR_ZAMMAN2,//10
            CHAR_ZAMMAN3,//11
            CHAR_KASRAN1,//12
            CHAR_KASRAN2,//13
            CHAR_KASRAN3,//14
            CHAR_FATHE1,//15
            CHAR_FATHE2,//16
            CHAR_FATHE3,//17
            CHAR_ZAMMEH1,//18
            CHAR_ZAMMEH2,//19
            CHAR_ZAMMEH3,//20
            CHAR_KASREH1,//21
            CHAR_KASREH2,//22
            CHAR_KASREH3,//23
            CHAR_TASHDID1,//24
            CHAR_TASHDID2,//25
            CHAR_TASHDID3,//26
            CHAR_SOKOON1,//27
            CHAR_SOKOON2,//28
            CHAR_SOKOON3,//29
            CHAR_MADD1,//30
            CHAR_MADD2,//31
            CHAR_MADD3,//32
            CHAR_HAMZA_ABOVE1,//33
            CHAR_HAMZA_ABOVE2,//34
            CHAR_HAMZA_BELOW1,//35
            CHAR_HAMZA_BELOW2,//36
            CHAR_ALEF_KOOCHAK1,//37
            CHAR_ALEF_KOOCHAK2,//38
            CHAR__A__SALI1,//39
            CHAR__A__SALI2,//40
            CHAR__A__GHALI1,//41
            CHAR__A__GHALI2,//42
            CHAR__A__SMALL_MIM__TOP1,//43
            CHAR__A__SMALL_MIM__TOP2,//44
            CHAR__A__SMALL_MIM__DOWN1,//45
            CHAR__A__SMALL_MIM__DOWN2,//46
            CHAR__A__LA1,//47
            CHAR__A__LA2,//48
            CHAR__A__JIM1,//49
            CHAR__A__JIM2,//50
            CHAR__A__3_NOGHTEH1,//51
            CHAR__A__3_NOGHTEH2,//52
            CHAR__A__SOKOON1,//53
            CHAR__A__SOKOON2,//54
            CHAR_ALEF_KOOCHACK_WITH_MADD1,//55
            CHAR_ALEF_KOOCHACK_WITH_MADD2,//56
            CHAR__A__SIN_LOW1,//57
            CHAR__A__SIN_LOW2,//58
            CHAR__A__SIN_HIGH1,//59
            CHAR__A__SIN_HIGH2,//60
            CHAR__A__MADD1,//61
            CHAR__A__MADD2,//62
            CHAR__A__WAW1,//63
            CHAR__A__WAW2,//64
            CHAR__A__NOON1,//65
            CHAR__A__NOON2,//66
            CHAR__A__HIZB1,//67
            CHAR__A__HIZB2,//68
            CHAR__A__SAJDEH__VAJEB1,//69
            CHAR__A__SAJDEH__VAJEB2,//70
            CHAR__A__SAJDEH__MOSTAHAB1,//71
            CHAR__A__SAJDEH__MOSTAHAB2,//72
            CHAR__A__KASRAN__MIM1,//73
            CHAR__A__KASRAN__MIM2,//74
            CHAR__A__FATHAN__MIM1,//75
            CHAR__A__FATHAN__MIM2,//76
            CHAR__A__ZAMMAN__MIM1,//77
            CHAR__A__ZAMMAN__MIM2,//78
            CHAR__A__SMALL_YA1,//79
            CHAR__A__SMALL_YA2,//80
    };

    public static char[][] ARABIC_GLPHIES = {
            ALEF_SAD_ALEF_TOP_FIX, ALEF_MAD_TOP, ALEF_HAMZA_TOP, ALEF_HAMZA_DOWN, ALEF_FIX, WAW_HAMZA_TOP, YA_HAMZA_TOP, BA_FIX, HA_2_NOGHTEH, TA_2_NOGHTEH_FIX, SIN_3_NOGHTEH_FIX, JIM_FIX, HA_JIMI_FIX, KH_FIX, DAL_FIX, ZAL_DAL_FIX, R_FIX, ZAL_R_FIX, SIN_3_DANDANEH_FIX, SH_FIX, SAD_FIX, ZAD_SAD_FIX, TA_DASTEDAR_FIX, ZAD_DASTEDAR_FIX, EIN_FIX, GHEIN_FIX, FA_FIX, GHAF_FIX, KAF_FIX, LAM_FIX, MIM_FIX, NOON_FIX, HA_FIX, WAW_FIX, YA_FIX, YA_2_NOGHTEH_FIX, YA_UNKOWN_FIX, KAF_TYPE2_FIX, HA_TYPE2_FIX, WAW_MAD_TOP_FIX, PERSIAN_CH_FIX, PERSIAN_G_FIX, PERSIAN_HA_HAMZAH_TOP, PERSIAN_P, PERSIAN_YA_FIX, PERSIAN_ZH_FIX,
    };

    public static char[] char_long_top = {CHAR_TASHDID1, CHAR_TASHDID2, CHAR_ALEF_SAD_TOP, CHAR_ALEF_SAD_TOP_VASL, CHAR_ALEF_MAD_TOP, CHAR_ALEF_MAD_TOP_VASL, CHAR_ALEF_HAMZA_TOP, CHAR_ALEF_HAMZA_TOP_VASL, CHAR_ALEF_HAMZA_DOWN, CHAR_ALEF_HAMZA_DOWN_VASL, CHAR_ALEF_FIX, CHAR_ALEF_FIX_VASL, CHAR_TA_DASTEDAR, CHAR_TA_DASTEDAR_VASL_LEFT, CHAR_TA_DASTEDAR_VASL_RIGHT_LEFT, CHAR_TA_DASTEDAR_VASL_RIGHT, CHAR_ZAD_DASTEDAR, CHAR_ZAD_DASTEDAR_VASL_LEFT, CHAR_ZAD_DASTEDAR_VASL_RIGHT_LEFT, CHAR_ZAD_DASTEDAR_VASL_RIGHT, CHAR_KAF, CHAR_KAF_VASL_LEFT, CHAR_KAF_VASL_RIGHT_LEFT, CHAR_KAF_VASL_RIGHT, CHAR_LAM, CHAR_LAM_VASL_LEFT, CHAR_LAM_VASL_RIGHT_LEFT, CHAR_LAM_VASL_RIGHT, CHAR_KAF_TYPE2, CHAR_KAF_TYPE2_VASL_LEFT, CHAR_KAF_TYPE2_VASL_RIGHT_LEFT, CHAR_KAF_TYPE2_VASL_RIGHT, CHAR_ALEF_KOOCHAK1, CHAR_ALEF_KOOCHAK2, CHAR_PERSIAN_G, CHAR_PERSIAN_G_VASL_LEFT, CHAR_PERSIAN_G_VASL_RIGHT_LEFT, CHAR_PERSIAN_G_VASL_RIGHT};
    public static char[] char_long_buttom = {CHAR_WAW_HAMZA_TOP, CHAR_YA_HAMZA_TOP, CHAR_YA_HAMZA_TOP_VASL_RIGHT, CHAR_JIM, CHAR_JIM_VASL_RIGHT, CHAR_HA_JIMI, CHAR_HA_JIMI_VASL_RIGHT, CHAR_KH, CHAR_KH_VASL_RIGHT, CHAR_R, CHAR_R_VASL, CHAR_ZAL_R, CHAR_ZAL_R_VASL, CHAR_SIN_3_DANDANEH, CHAR_SIN_3_DANDANEH_VASL_RIGHT, CHAR_SH, CHAR_SH_VASL_RIGHT, CHAR_SAD, CHAR_SAD_VASL_RIGHT, CHAR_ZAD_SAD, CHAR_ZAD_SAD_VASL_RIGHT, CHAR_EIN, CHAR_EIN_VASL_RIGHT, CHAR_GHEIN, CHAR_GHEIN_VASL_RIGHT, CHAR_GHAF, CHAR_GHAF_VASL_RIGHT, CHAR_LAM_VASL_RIGHT, CHAR_MIM, CHAR_MIM_VASL_RIGHT, CHAR_NOON, CHAR_NOON_VASL_RIGHT, CHAR_WAW, CHAR_WAW_VASL, CHAR_YA, CHAR_YA_VASL_LEFT, CHAR_YA_VASL_RIGHT, CHAR_YA_VASL_RIGHT_LEFT, CHAR_YA_2_NOGHTEH, CHAR_YA_2_NOGHTEH_VASL_RIGHT, CHAR_YA_UNKOWN, CHAR_YA_UNKOWN_VASL_RIGHT, CHAR_WAW_MAD_TOP, CHAR_WAW_MAD_TOP_VASL, CHAR_PERSIAN_CH, CHAR_PERSIAN_CH_VASL_RIGHT
    };
    public static char[] char_alef_koochak_with_tatweel = {CHAR_TATWEEL1, CHAR_TATWEEL2, CHAR_YA_HAMZA_TOP_VASL_LEFT, CHAR_YA_HAMZA_TOP_VASL_RIGHT_LEFT, CHAR_BA_VASL_LEFT, CHAR_BA_VASL_RIGHT_LEFT, CHAR_BA_VASL_LEFT, CHAR_BA_VASL_RIGHT_LEFT, CHAR_TA_2_NOGHTEH_VASL_LEFT, CHAR_TA_2_NOGHTEH_VASL_RIGHT_LEFT, CHAR_SIN_3_NOGHTEH_VASL_LEFT, CHAR_SIN_3_NOGHTEH_VASL_RIGHT_LEFT, CHAR_JIM_VASL_LEFT, CHAR_JIM_VASL_RIGHT_LEFT, CHAR_HA_JIMI_VASL_LEFT, CHAR_HA_JIMI_VASL_RIGHT_LEFT, CHAR_KH_VASL_LEFT, CHAR_KH_VASL_RIGHT_LEFT, CHAR_SIN_3_DANDANEH_VASL_LEFT, CHAR_SIN_3_DANDANEH_VASL_RIGHT_LEFT, CHAR_SH_VASL_LEFT, CHAR_SH_VASL_RIGHT_LEFT, CHAR_SAD_VASL_LEFT, CHAR_SAD_VASL_RIGHT_LEFT, CHAR_ZAD_SAD_VASL_LEFT, CHAR_ZAD_SAD_VASL_RIGHT_LEFT, CHAR_TA_DASTEDAR_VASL_LEFT, CHAR_TA_DASTEDAR_VASL_RIGHT_LEFT, CHAR_ZAD_DASTEDAR_VASL_LEFT, CHAR_ZAD_DASTEDAR_VASL_RIGHT_LEFT, CHAR_EIN_VASL_LEFT, CHAR_EIN_VASL_RIGHT_LEFT, CHAR_GHEIN_VASL_LEFT, CHAR_GHEIN_VASL_RIGHT_LEFT, CHAR_FA_VASL_LEFT, CHAR_FA_VASL_RIGHT_LEFT, CHAR_GHAF_VASL_LEFT, CHAR_GHAF_VASL_RIGHT_LEFT, CHAR_KAF_VASL_LEFT, CHAR_KAF_VASL_RIGHT_LEFT, CHAR_LAM_VASL_LEFT, CHAR_LAM_VASL_RIGHT_LEFT, CHAR_MIM_VASL_LEFT, CHAR_MIM_VASL_RIGHT_LEFT, CHAR_NOON_VASL_LEFT, CHAR_NOON_VASL_RIGHT_LEFT, CHAR_HA_VASL_LEFT, CHAR_HA_VASL_RIGHT_LEFT, CHAR_YA_2_NOGHTEH_VASL_LEFT, CHAR_YA_2_NOGHTEH_VASL_RIGHT_LEFT, CHAR_YA_UNKOWN_VASL_LEFT, CHAR_YA_UNKOWN_VASL_RIGHT_LEFT, CHAR_KAF_TYPE2_VASL_LEFT, CHAR_KAF_TYPE2_VASL_RIGHT_LEFT, CHAR_HA_TYPE2_VASL_LEFT, CHAR_HA_TYPE2_VASL_RIGHT_LEFT, CHAR_YA_VASL_LEFT, CHAR_YA_VASL_RIGHT_LEFT, CHAR_PERSIAN_P_VASL_LEFT, CHAR_PERSIAN_P_VASL_RIGHT_LEFT, CHAR_PERSIAN_CH_VASL_LEFT, CHAR_PERSIAN_CH_VASL_RIGHT_LEFT, CHAR_PERSIAN_G_VASL_LEFT, CHAR_PERSIAN_G_VASL_RIGHT_LEFT, CHAR_PERSIAN_YA_VASL_LEFT, CHAR_PERSIAN_YA_VASL_RIGHT_LEFT,
    };

    public static char[] char_long_Width = {CHAR_BA, CHAR_BA_VASL_RIGHT, CHAR_TA_2_NOGHTEH, CHAR_TA_2_NOGHTEH_VASL_RIGHT, CHAR_SIN_3_NOGHTEH, CHAR_SIN_3_NOGHTEH_VASL_RIGHT, CHAR_SIN_3_DANDANEH, CHAR_SIN_3_DANDANEH_VASL_RIGHT, CHAR_SH, CHAR_SH_VASL_RIGHT, CHAR_SAD, CHAR_SAD_VASL_RIGHT, CHAR_ZAD_SAD, CHAR_ZAD_SAD_VASL_RIGHT, CHAR_FA, CHAR_FA_VASL_RIGHT, CHAR_KAF, CHAR_KAF_VASL_RIGHT, CHAR_KAF_TYPE2, CHAR_KAF_TYPE2_VASL_RIGHT, CHAR_PERSIAN_CH, CHAR_PERSIAN_CH_VASL_RIGHT, CHAR_PERSIAN_G, CHAR_PERSIAN_G_VASL_RIGHT, CHAR_PERSIAN_P, CHAR_PERSIAN_P_VASL_RIGHT,
    };
    public static char[] char_long_Width_for_alef_koochak = {CHAR_WAW_HAMZA_TOP, CHAR_WAW_HAMZA_TOP_VASL, CHAR_YA_HAMZA_TOP, CHAR_YA_HAMZA_TOP_VASL_RIGHT, CHAR_R, CHAR_R_VASL, CHAR_ZAL_R, CHAR_ZAL_R_VASL, CHAR_WAW, CHAR_WAW_VASL, CHAR_YA, CHAR_YA_VASL_RIGHT, CHAR_YA_2_NOGHTEH, CHAR_YA_2_NOGHTEH_VASL_RIGHT, CHAR_YA_UNKOWN, CHAR_YA_UNKOWN_VASL_RIGHT, CHAR_WAW_MAD_TOP, CHAR_WAW_MAD_TOP_VASL, CHAR_PERSIAN_YA, CHAR_PERSIAN_YA_VASL_RIGHT, CHAR_PERSIAN_ZH, CHAR_PERSIAN_ZH_VASL
    };
    public static char[] char_vasl_right = {CHAR_ALEF_SAD_TOP_VASL, CHAR_ALEF_MAD_TOP_VASL, CHAR_ALEF_HAMZA_TOP_VASL, CHAR_ALEF_HAMZA_DOWN_VASL, CHAR_ALEF_FIX_VASL, CHAR_WAW_HAMZA_TOP_VASL, CHAR_HA_2_NOGHTEH_VASL, CHAR_DAL_VASL, CHAR_ZAL_DAL_VASL, CHAR_R_VASL, CHAR_ZAL_R_VASL, CHAR_WAW_VASL, CHAR_WAW_MAD_TOP_VASL, CHAR_YA_HAMZA_TOP_VASL_RIGHT, CHAR_BA_VASL_RIGHT, CHAR_TA_2_NOGHTEH_VASL_RIGHT, CHAR_SIN_3_NOGHTEH_VASL_RIGHT, CHAR_JIM_VASL_RIGHT, CHAR_HA_JIMI_VASL_RIGHT, CHAR_KH_VASL_RIGHT, CHAR_SIN_3_DANDANEH_VASL_RIGHT, CHAR_SH_VASL_RIGHT, CHAR_SAD_VASL_RIGHT, CHAR_ZAD_SAD_VASL_RIGHT, CHAR_TA_DASTEDAR_VASL_RIGHT, CHAR_ZAD_DASTEDAR_VASL_RIGHT, CHAR_EIN_VASL_RIGHT, CHAR_GHEIN_VASL_RIGHT, CHAR_FA_VASL_RIGHT, CHAR_GHAF_VASL_RIGHT, CHAR_KAF_VASL_RIGHT, CHAR_LAM_VASL_RIGHT, CHAR_MIM_VASL_RIGHT, CHAR_NOON_VASL_RIGHT, CHAR_HA_VASL_RIGHT, CHAR_YA_VASL_RIGHT, CHAR_YA_2_NOGHTEH_VASL_RIGHT, CHAR_YA_UNKOWN_VASL_RIGHT, CHAR_KAF_TYPE2_VASL_RIGHT, CHAR_HA_TYPE2_VASL_RIGHT, CHAR_PERSIAN_P_VASL_RIGHT, CHAR_PERSIAN_G_VASL_RIGHT, CHAR_PERSIAN_ZH_VASL, CHAR_PERSIAN_HA_HAMZAH_TOP_VASL, CHAR_PERSIAN_CH_VASL_RIGHT, CHAR_PERSIAN_YA_VASL_RIGHT
    };
    public static char[] char_vasl_right_left = {CHAR_YA_HAMZA_TOP_VASL_RIGHT_LEFT, CHAR_BA_VASL_RIGHT_LEFT, CHAR_TA_2_NOGHTEH_VASL_RIGHT_LEFT, CHAR_SIN_3_NOGHTEH_VASL_RIGHT_LEFT, CHAR_JIM_VASL_RIGHT_LEFT, CHAR_HA_JIMI_VASL_RIGHT_LEFT, CHAR_KH_VASL_RIGHT_LEFT, CHAR_SIN_3_DANDANEH_VASL_RIGHT_LEFT, CHAR_SH_VASL_RIGHT_LEFT, CHAR_SAD_VASL_RIGHT_LEFT, CHAR_ZAD_SAD_VASL_RIGHT_LEFT, CHAR_TA_DASTEDAR_VASL_RIGHT_LEFT, CHAR_ZAD_DASTEDAR_VASL_RIGHT_LEFT, CHAR_EIN_VASL_RIGHT_LEFT, CHAR_GHEIN_VASL_RIGHT_LEFT, CHAR_FA_VASL_RIGHT_LEFT, CHAR_GHAF_VASL_RIGHT_LEFT, CHAR_KAF_VASL_RIGHT_LEFT, CHAR_LAM_VASL_RIGHT_LEFT, CHAR_MIM_VASL_RIGHT_LEFT, CHAR_NOON_VASL_RIGHT_LEFT, CHAR_HA_VASL_RIGHT_LEFT, CHAR_YA_VASL_RIGHT_LEFT, CHAR_YA_2_NOGHTEH_VASL_RIGHT_LEFT, CHAR_YA_UNKOWN_VASL_RIGHT_LEFT, CHAR_KAF_TYPE2_VASL_RIGHT_LEFT, CHAR_HA_TYPE2_VASL_RIGHT_LEFT, CHAR_PERSIAN_P_VASL_RIGHT_LEFT, CHAR_PERSIAN_G_VASL_RIGHT_LEFT, CHAR_PERSIAN_CH_VASL_RIGHT_LEFT, CHAR_PERSIAN_YA_VASL_RIGHT_LEFT
    };
    public static char[] char_vasl_left = {CHAR_YA_HAMZA_TOP_VASL_LEFT, CHAR_BA_VASL_LEFT, CHAR_TA_2_NOGHTEH_VASL_LEFT, CHAR_SIN_3_NOGHTEH_VASL_LEFT, CHAR_JIM_VASL_LEFT, CHAR_HA_JIMI_VASL_LEFT, CHAR_KH_VASL_LEFT, CHAR_SIN_3_DANDANEH_VASL_LEFT, CHAR_SH_VASL_LEFT, CHAR_SAD_VASL_LEFT, CHAR_ZAD_SAD_VASL_LEFT, CHAR_TA_DASTEDAR_VASL_LEFT, CHAR_ZAD_DASTEDAR_VASL_LEFT, CHAR_EIN_VASL_LEFT, CHAR_GHEIN_VASL_LEFT, CHAR_FA_VASL_LEFT, CHAR_GHAF_VASL_LEFT, CHAR_KAF_VASL_LEFT, CHAR_LAM_VASL_LEFT, CHAR_MIM_VASL_LEFT, CHAR_NOON_VASL_LEFT, CHAR_HA_VASL_LEFT, CHAR_YA_VASL_LEFT, CHAR_YA_2_NOGHTEH_VASL_LEFT, CHAR_YA_UNKOWN_VASL_LEFT, CHAR_KAF_TYPE2_VASL_LEFT, CHAR_HA_TYPE2_VASL_LEFT, CHAR_PERSIAN_P_VASL_LEFT, CHAR_PERSIAN_G_VASL_LEFT, CHAR_PERSIAN_CH_VASL_LEFT, CHAR_PERSIAN_YA_VASL_LEFT
    };
    public static char[] char_joda = {CHAR_WAW_HAMZA_TOP_ORGINAL, CHAR_WAW_HAMZA_TOP,
            CHAR_YA_HAMZA_TOP_ORGINAL, CHAR_YA_HAMZA_TOP,
            CHAR_BA_ORGINAL, CHAR_BA,
            CHAR_HA_2_NOGHTEH_ORGINAL, CHAR_HA_2_NOGHTEH,
            CHAR_TA_2_NOGHTEH_ORGINAL, CHAR_TA_2_NOGHTEH,
            CHAR_SIN_3_NOGHTEH_ORGINAL, CHAR_SIN_3_NOGHTEH,
            CHAR_JIM_ORGINAL, CHAR_JIM,
            CHAR_HA_JIMI_ORGINAL, CHAR_HA_JIMI,
            CHAR_KH_ORGINAL, CHAR_KH,
            CHAR_DAL_ORGINAL, CHAR_DAL,
            CHAR_ZAL_DAL_ORGINAL, CHAR_ZAL_DAL,
            CHAR_R_ORGINAL, CHAR_R,
            CHAR_ZAL_R_ORGINAL, CHAR_ZAL_R,
            CHAR_SIN_3_DANDANEH_ORGINAL, CHAR_SIN_3_DANDANEH,
            CHAR_SAD_ORGINAL, CHAR_SAD,
            CHAR_ZAD_SAD_ORGINAL, CHAR_ZAD_SAD,
            CHAR_TA_DASTEDAR_ORGINAL, CHAR_TA_DASTEDAR,
            CHAR_ZAD_DASTEDAR_ORGINAL, CHAR_ZAD_DASTEDAR,
            CHAR_EIN_ORGINAL, CHAR_EIN,
            CHAR_GHEIN_ORGINAL, CHAR_GHEIN,
            CHAR_FA_ORGINAL, CHAR_FA,
            CHAR_GHAF_ORGINAL, CHAR_GHAF,
            CHAR_KAF_ORGINAL, CHAR_KAF,
            CHAR_LAM_ORGINAL, CHAR_LAM,
            CHAR_MIM_ORGINAL, CHAR_MIM,
            CHAR_NOON_ORGINAL, CHAR_NOON,
            CHAR_HA_ORGINAL, CHAR_HA,
            CHAR_WAW_ORGINAL, CHAR_WAW,
            CHAR_YA_ORGINAL, CHAR_YA,
            CHAR_YA_2_NOGHTEH_ORGINAL, CHAR_YA_2_NOGHTEH,
            CHAR_YA_UNKOWN_ORGINAL, CHAR_YA_UNKOWN,
            CHAR_KAF_TYPE2_ORGINAL, CHAR_KAF_TYPE2,
            CHAR_HA_TYPE2_ORGINAL, CHAR_HA_TYPE2,
            CHAR_WAW_MAD_TOP_ORGINAL, CHAR_WAW_MAD_TOP,
            CHAR_PERSIAN_P_ORGINAL, CHAR_PERSIAN_P,
            CHAR_PERSIAN_G_ORGINAL, CHAR_PERSIAN_G,
            CHAR_PERSIAN_CH_ORGINAL, CHAR_PERSIAN_CH,
            CHAR_PERSIAN_YA_ORGINAL, CHAR_PERSIAN_YA,
            CHAR_PERSIAN_HA_HAMZAH_TOP_ORGINAL, CHAR_PERSIAN_HA_HAMZAH_TOP,
            CHAR_PERSIAN_ZH_ORGINAL, CHAR_PERSIAN_ZH

    };

    public static char[] SPECIAL_LAM_FATHE_HAMZA__FATHE__ALEF = {CHAR_LAM_ORGINAL, CHAR_FATHE_ORGINAL, CHAR_HAMZA_ORGINAL, CHAR_FATHE_ORGINAL, CHAR_ALEF_FIX_ORGINAL};
    public static char[] SPECIAL__LAM_FATHE_HAMZA__FATHE__ALEF_CORRECT = {CHAR_LAM_ORGINAL, CHAR_FATHE_ORGINAL, CHAR_ALEF_HAMZA_TOP_ORGINAL, CHAR_FATHE_ORGINAL, CHAR_NULL};

    public static char[] SPECIAL_LAM_ZAMMEH_HAMZA__FATHE__ALEF = {CHAR_LAM_ORGINAL, CHAR_ZAMMEH_ORGINAL, CHAR_HAMZA_ORGINAL, CHAR_FATHE_ORGINAL, CHAR_ALEF_FIX_ORGINAL};
    public static char[] SPECIAL__LAM_ZAMMEH_HAMZA__FATHE__ALEF_CORRECT = {CHAR_LAM_ORGINAL, CHAR_ZAMMEH_ORGINAL, CHAR_ALEF_HAMZA_TOP_ORGINAL, CHAR_FATHE_ORGINAL, CHAR_NULL};

    public static char[] SPECIAL_LAM_KASREH_HAMZA__FATHE__ALEF = {CHAR_LAM_ORGINAL, CHAR_KASREH_ORGINAL, CHAR_HAMZA_ORGINAL, CHAR_FATHE_ORGINAL, CHAR_ALEF_FIX_ORGINAL};
    public static char[] SPECIAL__LAM_KASREH_HAMZA__FATHE__ALEF_CORRECT = {CHAR_LAM_ORGINAL, CHAR_KASREH_ORGINAL, CHAR_ALEF_HAMZA_TOP_ORGINAL, CHAR_FATHE_ORGINAL, CHAR_NULL};

    public static char[] SPECIAL_LAM_SOKKON_HAMZA__FATHE__ALEF = {CHAR_LAM_ORGINAL, CHAR_SOKOON_ORGINAL, CHAR_HAMZA_ORGINAL, CHAR_FATHE_ORGINAL, CHAR_ALEF_FIX_ORGINAL};
    public static char[] SPECIAL__LAM_SOKKON_HAMZA__FATHE__ALEF_CORRECT = {CHAR_LAM_ORGINAL, CHAR_SOKOON_ORGINAL, CHAR_ALEF_HAMZA_TOP_ORGINAL, CHAR_FATHE_ORGINAL, CHAR_NULL};

    public static char[] SPECIAL__YA__ALEF_KOOCHAK__HA_2_NOGHTEH = {
            CHAR_YA, CHAR_ALEF_KOOCHAK1, CHAR_HA_2_NOGHTEH
    };
    public static char[] SPECIAL__YA__ALEF_KOOCHAK__HA_2_NOGHTEH_CORRECT = {
            CHAR_YA, CHAR_TATWEEL1, CHAR_ALEF_KOOCHAK1, CHAR_HA_2_NOGHTEH
    };

    public static char[] SPECIAl_MAD_ALEF = {
            CHAR_ALEF_KOOCHAK_ORGINAL, MADD[0]
    };

    public static char[] SPECIAl_MAD_ALEF_CORRECT = {
            CHAR_ALEF_KOOCHACK_WITH_MADD_ORGINAL
    };

    public static char[] SPECIAl_ZAMMAN_MIM = {
            CHAR_ZAMMAN_ORGINAL,
            __A__SMALL_MIM__TOP[0]
    };

    public static char[] SPECIAl_ZAMMAN_MIM_CORRECT = {
            __A__ZAMMAN__MIM[0]
    };

    public static char[] SPECIAl_FATHAN_MIM = {
            CHAR_FATHAN_ORGINAL,
            __A__SMALL_MIM__TOP[0]
    };

    public static char[] SPECIAl_FATHAN_MIM_CORRECT = {
            __A__FATHAN__MIM[0]
    };

    public static char[] SPECIAl_KASRAN_MIM = {
            CHAR_KASRAN_ORGINAL,
            __A__SMALL_MIM__DOWN[0]
    };


    public static char[] SPECIAl_KASRAN_MIM_CORRECT = {
            __A__KASRAN__MIM[0]
    };

    public static char[] SPECIAl_TATWEEL_WITH_HAMZA = {
            TATWEEL[0],
            HAMZA_ABOVE[0]
    };

    public static char[] SPECIAl_TATWEEL_WITH_HAMZA_CORRECT = {
            HAMZA_ABOVE[2]
    };


    public static boolean char_check(char[] mainChar, char target) {
        boolean result = false;
        try {
            for (int i = 0; i < mainChar.length; i++) {
                if (mainChar[i] == target) {
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static char reshapeAlamat(char[][] alamat, char target, int location) {
        char result = target;
        for (int i = 0; i < alamat.length; i++) {
            if (alamat[i][1] == target) {
                result = alamat[i][location];
                break;
            }
        }
        return result;
    }

    public static String replaceSpecialChar(String Str) {
        return (
                Str.replace(new String(SPECIAL_LAM_FATHE_HAMZA__FATHE__ALEF), new String(SPECIAL__LAM_FATHE_HAMZA__FATHE__ALEF_CORRECT))
                        .replace(new String(SPECIAL_LAM_ZAMMEH_HAMZA__FATHE__ALEF), new String(SPECIAL__LAM_ZAMMEH_HAMZA__FATHE__ALEF_CORRECT))
                        .replace(new String(SPECIAL_LAM_KASREH_HAMZA__FATHE__ALEF), new String(SPECIAL__LAM_KASREH_HAMZA__FATHE__ALEF_CORRECT))
                        .replace(new String(SPECIAL_LAM_SOKKON_HAMZA__FATHE__ALEF), new String(SPECIAL__LAM_SOKKON_HAMZA__FATHE__ALEF_CORRECT))
                        .replace(new String(SPECIAL__YA__ALEF_KOOCHAK__HA_2_NOGHTEH), new String(SPECIAL__YA__ALEF_KOOCHAK__HA_2_NOGHTEH_CORRECT))
                        .replace(new String(SPECIAl_MAD_ALEF), new String(SPECIAl_MAD_ALEF_CORRECT))
                        .replace(new String(SPECIAl_ZAMMAN_MIM), new String(SPECIAl_ZAMMAN_MIM_CORRECT))
                        .replace(new String(SPECIAl_FATHAN_MIM), new String(SPECIAl_FATHAN_MIM_CORRECT))
                        .replace(new String(SPECIAl_KASRAN_MIM), new String(SPECIAl_KASRAN_MIM_CORRECT))
                        .replace(new String(SPECIAl_TATWEEL_WITH_HAMZA), new String(SPECIAl_TATWEEL_WITH_HAMZA_CORRECT)));
    }

    public static String BASE_REPLACE_CHAR(String Str) {
        return (
                Str
                        .replace(CHAR_HAMZA_ORGINAL, CHAR_HAMZA1)
                        .replace(CHAR_TATWEEL_ORGINAL, CHAR_TATWEEL1)
                        .replace(CHAR_FATHAN_ORGINAL, CHAR_FATHAN1)
                        .replace(CHAR_ZAMMAN_ORGINAL, CHAR_ZAMMAN1)
                        .replace(CHAR_KASRAN_ORGINAL, CHAR_KASRAN1)
                        .replace(CHAR_FATHE_ORGINAL, CHAR_FATHE1)
                        .replace(CHAR_ZAMMEH_ORGINAL, CHAR_ZAMMEH1)
                        .replace(CHAR_KASREH_ORGINAL, CHAR_KASREH1)
                        .replace(CHAR_TASHDID_ORGINAL, CHAR_TASHDID1)
                        .replace(CHAR_SOKOON_ORGINAL, CHAR_SOKOON1)
                        .replace(CHAR_MADD_ORGINAL, CHAR_MADD1)
                        .replace(CHAR_HAMZA_ABOVE_ORGINAL, CHAR_HAMZA_ABOVE1)
                        .replace(CHAR_HAMZA_BELOW_ORGINAL, CHAR_HAMZA_BELOW1)
                        .replace(CHAR_ALEF_KOOCHAK_ORGINAL, CHAR_ALEF_KOOCHAK1)
                        .replace(CHAR__A__SALI_ORGINAL, CHAR__A__SALI1)
                        .replace(CHAR__A__GHALI_ORGINAL, CHAR__A__GHALI1)
                        .replace(CHAR__A__SMALL_MIM__TOP__ORGINAL, CHAR__A__SMALL_MIM__TOP1)
                        .replace(CHAR__A__SMALL_MIM__DOWN__ORGINAL, CHAR__A__SMALL_MIM__DOWN1)
                        .replace(CHAR__A__LA_ORGINAL, CHAR__A__LA1)
                        .replace(CHAR__A__JIM_ORGINAL, CHAR__A__JIM1)
                        .replace(CHAR__A__SMALL_MIM__VAGHF__ORGINAL, CHAR__A__SMALL_MIM__VAGHF1)
                        .replace(CHAR__A__3_NOGHTEH_ORGINAL, CHAR__A__3_NOGHTEH1)
                        .replace(CHAR__A__SOKOON_ORGINAL, CHAR__A__SOKOON1)
                        .replace(CHAR__A__SIN_LOW_ORGINAL, CHAR__A__SIN_LOW1)
                        .replace(CHAR__A__SIN_HIGH_ORGINAL, CHAR__A__SIN_HIGH1)
                        .replace(CHAR__A__MADD_ORGINAL, CHAR__A__MADD1)
                        .replace(CHAR__A__WAW_ORGINAL, CHAR__A__WAW1)
                        .replace(CHAR__A__NOON_ORGINAL, CHAR__A__NOON1)
                        .replace(CHAR__A__HIZB_ORGINAL, CHAR__A__HIZB1)
                        .replace(CHAR__A__SAJDEH__VAJEB_ORGINAL, CHAR__A__SAJDEH__VAJEB1)
                        .replace(CHAR__A__SAJDEH__MOSTAHAB_ORGINAL, CHAR__A__SAJDEH__MOSTAHAB1)
                        .replace(CHAR__A__ALLAH_ORGINAL, CHAR__A__ALLAH1)
                        .replace(CHAR__A__KASRAN__MIM_ORGINAL, CHAR__A__KASRAN__MIM1)
                        .replace(CHAR__A__FATHAN__MIM_ORGINAL, CHAR__A__FATHAN__MIM1)
                        .replace(CHAR__A__ZAMMAN__MIM_ORGINAL, CHAR__A__ZAMMAN__MIM1)
                        .replace(CHAR__A__SMALL_YA_TYPE1_ORGINAL, CHAR__A__SMALL_YA1)

                        .replace(CHAR_ALEF_SAD_TOP_ORGINAL, CHAR_ALEF_SAD_TOP)
                        .replace(CHAR_ALEF_MAD_TOP_ORGINAL, CHAR_ALEF_MAD_TOP)
                        .replace(CHAR_ALEF_HAMZA_TOP_ORGINAL, CHAR_ALEF_HAMZA_TOP)
                        .replace(CHAR_ALEF_HAMZA_DOWN_ORGINAL, CHAR_ALEF_HAMZA_DOWN)
                        .replace(CHAR_ALEF_FIX_ORGINAL, CHAR_ALEF_FIX)
                        .replace(CHAR_WAW_HAMZA_TOP_ORGINAL, CHAR_WAW_HAMZA_TOP)
                        .replace(CHAR_YA_HAMZA_TOP_ORGINAL, CHAR_YA_HAMZA_TOP)
                        .replace(CHAR_BA_ORGINAL, CHAR_BA)
                        .replace(CHAR_HA_2_NOGHTEH_ORGINAL, CHAR_HA_2_NOGHTEH)
                        .replace(CHAR_TA_2_NOGHTEH_ORGINAL, CHAR_TA_2_NOGHTEH)
                        .replace(CHAR_SIN_3_NOGHTEH_ORGINAL, CHAR_SIN_3_NOGHTEH)
                        .replace(CHAR_JIM_ORGINAL, CHAR_JIM)
                        .replace(CHAR_HA_JIMI_ORGINAL, CHAR_HA_JIMI)
                        .replace(CHAR_KH_ORGINAL, CHAR_KH)
                        .replace(CHAR_DAL_ORGINAL, CHAR_DAL)
                        .replace(CHAR_ZAL_DAL_ORGINAL, CHAR_ZAL_DAL)
                        .replace(CHAR_R_ORGINAL, CHAR_R)
                        .replace(CHAR_ZAL_R_ORGINAL, CHAR_ZAL_R)
                        .replace(CHAR_SIN_3_DANDANEH_ORGINAL, CHAR_SIN_3_DANDANEH)
                        .replace(CHAR_SH_ORGINAL, CHAR_SH)
                        .replace(CHAR_SAD_ORGINAL, CHAR_SAD)
                        .replace(CHAR_ZAD_SAD_ORGINAL, CHAR_ZAD_SAD)
                        .replace(CHAR_TA_DASTEDAR_ORGINAL, CHAR_TA_DASTEDAR)
                        .replace(CHAR_ZAD_DASTEDAR_ORGINAL, CHAR_ZAD_DASTEDAR)
                        .replace(CHAR_EIN_ORGINAL, CHAR_EIN)
                        .replace(CHAR_GHEIN_ORGINAL, CHAR_GHEIN)
                        .replace(CHAR_FA_ORGINAL, CHAR_FA)
                        .replace(CHAR_GHAF_ORGINAL, CHAR_GHAF)
                        .replace(CHAR_KAF_ORGINAL, CHAR_KAF)
                        .replace(CHAR_LAM_ORGINAL, CHAR_LAM)
                        .replace(CHAR_MIM_ORGINAL, CHAR_MIM)
                        .replace(CHAR_NOON_ORGINAL, CHAR_NOON)
                        .replace(CHAR_HA_ORGINAL, CHAR_HA)
                        .replace(CHAR_WAW_ORGINAL, CHAR_WAW)
                        .replace(CHAR_YA_ORGINAL, CHAR_YA)
                        .replace(CHAR_YA_2_NOGHTEH_ORGINAL, CHAR_YA_2_NOGHTEH)
                        .replace(CHAR_YA_UNKOWN_ORGINAL, CHAR_YA_UNKOWN)
                        .replace(CHAR_KAF_TYPE2_ORGINAL, CHAR_KAF_TYPE2)
                        .replace(CHAR_HA_TYPE2_ORGINAL, CHAR_HA_TYPE2)
                        .replace(CHAR_WAW_MAD_TOP_ORGINAL, CHAR_WAW_MAD_TOP)
                        .replace(CHAR_PERSIAN_G_ORGINAL, CHAR_PERSIAN_G)
                        .replace(CHAR_PERSIAN_ZH_ORGINAL, CHAR_PERSIAN_ZH)
                        .replace(CHAR_PERSIAN_P_ORGINAL, CHAR_PERSIAN_P)
                        .replace(CHAR_PERSIAN_CH_ORGINAL, CHAR_PERSIAN_CH)
                        .replace(CHAR_PERSIAN_YA_ORGINAL, CHAR_PERSIAN_YA)
                        .replace(CHAR_PERSIAN_HA_HAMZAH_TOP_ORGINAL, CHAR_PERSIAN_HA_HAMZAH_TOP));
    }
}
