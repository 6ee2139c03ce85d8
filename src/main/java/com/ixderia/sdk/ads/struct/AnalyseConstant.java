/*
 * Central table of string names used for analytics: event names passed to
 * SGAdsProxy.reportAnalyse, key names for the value map sent with each event, and a log tag. Most
 * events come in pairs, a sgads_ or play_ name and an adssdk_ name, and callers pass both
 * together, for example CLICK_ADS with UMENG_CLICKADS. Every field is public static and not final,
 * so any code can reassign one at runtime and all later readers see the new value.
 */
package com.ixderia.sdk.ads.struct;

public class AnalyseConstant {
    // debug tag
    public static String SGADSLOGTAG = "sgadslog";

    // Analyse func name
    public static String CLICK_SCREENAREA_NUM = "click_screenarea_num";

    /**
     * Play lifecycle events; GdtSplashActivity reports PLAY_ADS_FAIL with UMENG_PLAYADSFAIL when
     * no splash ad is returned.
     */
    public static String PLAY_ADS_BEGIN = "play_ads_begin";
    public static String PLAY_ADS_FAIL = "play_ads_fail";
    public static String PLAY_ADS_SUC = "play_ads_success";

    /**
     * Show events; SHOW_ADS_SUCCESS is reported when the splash ad is presented.
     */
    public static String SHOW_ADS =  "play_ads_show";
    public static String SHOW_ADS_INCENTIVED = "play_ads_show_incentived";
    public static String SHOW_ADS_SUCCESS = "play_ads_show_success";

    /**
     * adssdk_ counterpart of SHOW_ADS, kept here rather than in the UMENG block below.
     */
    public static String UMENG_SHOWADS = "adssdk_showads";

    /**
     * Reported from the splash ad's click and dismiss callbacks, paired with UMENG_CLICKADS and
     * UMENG_CLOSEADS.
     */
    public static String CLICK_ADS = "click_ads";
    public static String CLOSE_ADS = "play_ads_close";

    /**
     * Converge show events, each matched by a UMENG_CONVERGE_ name below.
     */
    public static String PLAY_CONVERGE_ADS_SHOW = "play_converge_ads_show";
    public static String PLAY_CONVERGE_ADS_SHOW_SUCCESS = "play_converge_ads_show_success";

    /**
     * Report-success events for the apia group; their adssdk_ twins are the UMENG_APIA_ names.
     */
    public static String SGADS_APIA_LOADREPORT_SUCCESS = "sgads_apia_loadreport_success";
    public static String SGADS_APIA_EXPOSUREREPORT_SUCCESS = "sgads_apia_exposurereport_success";
    public static String SGADS_APIA_CLICKREPORT_SUCCESS = "sgads_apia_clickreport_success";

    /**
     * asra click, close and download or install events; each has a UMENG_ASRA_ twin below.
     */
    public static String SGADS_ASRA_CLICK = "sgads_asra_click";
    public static String SGADS_ASRA_CLOSE = "sgads_asra_close";
    public static String SGADS_ASRA_CLOSEDIRECT = "sgads_asra_closedirect";
    public static String SGADS_ASRA_BEGINDOWNLOAD = "sgads_asra_begindownload";
    public static String SGADS_ASRA_FINISHDOWNLOAD = "sgads_asra_finishdownload";
    public static String SGADS_ASRA_INSTALLSUCCESS = "sgads_asra_installsuccess";

    public static String SGADS_ASRA_SHOW = "sgads_asra_show";
    public static String SGADS_ASRA_SHOW_SUCCESS = "sgads_asra_show_success";

    public static String SGADS_CRHA_CLICK = "sgads_crha_click";


    // Analyse value name
    public static String ADS_NETTYPE = "adsnettype";
    /**
     * Together with ADS_NETTYPE above, these are keys in the value map; GdtSplashActivity puts
     * "25" under ADS_NETTYPE and "splash" under ADS_TYPENAME.
     */
    public static String ADS_TYPENAME = "adstypename";
    public static String ADS_ID = "sgofficial_adsid";

   public static String API_SOURCE_NAME = "api_source_name";

    public static String SENCES_NAME = "sences_name";

    // ================== UMENG ==================
    public static String UMENG_PLAYADSSUCCESS = "adssdk_playads_success";
    /**
     * adssdk_ names for the same events as the play_ and click names above.
     */
    public static String UMENG_SHOWADS_INCENTIVED = "adssdk_showads_incentived";
    public static String UMENG_SHOWADS_SUCCESS = "adssdk_showads_success";
    public static String UMENG_CLICKADS = "adssdk_clickads";
    public static String UMENG_CLOSEADS = "adssdk_closeads";
    public static String UMENG_PLAYADSBEGIN = "adssdk_playads_begin";
    public static String UMENG_PLAYADSFAIL = "adssdk_playads_fail";
    public static String UMENG_CONVERGE_SHOWADS = "adssdk_converge_showads";
    public static String UMENG_CONVERGE_SHOWADS_SUCCESS = "adssdk_converge_showads_success";

    public static String UMENG_ASRA_BEGINDOWNLOAD  = "adssdk_asra_begindownload";
    public static String UMENG_ASRA_CLICK = "adssdk_asra_click";
    public static String UMENG_ASRA_CLOSE = "adssdk_asra_close";
    public static String UMENG_ASRA_CLOSEDIRECT = "adssdk_asra_closedirect";
    public static String UMENG_ASRA_FINISHDOWNLOAD = "adssdk_asra_finishdownload";
    public static String UMENG_ASRA_INSTALLSUCCESS = "adssdk_asra_installsuccess";
    public static String UMENG_ASRA_SHOW = "adssdk_asra_show";
    public static String UMENG_ASRA_SHOW_SUCCESS = "adssdk_asra_show_success";

    public static String UMENG_APIA_LOADREPORT_SUCCESS = "adssdk_apia_loadreport_success";
    public static String UMENG_APIA_EXPOSUREREPORT_SUCCESS = "adssdk_apia_exposurereport_success";
    public static String UMENG_APIA_CLICKREPORT_SUCCESS = "adssdk_apia_clickreport_success";


    public static String UMENG_CRHA_CLICK = "adssdk_crha_click";


    /**
     * apa load events exist only in adssdk_ form, with no sgads_ counterpart in this class.
     */
    public static String UMENG_APA_LOADSUCCESS = "adssdk_apa_loadsuccess";
    public static String UMENG_APA_LOADFAIL = "adssdk_apa_loadfail";
    public static String UMENG_APA_LOADBEGIN = "adssdk_apa_loadbegin";




}
