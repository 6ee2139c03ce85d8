/*
 * Static holder for configuration values exchanged with the game backend: a platform config
 * string, two URL fields, a help contact, and ad settings for preloading, banners, ads_inters,
 * ads_videos and one banner scene. Each field is a plain static with a getter and a setter, so
 * values are shared across the process and the last setter call wins. No defaults are assigned.
 * The strings stay null and the ints stay 0 until set, so a reader cannot tell an unset int from
 * an explicit 0.
 */
package com.ixderia.sgsdk.sguser.bean;

/**
 * @Description: 与游戏后台交互的配置参数
 */

public class SGInitConfigurationDataBean {
    /**
     * Stays null until setFunctiondata_config runs; the getter returns it as stored.
     */
    private static String functiondata_config;//配置平台

    /**
     * These three strings are null until their setters run, and the getters never substitute a
     * default.
     */
    private static String addData_sns_url;
    private static String addData_wx_pay_url;
    private static String helpData_contact;

    /**
     * Like the other int fields, this reads 0 until set, so callers that need a different fallback
     * must check for it themselves.
     */
    private static int addData_preload;
    /**
     * The four ads_banners fields hold one banner's settings side by side, so only one banner's
     * id, type, key and weight can be held at a time; setting a new id does not clear the other
     * three.
     */
    private static int addData_ads_banners_adid;
    private static int addData_ads_banners_adnettype;
    private static String addData_ads_banners_key;
    private static int addData_ads_banners_weight;
    /**
     * ads_inters and ads_videos are strings, unlike the int banner fields; any structure inside
     * them is read and checked by callers, not here.
     */
    private static String addData_ads_inters;
    private static String addData_ads_videos;
    /**
     * The sences_banner1 pair holds one adtype and one seat value; both read 0 until set and are
     * updated independently, so a caller setting one should set the other.
     */
    private static int addData_sences_banner1_adtype;
    private static int addData_sences_banner1_seat;

    public static String getFunctiondata_config() {
        return functiondata_config;
    }

    public static void setFunctiondata_config(String functiondata_config) {
        SGInitConfigurationDataBean.functiondata_config = functiondata_config;
    }

    public static String getAddData_sns_url() {
        return addData_sns_url;
    }

    public static void setAddData_sns_url(String addData_sns_url) {
        SGInitConfigurationDataBean.addData_sns_url = addData_sns_url;
    }

    public static String getAddData_wx_pay_url() {
        return addData_wx_pay_url;
    }

    public static void setAddData_wx_pay_url(String addData_wx_pay_url) {
        SGInitConfigurationDataBean.addData_wx_pay_url = addData_wx_pay_url;
    }

    public static String getHelpData_contact() {
        return helpData_contact;
    }

    public static void setHelpData_contact(String helpData_contact) {
        SGInitConfigurationDataBean.helpData_contact = helpData_contact;
    }

    public static int getAddData_preload() {
        return addData_preload;
    }

    public static void setAddData_preload(int addData_preload) {
        SGInitConfigurationDataBean.addData_preload = addData_preload;
    }

    public static int getAddData_ads_banners_adid() {
        return addData_ads_banners_adid;
    }

    public static void setAddData_ads_banners_adid(int addData_ads_banners_adid) {
        SGInitConfigurationDataBean.addData_ads_banners_adid = addData_ads_banners_adid;
    }

    public static int getAddData_ads_banners_adnettype() {
        return addData_ads_banners_adnettype;
    }

    public static void setAddData_ads_banners_adnettype(int addData_ads_banners_adnettype) {
        SGInitConfigurationDataBean.addData_ads_banners_adnettype = addData_ads_banners_adnettype;
    }

    public static String getAddData_ads_banners_key() {
        return addData_ads_banners_key;
    }

    public static void setAddData_ads_banners_key(String addData_ads_banners_key) {
        SGInitConfigurationDataBean.addData_ads_banners_key = addData_ads_banners_key;
    }

    public static int getAddData_ads_banners_weight() {
        return addData_ads_banners_weight;
    }

    public static void setAddData_ads_banners_weight(int addData_ads_banners_weight) {
        SGInitConfigurationDataBean.addData_ads_banners_weight = addData_ads_banners_weight;
    }

    public static String getAddData_ads_inters() {
        return addData_ads_inters;
    }

    public static void setAddData_ads_inters(String addData_ads_inters) {
        SGInitConfigurationDataBean.addData_ads_inters = addData_ads_inters;
    }

    public static String getAddData_ads_videos() {
        return addData_ads_videos;
    }

    public static void setAddData_ads_videos(String addData_ads_videos) {
        SGInitConfigurationDataBean.addData_ads_videos = addData_ads_videos;
    }

    public static int getAddData_sences_banner1_adtype() {
        return addData_sences_banner1_adtype;
    }

    public static void setAddData_sences_banner1_adtype(int addData_sences_banner1_adtype) {
        SGInitConfigurationDataBean.addData_sences_banner1_adtype = addData_sences_banner1_adtype;
    }

    public static int getAddData_sences_banner1_seat() {
        return addData_sences_banner1_seat;
    }

    public static void setAddData_sences_banner1_seat(int addData_sences_banner1_seat) {
        SGInitConfigurationDataBean.addData_sences_banner1_seat = addData_sences_banner1_seat;
    }
}
