/*
 * The user's coin totals, overall and for today, kept in public fields that also have getters.
 */
package com.xm.ark.base.common.account;

/** The user's coins. */
public class CoinBean {
    public int coin;
    public int todayCoin;

    public int getCoin() {
        return coin;
    }

    public int getTodayCoin() {
        return todayCoin;
    }
}
