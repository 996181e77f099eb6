/*
 * Mutable description of an ad configuration request: position, session id, real-time bid type,
 * strategy type, a cached price and a map of highest bid eCPM values. Each setter returns this, so
 * a request can be built in one chained expression. The getters return the fields as they were
 * set: null or 0 for any field never set.
 */
package com.xm.ark.adcore.ad.controller;

import java.util.Map;

/**
 * What an ad configuration request asks for.
 */
public class AdRequestInfo {
    private String position;
    private String sessionId;
    private int realTimeBidType;
    private int stgType;
    /**
     * Boxed Double, so null can mark a missing cached price apart from 0.0.
     */
    private Double cachePrice;
    /**
     * The setter stores the reference it is given, so later changes the caller makes to the map
     * show through the getter.
     */
    private Map<String, Double> maxBidEcpmMap;

    public String getPosition() {
        return position;
    }

    public AdRequestInfo setPosition(String position) {
        this.position = position;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public AdRequestInfo setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public int getRealTimeBidType() {
        return realTimeBidType;
    }

    public AdRequestInfo setRealTimeBidType(int realTimeBidType) {
        this.realTimeBidType = realTimeBidType;
        return this;
    }

    public int getStgType() {
        return stgType;
    }

    public AdRequestInfo setStgType(int stgType) {
        this.stgType = stgType;
        return this;
    }

    public Double getCachePrice() {
        return cachePrice;
    }

    public AdRequestInfo setCachePrice(Double cachePrice) {
        this.cachePrice = cachePrice;
        return this;
    }

    public Map<String, Double> getMaxBidEcpmMap() {
        return maxBidEcpmMap;
    }

    public AdRequestInfo setMaxBidEcpmMap(Map<String, Double> maxBidEcpmMap) {
        this.maxBidEcpmMap = maxBidEcpmMap;
        return this;
    }
}
