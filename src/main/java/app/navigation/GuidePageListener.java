/*
 * Page-change listener for the guide ViewPager that reveals the btnGoin button. Only
 * onPageScrolled does any work; the other two callbacks have empty bodies.
 */
package app.navigation;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.syrator.R;
import com.syrator.module.GuideActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GuidePageListener implements ViewPager.OnPageChangeListener {
    public final GuideActivity activity;

    public GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Show the enter button once the last guide page is reached
        if (position == (GuideActivity.getGuideViews(activity).size() - 1)) {
            Button btnGoin;
            btnGoin = (Button) activity.findCachedView(R.id.btnGoin);
            Intrinsics.checkExpressionValueIsNotNull(btnGoin, "btnGoin");
            // Visibility is only ever set to VISIBLE here and never reset. With three guide views,
            // scrolling from position 2 shows the button.
            btnGoin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }
}
