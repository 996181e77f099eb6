/*
 * An immutable carrier: the message is set once and only read back.
 */
package com.xm.ark.support.functions.withdraw.data;

/** Why a withdrawal failed. */
public class WithdrawError {
    private final String message;

    public WithdrawError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
