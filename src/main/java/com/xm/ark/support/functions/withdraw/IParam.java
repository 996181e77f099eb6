package com.xm.ark.support.functions.withdraw;

import com.xm.ark.support.functions.withdraw.controller.IWithdraw;

/** The parameters a withdrawal is given. */
public interface IParam {
    IWithdraw withdrawId(int id);
}
