package com.xm.ark.adcore.ad.loader.config;

import java.util.List;
import java.util.Map;

/**
 * The SDK's global configuration from the server.
 */
public class GlobalConfigBean {
    /** Events that are not to be uploaded. */
    public List<String> filterUploadEventList;
    /** 1: only the special group uploads statistics. */
    public int onlySpecialGroupUploadStatistics;
    /** Ad position -> id of its preload strategy. */
    public Map<String, String> preloadStrategy;
}
