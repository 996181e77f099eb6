package com.xm.ark.base.common.account;

/** The user's account as the server keeps it. */
public class UserInfoBean {
    public CoinBean userCoin;
    /** Money that can be withdrawn. */
    public double balance;

    public CoinBean getUserCoin() {
        return userCoin;
    }

    public double getBalance() {
        return balance;
    }
}
