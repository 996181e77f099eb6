package com.xm.ark.adcore.ad.statistics.bean;

/** One statistics event sent to the server. */
public class StatisticsEvent {
    public String eventType;
    public String adId;
    public String errorMessage;
}
