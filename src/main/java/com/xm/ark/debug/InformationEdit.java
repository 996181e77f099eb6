/*
 * Assembles one debug panel of six editable entries for the Android ID, the configured version,
 * the version name, the user ID and the app version code, and returns it as a DebugModel bound to
 * the given activity. Each entry gives a title or label, a default value read from SdkEnvironment,
 * Machine or the scene-ad module service, and an onChangeValue callback. That callback checks the
 * typed text, then writes it to DebugDeviceId, DebugOptions or the SDK params, or only shows it in
 * a toast. Callbacks return true when they took the new value and false when they rejected it.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.core.SdkEnvironment;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.xmiles.step_xmiles.StringDecoder;

/**
 * 构建调试面板中的设备与应用信息编辑项
 */

public class InformationEdit {

    /**
     * Builds a new model on each call and caches nothing, so default values such as the current
     * Android ID are read when the panel is built.
     */
    public static DebugModel buildDebugModel(Activity activity) {

        // Read once and used as the initial value of both Android ID entries below.
        String androidId = Machine.getAndroidId(SdkEnvironment.getApplication());
        // Jump-edit entry that overrides the Android ID. Typing the decoded sentinel string
        // restores the real device Android ID. Any other text, including empty text, is stored
        // exactly as typed.
        DebugModelItem androidIdItem = DebugModelItemEditFac.createJumpEditItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                String newAndroidId = TextUtils.equals(StringDecoder.decode(""), value) ? Machine.getDeviceAndroidId(context) : value;
                // Stores the chosen ID through DebugDeviceId, then confirms with a short toast. It
                // always returns true, so no input is rejected.
                DebugDeviceId.setAndroidId(newAndroidId);
                ToastUtils.showShort(StringDecoder.decode(""));
                return true;
            }
        });

        // Same as the entry above, except that empty input is replaced by a decoded prefix
        // followed by the current epoch milliseconds. Two empty submissions a millisecond apart
        // therefore produce different IDs.
        DebugModelItem androidIdWithTimestampItem = DebugModelItemEditFac.createJumpEditItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                // The sentinel check runs first, so the sentinel restores the device ID instead of
                // being stored as text.
                if (TextUtils.equals(StringDecoder.decode(""), value)) {
                    value = Machine.getDeviceAndroidId(context);
                } else {
                    if (TextUtils.isEmpty(value)) {
                        value = StringDecoder.decode("") + System.currentTimeMillis();
                    }

                }
                DebugDeviceId.setAndroidId(value);
                ToastUtils.showShort(StringDecoder.decode(""));
                return true;
            }
        });

        // Edit entry for the configured version, prefilled from
        // SdkEnvironment.getConfiguredVersion().
        DebugModelItem configuredVersionItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return SdkEnvironment.getConfiguredVersion();
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                try {
                    // Parsed only to check the text; the result is discarded and the original text
                    // is what gets saved. Non-numeric text throws, which logs the stack trace and
                    // falls through to return false without saving. For example, "12" is saved as
                    // "12" and "1.2" is rejected.
                    Integer.parseInt(value);
                    if (!TextUtils.isEmpty(value)) {
                        // Matching the decoded sentinel clears the stored option to an empty
                        // string.
                        if (TextUtils.equals(StringDecoder.decode(""), value)) {
                            value = "";
                        }
                        DebugOptions.getInstance().setValue(StringDecoder.decode(""), value); // 保存该配置
                        ToastUtils.showShort(StringDecoder.decode(""));
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }
        });

        // Version-name entry whose default is the name formatted from the current version code.
        DebugModelItem versionNameItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return SdkEnvironment.formatVersionName(SdkEnvironment.getVersionCode());
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                try {
                    // The formatted name is only shown in a toast; this callback writes nothing
                    // itself. A NumberFormatException from formatting shows an error toast and
                    // rejects the edit.
                    String newVersionName = SdkEnvironment.formatVersionName(value);
                    ToastUtils.showShort(StringDecoder.decode("") + newVersionName);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(StringDecoder.decode(""));
                    return false;
                }
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }
        });

        // User ID entry. It defaults to the SDK user ID, or to the device Android ID when that ID
        // is null or empty.
        DebugModelItem userIdItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                String userId = SdkEnvironment.getParams().getUserId();
                return TextUtils.isEmpty(userId) ? Machine.getDeviceAndroidId(SdkEnvironment.getApplication()) : userId;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Null or empty input is rejected with a toast. Any non-empty text replaces the
                // user ID in the shared SDK params with no further checks.
                if (!TextUtils.isEmpty(value)) {
                    SdkEnvironment.getParams().setUserId(value);
                    return true;
                }
                ToastUtils.showShort(StringDecoder.decode(""));
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }
        });

        /*再此处进行差异化添加app版本号*/
        DebugModelItem appVersionCodeItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                // Defaults to the app version code from the module service, turned into text by
                // string concatenation.
                return ModuleService.getService(IModuleSceneAdService.class).getAppVersionCode() + "";
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                try {
                    // Same numeric check as the configured-version entry but with no sentinel
                    // handling. Only text that parses as an int is accepted, and it is saved as
                    // typed under its own option key.
                    Integer.parseInt(value);
                    if (!TextUtils.isEmpty(value)) {
                        DebugOptions.getInstance().setValue(StringDecoder.decode(""), value); // 保存该配置
                        ToastUtils.showShort(StringDecoder.decode(""));
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");

            }
        });

        // Titles the panel with a decoded string and appends the six entries in the order listed
        // here.
        return DebugModel.newDebugModel(activity, StringDecoder.decode("")).appendItem(androidIdItem).appendItem(androidIdWithTimestampItem)
                .appendItem(configuredVersionItem).appendItem(versionNameItem).appendItem(userIdItem).appendItem(appVersionCodeItem);
    }


}
