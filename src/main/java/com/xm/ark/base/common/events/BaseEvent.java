package com.xm.ark.base.common.events;

/**
 * An EventBus event: what happened (2 an answer, 3 a network failure) and its data.
 */
public class BaseEvent {
    private final int what;
    private final Object data;

    public BaseEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
