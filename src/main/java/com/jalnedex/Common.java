/*
 * Holds app-wide settings as mutable static fields and picks server endpoints by run mode. Each
 * address getter indexes a two-entry array with RUN_MODE, so 0 selects the test entry and 1 the
 * release entry; any other value throws ArrayIndexOutOfBoundsException. The ad and module flags
 * fall back to their defaults while they are unset or not positive. textException keeps the most
 * recent text passed to its setter.
 */
package com.jalnedex;

public class Common {

    public static int APP_ID = 70;
    public static int PLAFORM_ID = 10;
    public static int STORE_TYPE = 2;
    public static int EXIT_TYPE = 1;
    public static int DEFAULT_AD_FLAG = 1;
    public static int DEFAULT_MODULE_FLAG = 1 ;
    /**
     * -1 means unset; getAdFlag and getModuleFlag treat any value of zero or below the same way
     * and return the matching default.
     */
    public static int AD_FLAG = -1;
    public static int MODULE_FLAG = -1;
    public static String textException = "";
    public static String BANNER_ID = "YOUR_BANNER_POS_ID";//banner id
    public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";//insert
    public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";//spash
    public static final String PLATFORM_AD_ID = "YOUR_GDT_APP_ID";
    public static final String SPLASH_AD_DESC = "休闲游戏首选";//游戏开屏页描述
    /**
     * Used directly as the index into every address array below.
     */
    public static int RUN_MODE = 1;//运行环境：1 正式 0测试
    public static int DEBUG_MODE = 0;

    /**
     * Order matters: index 0 is the test address and index 1 the release address, matching the
     * RUN_MODE values.
     */
    private static final String[] LOGIN_ADDR = {
            "http://test.studio.example/api/get_tp_user_info",
            "https://game.studio.example/api/get_tp_user_info"
    };

    private static final String LOGIN_ADDRESS_TEST = "http://test.studio.example/api/get_tp_user_info";
    private static final String LOGIN_ADDRESS_RELEASE = "https://game.studio.example/api/get_tp_user_info";


    private static final String[] NOTICE_ADDR = {
            "http://test.studio.example/api/get_notice",
            "https://game.studio.example/api/get_notice"
    };
    private static final String NOTICE_ADDRESS_TEST = "http://test.studio.example/api/get_notice";
    private static final String NOTICE_ADDRESS_RELEASE = "https://game.studio.example/api/get_notice";

    private static final String[] EXCEPTION_ADDR = {
            "http://test.studio.example/api/event",
            "https://game.studio.example/api/event"
    };
    private static final String EXCEPTION_HANDLE_ADDRESS_TEST = "http://test.studio.example/api/event";
    private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE = "https://game.studio.example/api/event";

    private static final String[] CALLBACK_ADDR = {
            "http://test.studio.example/api/pay_tp_cb",
            "https://game.studio.example/api/pay_tp_cb"
    };
    private static final String PAY_CALLBACK_ADDRESS_TEST = "http://test.studio.example/api/pay_tp_cb";
    private static final String PAY_CALLBACK_ADDRESS_RELEASE = "https://game.studio.example/api/pay_tp_cb";


    public static int getCodeMode() {
        return RUN_MODE;
    }

    public static int getDebugMode() { return  DEBUG_MODE; }


    public static String getLoginAddr(){
        return LOGIN_ADDR[getCodeMode()];
    }

    public static String getNoticeAddr(){
        return NOTICE_ADDR[getCodeMode()];
    }


    public static String getExceptionAddr() {
        return EXCEPTION_ADDR[getCodeMode()];
    }


    public static void setTextException(String text) {
        textException = text;
    }

    public static String getTextException() {
        return textException;
    }

    public static String getCallBackUrl() {
        return CALLBACK_ADDR[getCodeMode()];
    }

    /**
     * Example: with AD_FLAG at -1 this returns 1. With AD_FLAG at 2 it returns 2, and AdManager
     * then drops banner requests because it checks for exactly 1.
     */
    public static int getAdFlag() {
        return (AD_FLAG>0)?(AD_FLAG):(DEFAULT_AD_FLAG);
    }

    /**
     * Same fallback rule as getAdFlag, applied to MODULE_FLAG.
     */
    public static int getModuleFlag() {
        return (MODULE_FLAG>0)?(MODULE_FLAG):(DEFAULT_MODULE_FLAG);
    }
}
