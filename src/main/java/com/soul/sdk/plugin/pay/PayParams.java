/*
 * Carries one order from the game through PayProxy.pay to the channel's pay plugin as a plain
 * mutable bean. Every field starts null, nothing is validated, and the setters and getters store
 * and return references as given.
 */
package com.soul.sdk.plugin.pay;

import android.os.Bundle;

/**
 * One order as the game hands it to the pay plugin; price is in fen.
 */
public class PayParams {
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Kept as text and never parsed here, so whatever the game sets, for example 600 for six yuan
     * in fen, reaches the plugin unchanged.
     */
    private String price;
    /**
     * The game's own order id; sdkOrderId is a separate field, and nothing here fills one from the
     * other.
     */
    private String appOrderId;
    private String sdkOrderId;
    private String userId;
    private String serverName;
    private String appExtension;
    /**
     * Independent of OrderEventUtils' static pay type; nothing here copies one into the other.
     */
    private String payType;
    /**
     * Not filled automatically. OrderEventUtils.getPayCallbackUrl can build such a URL, but
     * nothing here calls it.
     */
    private String payNotifyUrl;
    /**
     * Stored by reference, so later changes to the Bundle show through getExtraInfo.
     */
    private Bundle extraInfo;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAppOrderId() {
        return appOrderId;
    }

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getAppExtension() {
        return appExtension;
    }

    public void setAppExtension(String appExtension) {
        this.appExtension = appExtension;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
