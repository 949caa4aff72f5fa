/*
 * Shows the user's play-home summary and task states. initViews binds the views, sets the fixed
 * task texts and attaches the click handlers. Each onResume with a stored token requests the info
 * from the API. The request runs through the scheduler and response transformers, is bound to the
 * HomeActivity's destroy lifecycle, and is delivered to PlayHomeInfoCallback, which passes the
 * data to the static showPlayHomeInfo. That method fills the counts and money values and switches
 * each task button between an active and a done state.
 */
package app.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.ApiClient;
import app.data.UserDataManager;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.image.ImageLoaderKt;
import app.playcenter.network.ApiService;
import clip.ui.BaseLazyFragment;
import com.uber.autodispose.FlowableSubscribeProxy;
import com.syrator.R;
import com.syrator.model.PlayHomeInfo;
import com.syrator.module.home.HomeActivity;
import unnamed.ActionClickListener;

import java.util.HashMap;

public final class PlayHomeFragment extends BaseLazyFragment {
    /**
     * The view fields are public and set only in initViews, because showPlayHomeInfo reads them
     * through its fragment parameter; they stay null until initViews runs with a non-null root.
     */
    public TextView tvCardCount;
    public TextView tvRedMoney;
    public TextView tvTimes;
    public TextView tvSign;
    public TextView btnSign;
    public TextView tvCoupon;
    public TextView btnDoCoupon;
    public TextView tvNewOrder;
    public TextView btnNewOrder;
    public TextView tvBrowser;
    public TextView btnBrowser;
    public ImageView ivAvatar;
    public TextView tvAllMoney;
    public HashMap viewCache2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_fl;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // With a null root, no view is bound and no listener is attached.
        if (rootView != null) {
            this.ivAvatar = rootView.findViewById(R.id.ivAvatar);
            this.tvAllMoney = rootView.findViewById(R.id.tvAllMoney);
            this.tvCardCount = rootView.findViewById(R.id.tvCardCount);

            this.tvRedMoney = rootView.findViewById(R.id.tvRedMoney);

            this.tvTimes = rootView.findViewById(R.id.tvTimes);
            this.tvSign = rootView.findViewById(R.id.tvSign);
            // Html.fromHtml turns the font tag into styled text, so the trailing bonus part is
            // drawn in the given color.
            this.tvSign.setText(Html.fromHtml("\u575a\u6301\u7b7e\u5230\u4e00\u5468 <font color=#FF3609>+4\u6b21</font> "));
            this.btnSign = rootView.findViewById(R.id.btnSign);
            this.tvCoupon = rootView.findViewById(R.id.tvCoupon);
            this.tvCoupon.setText(Html.fromHtml(""));
            this.btnDoCoupon = rootView.findViewById(R.id.btnDoCoupon);
            this.tvNewOrder = rootView.findViewById(R.id.tvNewOrder);
            this.tvNewOrder.setText(Html.fromHtml("\u5b8c\u6210\u4e00\u7b14\u8ba2\u5355\u5e76\u786e\u8ba4\u6536\u8d27  <font color=#FF3609>+2\u6b21</font> "));
            this.btnNewOrder = rootView.findViewById(R.id.btnNewOrder);
            this.tvBrowser = rootView.findViewById(R.id.tvBrowser);
            this.tvBrowser.setText(Html.fromHtml("\u9605\u8bfb\u653b\u7565\u70b9\u51fb\u6211\u5df2\u9605\u8bfb <font color=#FF3609>+1\u6b21</font> "));
            this.btnBrowser = rootView.findViewById(R.id.btnBrowser);
            // All five listeners are the same class with the same root view; only the integer
            // index, 0 to 4, tells them apart.
            this.btnNewOrder.setOnClickListener(new ActionClickListener(0, rootView));
            LinearLayout timesLayout = rootView.findViewById(R.id.llWuTimes);
            timesLayout.setOnClickListener(new ActionClickListener(1, rootView));
            LinearLayout redPackageLayout = rootView.findViewById(R.id.llRedpackage);
            redPackageLayout.setOnClickListener(new ActionClickListener(2, rootView));
            LinearLayout taskLayout = rootView.findViewById(R.id.llTsk);
            taskLayout.setOnClickListener(new ActionClickListener(3, rootView));
            LinearLayout wuRedLayout = rootView.findViewById(R.id.llWuRed);
            wuRedLayout.setOnClickListener(new ActionClickListener(4, rootView));
        }
    }

    private void getPlayHomeInfo() {

        Activity activity = this.getMActivity();

        // The request is skipped when no host activity is available.
        if (activity != null) {
            // The cast requires the host to be a HomeActivity, otherwise it throws
            // ClassCastException. Binding with autoDisposeOnDestroy ends the subscription when
            // that activity is destroyed.
            FlowableSubscribeProxy call = (FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class).getPlayHomeInfo().compose(SchedulerTransformer.instance).compose(ResponseTransformer.instance).as(((HomeActivity) activity).autoDisposeOnDestroy());

            // The activity is passed as both host and context, and both false flags go to
            // ToastObserver's toast and loading parameters.
            PlayHomeInfoCallback callback = new PlayHomeInfoCallback(activity,activity,false,false,this);
            call.subscribe(callback);
        }
    }

    /**
     * Static so that the callback can call it with the fragment it holds. The activity is checked
     * again because the response arrives asynchronously.
     */
    public static final void showPlayHomeInfo(PlayHomeFragment fragment, PlayHomeInfo entity) {

        Activity activity = fragment.getMActivity();
        if (activity != null) {
            ImageLoaderKt.load(
              fragment.ivAvatar, activity,
              entity.getAvatar(), R.mipmap.default_avatar);
            // Numbers become text by string concatenation; for example, a card count of 3 becomes
            // "3" followed by a unit character.
            fragment.tvTimes.setText("" + entity.getRedpacket_times() + "");
            fragment.tvRedMoney.setText("" + entity.getMoney());
            fragment.tvCardCount.setText("" + entity.getCard() + '\u5f20');
            fragment.tvAllMoney.setText("" + entity.getTlj() + '\u5143');
            // A value of 0 means the task is still open, so its button stays clickable
            if (entity.getSigned() == 0) {
                fragment.btnSign.setText("");
                fragment.btnSign.setBackgroundResource(R.mipmap.wf_an2);
                fragment.btnSign.setOnClickListener(new SignClickListener(fragment, entity));
            } else {
                fragment.btnSign.setText("");
                fragment.btnSign.setBackgroundResource(R.mipmap.wf_an3);
                fragment.btnSign.setOnClickListener(null);
            }

            // The searched flag drives btnDoCoupon the same way, using a HomeClickListener while
            // the flag is 0.
            if (entity.getSearched() == 0) {
                fragment.btnDoCoupon.setText("");
                fragment.btnDoCoupon.setBackgroundResource(R.mipmap.wf_an2);
                fragment.btnDoCoupon.setOnClickListener(new HomeClickListener(fragment, entity));
            } else {
                fragment.btnDoCoupon.setText("");
                fragment.btnDoCoupon.setBackgroundResource(R.mipmap.wf_an3);
                fragment.btnDoCoupon.setOnClickListener(null);
            }

            // The readme flag drives btnBrowser the same way, using a BrowserClickListener while
            // the flag is 0.
            if (entity.getReadme() == 0) {
                fragment.btnBrowser.setText("");
                fragment.btnBrowser.setBackgroundResource(R.mipmap.wf_an2);
                fragment.btnBrowser.setOnClickListener(new BrowserClickListener(fragment, entity));
            } else {
                fragment.btnBrowser.setText("");
                fragment.btnBrowser.setBackgroundResource(R.mipmap.wf_an3);
                fragment.btnBrowser.setOnClickListener(null);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs only when a token is stored, and runs again on every resume, so the
        // button states are refreshed each time the fragment becomes visible.
        if (UserDataManager.Companion.getGET_INSTANCE().getHasToken()) {
            this.getPlayHomeInfo();
        }

    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache2;
        // The null check lets this run safely when the map was never created.
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Data is loaded in onResume rather than here.
     */
    @Override
    public void loadData() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the superclass has torn down the view.
        clearViewCache();
    }

}
