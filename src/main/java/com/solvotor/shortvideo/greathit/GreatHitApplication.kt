/*
 * Runs once when the app process starts: it readies the utility library, reads the install channel
 * and starts the ad SDK with a product id, that channel and the policy and agreement page
 * addresses.
 */
package com.solvotor.shortvideo.greathit

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.adcore.core.SdkEnvironment
import unnamed.ChannelUtils

/**
 * Starts the ad/reward SDK with the app's ids, channel and pages.
 */
class GreatHitApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // This runs before the SDK starts, so the utilities are ready for anything that init uses.
        Utils.init(this)
        // The one channel value is passed both as the channel and as the activity channel.
        val channel = ChannelUtils.getChannel(this)
        SdkEnvironment.init(
            this, SceneAdParams()
                .setPrdId("17305")
                .setChannel(channel)
                .setActivityChannel(channel)
                .setPolicyPageUrl("https://greathit.example/policy.html")
                .setAgreementPageUrl("https://greathit.example/agreement.html")
        )
    }
}
