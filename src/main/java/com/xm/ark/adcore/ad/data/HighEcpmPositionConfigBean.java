/*
 * Maps the high-eCPM pool configuration from JSON into success and error lists of its own item
 * types. basePoolConfigs and errorBasePoolConfigs reuse the item types from BottomAdPoolConfig for
 * base ads. Items carry a bid price line and a message on top of PositionConfigBean.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HighEcpmPositionConfigBean {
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
     *  基础广告的缓存成功配置
     */
    @JSONField(name = "basePoolConfigs")
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> basePoolConfigs;

    /**
     * 基础广告的缓存失败配置
     */
    @JSONField(name = "errorBasePoolConfigs")
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBasePoolConfigs;

    /**
     * bidLimitEcpm is a Double, so it stays null when the JSON has no bidEcpm.
     */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        /**
         * 竞价筛选的价格线
         */
        @JSONField(name = "bidEcpm")
        public Double bidLimitEcpm;
        /**
         * 错误信息
         */
        @JSONField(name = "msg")
        public String errorMsg;

        /**
         * This checks this class's own nested SuccessPositionConfigItem, not the one in
         * BottomAdPoolConfig.
         */
        public boolean isSuccess() {
            return this instanceof SuccessPositionConfigItem;
        }
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
