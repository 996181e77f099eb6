package com.xm.ark.support.functions.WinningDialog;

import com.xm.ark.support.functions.SupportScreen;

/** The winning dialog. */
public class GeneralWinningDialog extends SupportScreen {
}
