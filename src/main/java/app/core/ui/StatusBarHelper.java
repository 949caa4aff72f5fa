package app.core.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Styles the status bar of a screen: drawn over by the content with the given colour (transparent
 * for null), and dark icons on the light app theme.
 */
public final class StatusBarHelper {
    public static final StatusBarHelper instance = new StatusBarHelper();

    public void applyStatusBar(Activity activity, Integer color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color != null ? color : Color.TRANSPARENT);
    }

    public void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
