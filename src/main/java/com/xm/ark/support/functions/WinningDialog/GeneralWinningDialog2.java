package com.xm.ark.support.functions.WinningDialog;

import com.xm.ark.support.functions.SupportScreen;

/** The winning dialog of the second reward day. */
public class GeneralWinningDialog2 extends SupportScreen {
}
