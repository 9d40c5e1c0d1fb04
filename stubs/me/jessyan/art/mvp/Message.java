package me.jessyan.art.mvp;

/**
 * Stand-in for MVPArt's Message: a what code and an obj delivered to the IView it was obtained
 * for.
 */
public class Message {
    public int what;
    public Object obj;
    private IView target;

    public static Message obtain(IView target) {
        Message message = new Message();
        message.target = target;
        return message;
    }

    public void handleMessageToTargetUnrecycle() {
        target.handleMessage(this);
    }

    public void handleMessageToTarget() {
        handleMessageToTargetUnrecycle();
        recycle();
    }

    public void recycle() {
        what = 0;
        obj = null;
        target = null;
    }
}
