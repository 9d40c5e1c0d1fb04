package com.jalralio.zhaochuanwang;

/**
 * Posted on the activity's bus by its fragments: 1 when the splash ends, 2 when the guide ends.
 */
public class XViewFragmentEvent {
    private final int type;

    public XViewFragmentEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
