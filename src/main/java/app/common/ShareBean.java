package app.common;

import app.callback.VisibilityListener;

/**
 * What the debug menu hands the share sheet: it carries no content, so picking friends or moments
 * only closes the sheet.
 */
public final class ShareBean implements VisibilityListener {
    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
