package app.callback;

/**
 * show hide callback
 */
public interface VisibilityListener {
    void onShow();
    void onHide();
};
