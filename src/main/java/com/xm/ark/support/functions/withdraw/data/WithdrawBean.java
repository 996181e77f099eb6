package com.xm.ark.support.functions.withdraw.data;

/** The server's answer to a withdrawal: the coins left and the money still withdrawable. */
public class WithdrawBean {
    public int remainderCoin;
    public double extractableMoney;

    public int getRemainderCoin() {
        return remainderCoin;
    }

    public double getExtractableMoney() {
        return extractableMoney;
    }
}
