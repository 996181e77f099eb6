/*
 * Shows a withdrawal screen that loads the user's coins and balance from the network, displays
 * them, and submits a withdrawal when the button is tapped. Replies arrive through EventBus.
 * onCreate registers the activity and starts the user-info request, and the two handleEvent
 * methods hide the progress dialog and refresh the displayed values. coinCount is the shared
 * state: setTotalCoin uses it to choose the button background, and tryWithdraw and onResume
 * compare it with the 10000-coin minimum. When qualification is missing, tryWithdraw requests it,
 * and onResume submits later if the screen returns qualified.
 */
package com.xm.ark.support.functions.withdraw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.SdkEnvironment;
import com.xm.ark.adcore.utils.common.CoinTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;
import com.xmiles.step_xmiles.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Asset path of the font that initView applies to both number views.
     */
    private static final String fontAssetName = StringDecoder.decode("");

    private TextView totalCoinTv;
    private TextView canWithdrawTv;
    private TextView todayRewardTv;

    /**
     * 标记进入界面的时候是不是就有体现资格
     */
    private boolean withdrawReady;
    private View withdrawButton;
    /**
     * Last known coin count, taken from user-info and withdraw replies. setTotalCoin reads this
     * field rather than its argument, so callers assign it before calling setTotalCoin.
     */
    private int coinCount;
    /**
     * Lets onResume ignore the resume that directly follows onCreate, so the auto-withdraw check
     * only runs when the user comes back to the screen.
     */
    private boolean firstResume = true;

    private void initView() {
        TextView textView = findViewById(R.id.withdraw_dialog_my_coin_title);
        CoinTextUtils.applyCoinName(textView);

        findViewById(R.id.sceneadsdk_withdraw_dialog_close_btn).setOnClickListener(this);
        withdrawButton = findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn);
        withdrawButton.setOnClickListener(this);

        // Loaded once and shared by the total-coin and withdrawable-amount views.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), fontAssetName);
        totalCoinTv = findViewById(R.id.sceneadsdk_withdraw_total_coin_tv);
        totalCoinTv.setTypeface(typeface);
        todayRewardTv = findViewById(R.id.sceneadsdk_withdraw_today_reward_tv);
        // Shows zero until the user-info reply arrives.
        setTodayReward(0);

        canWithdrawTv = findViewById(R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv);
        canWithdrawTv.setTypeface(typeface);
        setCanWithdrawText(StringDecoder.decode(""));
    }

    private void tryWithdraw() {
        // Rechecked and stored on each tap, so onResume can tell that qualification was missing
        // when the user left the screen.
        withdrawReady = SdkEnvironment.hasWithdrawQualification();
        if (withdrawReady) {
            // 10000 is the minimum. For example, 9999 coins shows a toast built from the coin name
            // and 10000, while 10000 coins submits the withdrawal.
            if (coinCount >= 10000) {
                doWithdraw();
            } else {
                String coinName = CoinTextUtils.getCoinName();
                ToastUtils.makeText(WithdrawActivity.this, String.format(StringDecoder.decode(""), coinName, 10000), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Nothing is submitted here. onResume submits later if qualification has been granted
            // and the coins still meet the minimum.
            SdkEnvironment.requestWithdrawQualification();
        }
    }

    private void setCanWithdrawText(String money) {
        if (null != canWithdrawTv) {
            Resources resources = this.getApplicationContext().getResources();
            String text = resources.getString(R.string.sceneadsdk_withdraw_dialog_can_withdraw_text);
            text = String.format(text, money);
            SpannableString spannableString = new SpannableString(text);
            // Enlarges only the first character of the formatted text to 24, with the true flag
            // meaning dip units.
            spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            canWithdrawTv.setText(spannableString);
        }
    }

    private void setTotalCoin(int coin) {
        if (totalCoinTv != null) {
            totalCoinTv.setText(String.valueOf(coin));
        }

        if (withdrawButton != null) {
            // Compares the coinCount field, not the coin parameter; both callers assign the field
            // first, so the two values agree.
            if (coinCount >= 10000) {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_winning_dialog_double_reward_btn_bg);
            } else {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_withdraw_dialog_disable);
            }
        }
    }

    private void doWithdraw() {
        // The dialog stays up until handleEvent(WithdrawEvent) receives what 2 or 3.
        showDialog();
        WithdrawController.getIns(this).withdraw();
    }

    private void loadUserInfo() {
        // The reply comes back as a UserEvent, and handleEvent(UserEvent) hides this dialog.
        showDialog();
        ModuleService.getService(IUserService.class).getUserInfoFromNet(null);
    }

    private void setTodayReward(int todayCoin) {
        if (null == todayRewardTv) return;
        Context application = getApplicationContext();
        Resources resources = application.getResources();
        String todayRewardStr = resources.getString(R.string.sceneadsdk_withdraw_total_reward_text);
        todayRewardStr = CoinTextUtils.replaceCoinName(todayRewardStr);
        // The coin-name placeholder is replaced first, then the count fills the remaining format
        // specifier.
        todayRewardStr = String.format(todayRewardStr, todayCoin);
        todayRewardTv.setText(todayRewardStr);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations removes the exit transition.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_activity_withdraw);
        initView();
        // Registering before loadUserInfo sends its request ensures the UserEvent reply has a
        // subscriber.
        EventBus.getDefault().register(this);
        loadUserInfo();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events posted after destruction are no
        // longer delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.sceneadsdk_withdraw_dialog_close_btn) {
            finish();

        } else if (viewId == R.id.sceneadasdk_withdraw_dialog_withdraw_btn) {
            tryWithdraw();

        }
        // Reports whichever view was clicked to the analytics helper after handling it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent userEvent) {
        // Ignores events that arrive after the activity is destroyed.
        if (userEvent == null || isDestory()) {
            return;
        }

        int what = userEvent.getWhat();
        switch (what) {

            // what 3 is a failed network query: only the dialog is closed, and the shown values
            // stay as they were.
            case 3:
                // 查询用户余额网络异常
                hideDialog();
                break;

            case 2:
                // 查询用户余额网络回调
                hideDialog();
                Object data = userEvent.getData();
                if (null != data) {
                    // Any non-null payload with what 2 is assumed to be a UserInfoBean.
                    UserInfoBean userInfoBean = (UserInfoBean)data;
                    CoinBean userCoin = userInfoBean.getUserCoin();
                    if (userCoin != null) {
                        this.coinCount = userCoin.getCoin();
                        setTotalCoin(coinCount);
                        setTodayReward(userCoin.getTodayCoin());
                    }

                    // The balance is updated even when the user has no coin bean.
                    setCanWithdrawText(String.valueOf(userInfoBean.getBalance()));
                }
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WithdrawEvent withdrawEvent) {
        if (withdrawEvent == null || isDestory()) {
            return;
        }

        int what = withdrawEvent.getWhat();

        // The cast runs before the switch, so every WithdrawEvent payload must be a WithdrawBean
        // or null.
        WithdrawBean withdrawBean = (WithdrawBean) withdrawEvent.getData();
        switch (what) {

            case 3:
                // 提现网络异常
                hideDialog();
                break;

            case 2:
                // 提现网络回调
                hideDialog();
                if (withdrawBean != null) {
                    // The coins left after the withdrawal replace coinCount and can switch the
                    // button to its disabled background.
                    this.coinCount = withdrawBean.getRemainderCoin();
                    setTotalCoin(coinCount);
                    setCanWithdrawText(String.valueOf(withdrawBean.getExtractableMoney()));
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Submits once when the user returns newly qualified. For example, a tap at 12000 coins
        // without qualification leaves withdrawReady false; on a later resume with qualification
        // granted, the whole condition is true and doWithdraw runs. Setting withdrawReady stops
        // later resumes from repeating it.
        if (!firstResume && SdkEnvironment.hasWithdrawQualification() && !withdrawReady && coinCount >= 10000) {
            withdrawReady = true;
            doWithdraw();
        }
        firstResume = false;
    }
}
