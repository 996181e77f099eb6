/*
 * Static converters from protobuf responses to the plain beans the SDK uses: one for the global
 * configuration and one for the configuration of a single ad position. The private constructor
 * means the class is never instantiated.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns the server's protobuf answers into the SDK's beans.
 */
public final class ResponseConverter {

    private ResponseConverter() {
    }

    public static GlobalConfigBean toGlobalConfigBean(GlobalConfigBeanPb.Resp resp) {
        GlobalConfigBean bean = new GlobalConfigBean();
        // The repeated and map fields are copied into a new ArrayList and HashMap, so the bean
        // holds collections it can change, unlike protobuf's read-only ones.
        bean.filterUploadEventList = new ArrayList<>(resp.getFilterUploadEventListList());
        bean.onlySpecialGroupUploadStatistics = resp.getOnlySpecialGroupUploadStatistics();
        bean.preloadStrategy = new HashMap<>(resp.getPreloadStrategyMap());
        return bean;
    }

    public static PositionConfigBean toPositionConfigBean(AdConfigProto.AdConfigResp resp) {
        PositionConfigBean bean = new PositionConfigBean();
        // Protobuf getters return an empty string or 0 for unset fields rather than null, so these
        // three fields are never null after conversion.
        bean.positionId = resp.getPositionId();
        bean.stgId = resp.getStgId();
        bean.adPositionType = resp.getAdPositionType();
        return bean;
    }
}
