/*
 * Builds editable debug panel rows. Each row wraps an ISettingEdit, which supplies a title, a
 * default value and button and dialog texts. A new value is passed to its onChangeValue through
 * DebugModelItemEdit.changeValue, and the boolean says whether it was taken. JumpTestISettingEdit
 * fixes the four texts in its constructor and leaves only onChangeValue to subclasses.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * Makes the debug panel rows whose value can be edited.
 */
public class DebugModelItemEditFac {

    /**
     * Static, while createEditItem is an instance method; both give the same row type.
     */
    public static DebugModelItem createJumpEditItem(DebugModelItemEdit.JumpTestISettingEdit settingEdit) {
        return new DebugModelItemEdit(settingEdit);
    }

    public DebugModelItem createEditItem(DebugModelItemEdit.ISettingEdit settingEdit) {
        return new DebugModelItemEdit(settingEdit);
    }

    /** A row that keeps its edit, through which a new value is applied. */
    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit settingEdit;

        /**
         * Package-private, so code outside this package makes rows through the factory methods.
         */
        DebugModelItemEdit(ISettingEdit settingEdit) {
            this.settingEdit = settingEdit;
        }

        @Override
        public boolean changeValue(Context context, String value) {
            // Passes the context and value straight on; the result is the edit's own answer on
            // whether it accepts the value.
            return settingEdit.onChangeValue(context, value);
        }

        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            boolean onChangeValue(Context context, String value);

            String rightButtonShow();

            String editDialogTitleShow();
        }

        /** An edit whose texts are given up front. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String rightButton;
            private final String dialogTitle;

            /**
             * The parameters come in the order default value, title, right button, dialog title,
             * which differs from the order of the getters.
             */
            public JumpTestISettingEdit(String defaultValue, String title, String rightButton, String dialogTitle) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.rightButton = rightButton;
                this.dialogTitle = dialogTitle;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }
        }
    }
}
