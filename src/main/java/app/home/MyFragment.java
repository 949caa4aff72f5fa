/*
 * Shows the signed-in user's profile page: it binds the layout's views once, requests user info on
 * every resume while a token is held, and fills the avatar, nickname, activity count, wallet
 * amounts and a four-column grid of navigation entries. The request is sent from getUserInfo with
 * a UserInfoCallback that is given this fragment, while bindUserInfo is static and draws only on
 * what is already in the userInfo field, so that field must be set before it runs. The context
 * field gates both the request and the binding. NavAdapter draws one tile per navigation entry and
 * marks the message entry when unread messages exist.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConstants;
import app.adapter.DataAdapter;
import app.clipboard.PushConfig;
import app.data.ApiClient;
import app.data.UserDataManager;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.image.ImageLoaderKt;
import app.playcenter.network.ApiService;
import clip.ui.BaseLazyFragment;
import app.widget.GridItemDecoration;
import com.syrator.R;
import com.syrator.model.UserInfo;
import com.syrator.module.home.HomeActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

public final class MyFragment extends BaseLazyFragment {
    public RecyclerView recyclerView;
    public ImageView settingsIcon;
    public TextView withdrawView;
    public ImageView avatarView;
    public TextView nickNameView, redPacketTimesView,
            withdrawPriceView, estimatedPriceView, estimatedTimeView,
            soonPriceView, soonTimeView;
    public LinearLayout estimateRebateLayout, soonArriveLayout;
    /**
     * Set on attach and cleared in onDetach(). While it is null, both getUserInfo and bindUserInfo skip
     * their work.
     */
    public Context context;
    /**
     * Latest user info; while it is null bindUserInfo does nothing and the withdraw click is
     * ignored.
     */
    public UserInfo userInfo;
    public HashMap viewCache3;

    /**
     * The static accessors give the listener and callback classes of this package access to the
     * fragment's activity and user info.
     */
    public static final Activity activityOf(MyFragment fragment) {
        return fragment.getMActivity();
    }

    public static final UserInfo userInfoOf(MyFragment fragment) {
        return fragment.userInfo;
    }

    public static final void setUserInfoOf(MyFragment fragment, UserInfo userInfo) {
        fragment.userInfo = userInfo;
    }

    /**
     * Stores the context handed in by the system.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The older Activity overload also sets the field, reading it back through getContext(), so
     * the field is filled whichever overload the platform calls.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.context = getContext();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_my;
    }

    /**
     * A null rootView leaves every view field null, and later binding would then fail on them.
     */
    @Override
    public void initViews(@Nullable View rootView, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            soonArriveLayout = rootView.findViewById(R.id.llSoonArrive);
            // Each summary block opens a jump page with a fixed title and a target read from
            // AppConstants; appending to an empty StringBuilder turns the target into a String.
            soonArriveLayout.setOnClickListener(v -> PushConfig.INSTANCE.startJumpActivity(rootView.getContext(), "刚刚到账",
                    new StringBuilder("").append(AppConstants.companion.getJUMP_TO_ACCOUNT_ARRIVE_TIPS()).toString()));

            estimateRebateLayout = rootView.findViewById(R.id.llEstimateRebate);
            estimateRebateLayout.setOnClickListener(v -> PushConfig.INSTANCE.startJumpActivity(rootView.getContext(), "预计返利",
                    new StringBuilder("").append(AppConstants.companion.getJUMP_TO_ESTIMATE_TIPS()).toString()));

            withdrawPriceView = rootView.findViewById(R.id.tvWithDrawPrice);
            soonPriceView = rootView.findViewById(R.id.tvSoonPrice);
            soonTimeView = rootView.findViewById(R.id.tvSoonTime);
            estimatedPriceView = rootView.findViewById(R.id.tvEstimatedPrice);
            estimatedTimeView = rootView.findViewById(R.id.tvEstimatedTime);
            redPacketTimesView = rootView.findViewById(R.id.tvRemainRedPacketTimes);
            nickNameView = rootView.findViewById(R.id.tvNickName);
            avatarView = rootView.findViewById(R.id.ivAvatar);
            recyclerView = rootView.findViewById(R.id.recycleView);

            withdrawView = rootView.findViewById(R.id.tvWithDraw);
            // The listener keeps the root view for its context and this fragment, so it reads the
            // user info at click time rather than now.
            withdrawView.setOnClickListener(new WithdrawClickListener(rootView, this));

            settingsIcon = rootView.findViewById(R.id.ivSettings);
            settingsIcon.setOnClickListener(v -> PushConfig.INSTANCE.startSettings(rootView.getContext()));

            // The padding is read in pixels from a dimension resource and given to the grid
            // decoration as its first argument.
            int raw = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.home_my_raw_padding);
            GridItemDecoration itemDecoration = new GridItemDecoration(raw, 0, -1, false, null);
            recyclerView.addItemDecoration(itemDecoration);
            // The grid has four columns, so navigation entries wrap every four items.
            recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 4));
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * The request runs on each resume, so coming back to this page reloads the data; without a
     * token nothing is requested and the views keep what they last showed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserDataManager.Companion.getGET_INSTANCE().getHasToken()) {
            getUserInfo();
        }
    }

    /**
     * The call goes through ResponseTransformer and SchedulerTransformer and is then tied to
     * HomeActivity's destruction via AutoDispose, so the subscription ends with the activity.
     */
    private final void getUserInfo() {
        if (context != null) {
            // The cast requires the attached context to be a HomeActivity; any other host throws
            // ClassCastException here.
            Object request = ApiClient.INSTANCE.getService(ApiService.class).getUserInfo()
                    .compose(ResponseTransformer.instance)
                    .compose(SchedulerTransformer.instance)
                    .as(((HomeActivity) context).autoDisposeOnDestroy());
            // The same context is passed for both context parameters, both flags are false, and
            // the callback is given this fragment.
            UserInfoCallback callback = new UserInfoCallback(context, context, false, false, this);
            ((com.uber.autodispose.FlowableSubscribeProxy) request).subscribe(callback);
        }
    }

    /**
     * Static so callbacks outside the fragment can trigger it; it stores the user info in
     * UserDataManager before the context check, so that copy is updated even when the views are
     * not.
     */
    public static final void bindUserInfo(MyFragment fragment) {
        UserInfo userInfo = fragment.userInfo;
        if (userInfo != null) {
            UserDataManager.Companion.getGET_INSTANCE().setUserInfo(userInfo);
            Context context = fragment.context;
            if (context != null) {
                ImageLoaderKt.loadWithCircle(fragment.avatarView, context, userInfo.getMy().getAvatar(), R.mipmap.default_avatar);
                fragment.nickNameView.setText(userInfo.getMy().getNickname());
                // An empty count shows zero; for a count of "3" the 3 is placed between the same
                // fixed prefix and suffix used in the fallback text.
                if (!TextUtils.isEmpty(userInfo.getMy().getRedpacket_times())) {
                    fragment.redPacketTimesView.setText(new StringBuilder("活动次数：")
                            .append(userInfo.getMy().getRedpacket_times())
                            .append("次")
                            .toString());
                } else {
                    fragment.redPacketTimesView.setText("活动次数：0次");
                }

                // Amounts are cut to two decimals without rounding up
                String price = new StringBuilder("").append(userInfo.getWallet().getMoney()).toString();
                // The amount text must be empty or a decimal number, otherwise BigDecimal throws;
                // for example "12.349" becomes "¥ 12.34", "-1.239" becomes "¥ -1.23" because DOWN
                // truncates toward zero, and an empty amount gives just "¥ ".
                String text = new StringBuilder("¥ ").append(TextUtils.isEmpty(price) ? price
                        : new BigDecimal(price).setScale(2, RoundingMode.DOWN).toString()).toString();
                SpannableString spannableString = new SpannableString(text);
                RelativeSizeSpan span = new RelativeSizeSpan(0.67f);
                // Range 0 to 2 covers the "¥ " prefix, which is drawn at 67 percent of the text
                // size.
                spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fragment.withdrawPriceView.setText(spannableString);
                // Same two-decimal truncation as the balance, but with no currency prefix or size
                // span.
                String estimatedPrice = new StringBuilder("").append(userInfo.getWallet().getMoney_estimated()).toString();
                fragment.estimatedPriceView.setText(new StringBuilder("")
                        .append(TextUtils.isEmpty(estimatedPrice) ? estimatedPrice
                                : new BigDecimal(estimatedPrice).setScale(2, RoundingMode.DOWN).toString())
                        .toString());
                // Time strings are shown exactly as received.
                fragment.estimatedTimeView.setText(new StringBuilder("").append(userInfo.getWallet().getMoney_estimated_time()).toString());
                String soonPrice = new StringBuilder("").append(userInfo.getWallet().getMoney_soon()).toString();
                fragment.soonPriceView.setText(new StringBuilder("")
                        .append(TextUtils.isEmpty(soonPrice) ? soonPrice
                                : new BigDecimal(soonPrice).setScale(2, RoundingMode.DOWN).toString())
                        .toString());
                fragment.soonTimeView.setText(new StringBuilder("").append(userInfo.getWallet().getMoney_soon_time()).toString());

                // A new adapter is built on every bind, replacing the previous one; fragment.new
                // is needed because NavAdapter is an inner class and this method is static.
                NavAdapter adapter = fragment.new NavAdapter(userInfo.getNav());
                fragment.recyclerView.setAdapter(adapter);

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared with the views so it holds no references to destroyed views.
        clearViewCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the context makes any later getUserInfo or bindUserInfo call a no-op once
        // detached.
        context = null;
    }

    @Override
    public void clearViewCache() {
        if (viewCache3 != null) viewCache3.clear();
    }

    /**
     * Rows are UserInfo.Nav entries held by DataAdapter; being an inner class, the adapter reads
     * the fragment's current userInfo when each row is bound.
     */
    public final class NavAdapter extends DataAdapter {
        public final MyFragment fragment = MyFragment.this;

        public NavAdapter(ArrayList<UserInfo.Nav> datas) {
            super(datas);
        }

        @Override
        public DataAdapter.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
            return new NavViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            NavViewHolder holder = (NavViewHolder) viewHolder;
            // The cast assumes every item in the data list is a UserInfo.Nav.
            UserInfo.Nav nav = (UserInfo.Nav) getMDatas().get(position);
            holder.titleView.setText(nav.getTitle());
            ImageLoaderKt.load(holder.getIconView(), holder.getIconView().getContext(), nav.getImg());
            // The badge is hidden first because holders are reused; without this a badge from
            // another row could stay visible.
            holder.getMsgCountView().setVisibility(View.GONE);
            // Show the unread badge on the message entry when new messages arrived
            if (AppConstants.companion.getJUMP_TO_MESSAGE().equals(nav.getUrl())) {
                // The badge appears only when the server's message count exceeds the last count
                // stored in UserDataManager: 5 against 3 shows it, 3 against 3 does not.
                if (userInfo != null && userInfo.getMy().getMessage() > UserDataManager.Companion.getGET_INSTANCE().getLastedMsgCount()) {
                    holder.getMsgCountView().setVisibility(View.VISIBLE);
                }
            }
        }

        public final class NavViewHolder extends DataAdapter.ItemViewHolder {
            public final ImageView iconView;
            public final TextView titleView;
            public final TextView msgCountView;

            public NavViewHolder(@NonNull View view) {
                super(view);
                iconView = view.findViewById(R.id.ivIcon);
                titleView = view.findViewById(R.id.tvName);
                msgCountView = view.findViewById(R.id.ivMsgCount);
                // Each holder gets its own click listener, which receives the holder itself.
                view.setOnClickListener(new ListNavClickListener(this));
            }

            public final ImageView getIconView() {
                return iconView;
            }

            public final TextView getMsgCountView() {
                return msgCountView;
            }
        }
    }
}
