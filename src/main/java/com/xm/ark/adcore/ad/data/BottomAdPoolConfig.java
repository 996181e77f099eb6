/*
 * Holds the bottom ad pool configuration that fastjson parses: one list of items for successful
 * pulls and one for failed pulls. Each item is a PositionConfigBean with a base ad count and a
 * message, and its concrete subclass tells which outcome it belongs to.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 底部广告缓存池配置
 */
public class BottomAdPoolConfig {
    /**
     * 广告缓存配置
     */
    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> successPoolConfigs;

    /**
     * 广告失败缓存配置
     */
    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    /**
     * fastjson uses the no-argument constructor to create the object before it fills the fields.
     */
    public BottomAdPoolConfig() {
    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> successPoolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.successPoolConfigs = successPoolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    public static class BottomAdPoolConfigItem extends PositionConfigBean{
        /**
         * 基础广告缓存数量
         */
        @JSONField(name = "baseAdCount")
        public int minCacheAdCount;
        /**
         * 错误信息
         */
        @JSONField(name = "msg")
        public String errorMsg;

        /**
         * The result comes only from the runtime type, so a plain BottomAdPoolConfigItem or an
         * ErrorPositionConfigItem returns false.
         */
        public boolean isSuccess() {
            return this instanceof SuccessPositionConfigItem;
        }

    }

    /**
     * 拉取成功时的配置项
     */
    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem{

    }

    /**
     * 拉取失败时的配置项
     */
    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem{

    }
}
