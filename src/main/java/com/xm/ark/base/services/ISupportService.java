/*
 * Declares the support actions, from dialogs to pages, that ModuleService serves through
 * SupportService; most dialog calls take a SceneAdPath naming where they were opened from.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public interface ISupportService {
    void LaunchGeneralDialog(Context context, int rday, String text, SceneAdPath scenePath);

    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);

    void launchWithdrawActivity(Context context);

    boolean needShowPlayEndDialog(AdModuleExcitationBean moduleExcitationBean);

    void openAddCoinDialog(Context context, JSONObject params);

    /**
     * JddFirstDialog.open takes the same entry, amount and path and puts them into Intent extras.
     */
    void openJddDialog(Context context, int entry, long amount, SceneAdPath scenePath);

    void openSignFuliActivity(Context context, Intent params);

    /**
     * Takes the time as a string; ExtraRewardController parses such a value with Long.parseLong
     * and falls back to 0.
     */
    void recordLastAutoShowRewardDialogTime(String lastTime);

    /**
     * Overloaded with a GeneralWinningDialogBean form; a literal null first argument does not
     * compile, because both overloads match.
     */
    void showGeneralWinningDialog(String dataString, SceneAdPath scenePath);

    void showGeneralWinningDialog2(GeneralWinningDialogBean bean, SceneAdPath scenePath);

    void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath scenePath);

    /**
     * Overloaded with a SignInDialogBean form, so a literal null first argument is ambiguous here
     * too.
     */
    void showSignInDialog(String dataString, SceneAdPath scenePath);

    void showZjtxNewUserDialog(String dataJson);

    void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath scenePath);

    void showSignInDialog(SignInDialogBean bean, SceneAdPath scenePath);
}
