/*
 * Callbacks an ad reports through: loaded, load failed, clicked, shown and closed.
 */
package com.galteto;

/**
 * 广告的监听器
 */
public interface AdListener {
    /**
     * 广告拉取成功的时候会回调
     */
    void onAdReady();

    /**
     * 当广告获取失败的时候会回调
     */
    void onAdFailed();

    /**
     *   用户点击了广告以后的回调
     */
    void onAdClick();

    void onAdShow();


    void onAdClosed();
}
