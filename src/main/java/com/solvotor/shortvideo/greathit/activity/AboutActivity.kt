/*
 * Shows the app version and links to the agreement and privacy pages. A hidden panel appears after
 * repeated taps on the app name and shows channel, device and SDK details. Tapping that panel
 * copies its text. onCreate sets the layout first, then showVersion fills the version and binds
 * every click listener. The countdown field is the only state the listeners share.
 */
package com.solvotor.shortvideo.greathit.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.xm.ark.base.services.IModuleSceneAdService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.support.functions.FunctionEntrance
import com.solvotor.shortvideo.greathit.R
import com.xmiles.tool.utils.ClipboardUtils

import com.xm.ark.adcore.core.SdkEnvironment
import unnamed.ChannelUtils

/**
 * des    : 关于我们
 */
class AboutActivity : Activity() {
    /**点击解锁次数*/
    private var clickCountdown: Int = 8

    /**
     * Must run after setContentView, since the lookups here and in bindClickListeners need the
     * inflated layout.
     */
    fun showVersion() {
        findViewById<TextView>(R.id.about_app_version).text = String.format("Version %s", AppUtils.getAppVersionName())
        bindClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        showVersion()
    }


    fun bindClickListeners() {
        findViewById<ImageView>(R.id.about_back).setOnClickListener { v ->
            finish()
        }

        findViewById<LinearLayout>(R.id.about_proto).setOnClickListener { v ->
            FunctionEntrance.launchAgreementPage(this)
        }

        findViewById<LinearLayout>(R.id.about_privacy).setOnClickListener { v ->
            FunctionEntrance.launchPolicyPage(this)
        }

        // The countdown starts at 8. Taps 1–8 lower it to 0, and from tap 5 (value 3) a toast
        // shows the remaining count. Tap 9 reveals the info. Further taps rebuild the same text,
        // because the counter stays at 0.
        findViewById<TextView>(R.id.about_app_name).setOnClickListener { v ->
            if (clickCountdown == 0) {
                findViewById<TextView>(R.id.app_info).visibility = View.VISIBLE
                //展示设备信息
                findViewById<TextView>(R.id.app_info).text = String.format(
                    "渠道：%s===%s 活动渠道：%s 设备:%s sdk版本:%s ",
                    ChannelUtils.getChannel(this),
                    ChannelUtils.getSubChannel(this),
                    SdkEnvironment.getActivityChannel(),
                    SdkEnvironment.getDeviceId(this),
                    ModuleService.getService(IModuleSceneAdService::class.java).getSDKVersionName()
                )
            } else {
                clickCountdown--
                if (clickCountdown <= 3) {
                    ToastUtils.showShort(String.format("还有%s展示设备信息", clickCountdown))
                }
            }
        }

        // The panel is hidden until the reveal, so in practice it can only be tapped to copy once
        // it is showing.
        findViewById<TextView>(R.id.app_info).setOnClickListener { v ->
            copyAppInfo(findViewById(R.id.app_info))
        }
    }

    private fun copyAppInfo(textView: TextView?) {
        // Copies nothing and shows no toast when the view is missing or its text is empty.
        if (textView == null || TextUtils.isEmpty(textView.text)) {
            return
        }
        ClipboardUtils.copyText(this, textView.text.toString())
        ToastUtils.showShort("复制成功")
    }
}
