/*
 * Four stage callbacks, each delivering one text message to the implementer.
 */
package app.callback;

/**
 * 文本消息通知监听
 */
public interface MessageListener {
    void onStart(String message);
    void onError(String message);
    void onSuccess(String message);
    void onCancel(String message);
}
