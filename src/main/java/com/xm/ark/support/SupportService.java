/*
 * Opens the SDK's support screens (winning, sign-in, new-user, withdraw and sign-welfare
 * activities) by building an explicit Intent for each. It also hands a few calls straight to
 * FunctionEntrance, ExtraRewardController, AddCoinDialog and JddFirstDialog. Beans, raw JSON
 * strings and the SceneAdPath are packed as extras under encoded keys, and every intent gets
 * FLAG_ACTIVITY_NEW_TASK. Several methods start from SdkEnvironment's context rather than the
 * caller's. The class holds no state, so its methods can be called in any order.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.SdkEnvironment;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;
import com.xmiles.step_xmiles.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {

    /**
     * Creates an empty intent when the caller passes null, then sets the target class and the
     * flag. setFlags replaces any flags a caller-supplied intent already had, and setClass
     * replaces its component, but its extras are kept.
     */
    private void startActivityCommon(Context context, Class<?> destClass, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, destClass);
        // An activity started from a non-Activity context needs a new task, and callers may pass
        // such a context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }

    @Override
    public void LaunchGeneralDialog(Context context, int rday, String text, SceneAdPath scenePath) {
        Intent intent = new Intent();
        // An rday of 2 picks GeneralWinningDialog2; any other value, e.g. 0 or 1, picks
        // GeneralWinningDialog.
        if(rday==2){
            intent.setClass(context, GeneralWinningDialog2.class);
        }else{
            intent.setClass(context, GeneralWinningDialog.class);
        }
        // The text and the scene path go in as extras under encoded keys.
        intent.putExtra(StringDecoder.decode(""),
                text);
        intent.putExtra(StringDecoder.decode(""), scenePath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }

    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
    }

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        // Passing null makes startActivityCommon build a fresh intent with no extras.
        startActivityCommon(context, WithdrawActivity.class, null);
    }


    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean moduleExcitationBean) {
        // The decision comes from the controller instance that getIns returns for the SDK-wide
        // context, not from any caller-supplied context.
        return ExtraRewardController.getIns(SdkEnvironment.getContext())
                .needShowPlayEndDialog(moduleExcitationBean);
    }

    /**
     * 打开添加金币弹框
     *
     * @param context 上下文
     * @param params  参数
     */
    @Override
    public void openAddCoinDialog(Context context, JSONObject params) {
        AddCoinDialog.open(context, params);
    }

    @Override
    public void openJddDialog(Context context, int entry, long amount, SceneAdPath scenePath) {
        JddFirstDialog.open(context, entry, amount, scenePath);
    }

    @Override
    public void openSignFuliActivity(Context context, Intent params) {
        // The caller's intent is reused, so its extras reach SceneSdkSignFuliActivity while its
        // component and flags are overwritten.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, params);
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String lastTime) {
        ExtraRewardController.getIns(SdkEnvironment.getContext())
                .recordLastAutoShowRewardDialogTime(lastTime);
    }

    @Override
    public void showGeneralWinningDialog(String dataString, @NonNull SceneAdPath scenePath) {
        try {
            // dataString must parse as a JSON object; a malformed string throws JSONException,
            // which is caught and printed, so no dialog opens.
            JSONObject dataJSON = new JSONObject(dataString);
            // optString does not throw on a missing key but returns a default, so the dialog still
            // launches.
            String dialogData = dataJSON.optString(StringDecoder.decode(""));
            Intent intent = new Intent(SdkEnvironment.getContext(), GeneralWinningDialog.class);
            intent.putExtra(StringDecoder.decode(""), dialogData);
            intent.putExtra(StringDecoder.decode(""), scenePath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts directly from the SDK context and bypasses AppUtils.startActivitySafely,
            // unlike startActivityCommon and LaunchGeneralDialog.
            SdkEnvironment.getContext().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean bean
            , @NonNull SceneAdPath scenePath) {
        Intent intent = new Intent(SdkEnvironment.getContext(), GeneralWinningDialog2.class);
        // The bean is passed as an extra directly, with no JSON parsing step, unlike the String
        // overloads.
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), scenePath);
        SdkEnvironment.getContext().startActivity(intent);
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath scenePath) {
        Intent intent = new Intent(SdkEnvironment.getContext(), QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.putExtra(StringDecoder.decode(""), scenePath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkEnvironment.getContext().startActivity(intent);
    }

    @Override
    public void showSignInDialog(String dataString,SceneAdPath scenePath) {
        try {
            JSONObject dataJSON = new JSONObject(dataString);
            String dialogData = dataJSON.optString(StringDecoder.decode(""));
            // optInt yields 0 for a missing or non-numeric field. A type of 1 picks
            // ZjtxSignInDialog; any other value, including a missing field, picks SignInDialog.
            int type = dataJSON.optInt(StringDecoder.decode(""));
            if (type == 1) {
                Intent intent = new Intent(SdkEnvironment.getContext(), ZjtxSignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), dialogData);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), scenePath);
                SdkEnvironment.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(SdkEnvironment.getContext(), SignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), dialogData);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), scenePath);
                SdkEnvironment.getContext().startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showZjtxNewUserDialog(String dataJson) {
        Intent intent = new Intent();
        intent.setClass(SdkEnvironment.getContext(), ZjtxNewUserDialog.class);
        // The JSON string is passed through without parsing, unlike showSignInDialog(String,
        // SceneAdPath).
        intent.putExtra(StringDecoder.decode(""), dataJson);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Launched through AppUtils.startActivitySafely, whereas the neighbouring show methods
        // call startActivity on the SDK context themselves.
        AppUtils.startActivitySafely(SdkEnvironment.getContext(), intent);
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath scenePath) {
        Intent intent = new Intent(SdkEnvironment.getContext(), GeneralWinningDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), scenePath);
        SdkEnvironment.getContext().startActivity(intent);
    }

    @Override
    public void showSignInDialog(SignInDialogBean bean, SceneAdPath scenePath) {
        // A bean always opens SignInDialog; only the String overload can choose ZjtxSignInDialog.
        Intent intent = new Intent(SdkEnvironment.getContext(), SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.putExtra(StringDecoder.decode(""), scenePath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkEnvironment.getContext().startActivity(intent);
    }
}
