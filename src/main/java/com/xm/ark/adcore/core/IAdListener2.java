/*
 * Extends IAdListener with callbacks for show failure, stimulate failure and extra reward, each
 * receiving an info object.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.AdExtraRewardInfo;
import com.xm.ark.adcore.core.bean.ErrorInfo;

public interface IAdListener2 extends IAdListener{

    void onAdShowFailed(ErrorInfo errorInfo);


    void onStimulateFail(ErrorInfo errorInfo);


    void onAdExtraReward(AdExtraRewardInfo info);

}
