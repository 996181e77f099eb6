/*
 * An About screen that shows the app version, links to the agreement and privacy pages, and hides
 * a device and channel info panel that appears after repeated taps on the app name. Tapping the
 * revealed panel copies its text. onCreate sets the layout first. It then calls showVersion, which
 * fills in the version and binds all click listeners. The findViewById calls therefore need the
 * layout to be set before they run. The tap counter is the only state kept between clicks.
 */
package com.midaza.shortvideo.greathit.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ToastUtils
import com.midaza.shortvideo.greathit.R
import com.xm.ark.adcore.core.SdkEnvironment
import com.xm.ark.base.services.IModuleSceneAdService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.support.functions.FunctionEntrance
import com.xmiles.tool.utils.ClipboardUtils

import unnamed.ChannelUtils

class AboutActivity : Activity() {

    // 剩余点击应用名的次数，归零后显示设备信息
    var deviceInfoClickCount = 8

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        showVersion()
    }

    // 点击复制文字
    fun copyText(view: TextView?) {
        // A null view or empty text does nothing: nothing is copied and no toast is shown.
        if (view != null && !TextUtils.isEmpty(view.text)) {
            ClipboardUtils.copyText(this, view.text.toString())
            ToastUtils.showShort("复制成功")
        }
    }

    fun showVersion() {
        findViewById<TextView>(R.id.about_app_version).text =
            String.format("Version %s", AppUtils.getAppVersionName())
        // Listener binding happens only through this call, so any new caller of showVersion would
        // bind the listeners again.
        bindClickListeners()
    }

    fun bindClickListeners() {
        findViewById<ImageView>(R.id.about_back).setOnClickListener { v: View? ->
            finish()
        }

        findViewById<LinearLayout>(R.id.about_proto)
            .setOnClickListener { v: View? ->
                FunctionEntrance.launchAgreementPage(this)
            }

        findViewById<LinearLayout>(R.id.about_privacy).setOnClickListener { v: View? ->
            FunctionEntrance.launchPolicyPage(this)
        }

        findViewById<TextView>(R.id.about_app_name).setOnClickListener { v: View? ->
            if (deviceInfoClickCount == 0) {
                findViewById<TextView>(R.id.app_info).visibility = View.VISIBLE
                val moduleSceneAdService =
                    ModuleService.getService(IModuleSceneAdService::class.java)
                findViewById<TextView>(R.id.app_info).text = String.format(
                    "渠道：%s===%s 活动渠道：%s 设备:%s sdk版本:%s ",
                    ChannelUtils.getChannel(this),
                    AppUtils.getAppVersionName(),
                    SdkEnvironment.getActivityChannel(),
                    DeviceUtils.getModel(),
                    moduleSceneAdService.sdkVersionName
                )
            } else {
                deviceInfoClickCount -= 1
                // The countdown toast appears only near the end, after the decrement brings the
                // count to 3, 2, 1 and then 0.
                if (deviceInfoClickCount <= 3) {
                    ToastUtils.showShort(
                        String.format(
                            "还有%s展示设备信息",
                            deviceInfoClickCount
                        )
                    )
                }
            }
        }
        // This listener is bound from the start, so tapping app_info copies whatever text it
        // currently holds.
        findViewById<TextView>(R.id.app_info).setOnClickListener { v: View? ->
            copyText(findViewById<TextView>(R.id.app_info))
        }
    }
}
