/*
 * Carries the options a caller sets for one ad load, such as scene, banner container, cache flags,
 * colours, tips and a custom render factory, through plain getters and setters. Event data for
 * reporting is the one part with logic. It is stored on the first set and merged on later sets.
 * resetEventDataJsonObject clears it, and markFromAdNotice adds a boolean marker to it.
 */
package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xmiles.step_xmiles.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWorkerParams {
    /**
     * 广告场景位区分
     */
    private String adScene;

    private ViewGroup bannerContainer;

    /**
     * 信息流普通视频的按钮和文字色值
     */
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;

    /**
     * 是否使用缓存的广告
     * 默认false
     */
    private boolean isUseCache;

    /**
     * 是否需要强制走广告缓存
     */
    private boolean forceCache;

    private String videoTips;

    private boolean disPlayMarquee;


    /**
     * 自定义渲染工厂
     */
    private INativeAdRenderFactory cusStyleRenderFactory;

    /**
     * 上报给后台的事件数据
     */
    private JSONObject eventDataJsonObject;


    private boolean shouldShowTTSplashAnim = false;

    public AdWorkerParams() {
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }


    public boolean isUseCache() {
        return isUseCache;
    }

    public void setUseCache(boolean useCache) {
        isUseCache = useCache;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show through
     * getDrawVideoBtnColors.
     */
    public void setDrawVideoBtnColors(int[] drawVideoBtnColors) {
        this.drawVideoBtnColors = drawVideoBtnColors;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public void setDrawVideoBtnTextColor(int drawVideoBtnTextColor) {
        this.drawVideoBtnTextColor = drawVideoBtnTextColor;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public void setDisPlayMarquee(boolean disPlayMarquee) {
        this.disPlayMarquee = disPlayMarquee;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    /**
     * The first object passed is stored by reference; once one is held, each later call hands the
     * new object and the held one to StatisticsDataAUtils.merge instead of replacing it.
     */
    public void setEventDataJsonObject(JSONObject jsonObject) {
        if (eventDataJsonObject == null) {
            eventDataJsonObject = jsonObject;
        } else {
            StatisticsDataAUtils.merge(jsonObject, eventDataJsonObject);
        }
    }

    /**
     * After this, the next setEventDataJsonObject call stores its argument directly again.
     */
    public void resetEventDataJsonObject() {
        eventDataJsonObject = null;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }

    public void markFromAdNotice() {
        // Creating an empty object first gives the put below a target; because the first set
        // stores by reference, the object fetched next is the very one held in the field.
        if (getEventDataJsonObject() == null) {
            setEventDataJsonObject(new JSONObject());
        }

        JSONObject jsonObject = getEventDataJsonObject();
        // Any JSONException is printed and swallowed, so this method never throws it.
        try {
            jsonObject.put(StringDecoder.decode(""), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
