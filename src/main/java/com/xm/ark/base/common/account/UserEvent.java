package com.xm.ark.base.common.account;

import com.xm.ark.base.common.events.BaseEvent;

/** The answer to a user info request: 2 with the UserInfoBean, 3 on a network failure. */
public class UserEvent extends BaseEvent {
    public UserEvent(int what, Object data) {
        super(what, data);
    }
}
