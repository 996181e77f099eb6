/*
 * Maps preload settings from JSON: how many ads to preload, and a list of position and mixed
 * position id pairs.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.List;

public class PreLoadBean {

    //预加载的数量
    @JSONField(name = "count")
    public int adLoadQueueSize;

    @JSONField(name = "positionList")
    public List<AdConfigBean> positionList;

    public static class AdConfigBean {
        @JSONField(name = "positionId")
        public String adPosId;
        @JSONField(name = "mixPositionId")
        public String vAdPosId;

        @Override
        public String toString() {
            // Joins decoded label strings with both ids; a null id prints as "null".
            return StringDecoder.decode("") + adPosId + "'" +
                    StringDecoder.decode("") + vAdPosId + '\'' +
                    '}';
        }
    }
}
