package com.xm.ark.base.common.events;

/** The answer to a withdrawal: 2 with the WithdrawBean, 3 on a network failure. */
public class WithdrawEvent extends BaseEvent {
    public WithdrawEvent(int what, Object data) {
        super(what, data);
    }
}
