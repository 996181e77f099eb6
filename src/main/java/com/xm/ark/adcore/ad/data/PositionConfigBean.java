/*
 * fastjson-mapped bean holding one ad position's id, strategy id and position type; it is filled
 * either from JSON or by ResponseConverter.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The configuration of one ad position.
 */
public class PositionConfigBean {
    @JSONField(name = "positionId")
    public String positionId;
    @JSONField(name = "stgId")
    public String stgId;
    @JSONField(name = "adPositionType")
    public int adPositionType;
}
