/*
 * Click handler that does nothing; a single static instance is provided for reuse.
 */
package app.navigation.douyin;

import android.view.View;

public final class DouyinNoOpClickListener implements View.OnClickListener {
    public static final DouyinNoOpClickListener instance = new DouyinNoOpClickListener();

    @Override
    public final void onClick(View v) {

    }
}
