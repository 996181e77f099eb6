package com.xm.ark.support.functions.zjtxNewUserDialog;

import com.xm.ark.support.functions.SupportScreen;

/** The new user dialog. */
public class ZjtxNewUserDialog extends SupportScreen {
}
