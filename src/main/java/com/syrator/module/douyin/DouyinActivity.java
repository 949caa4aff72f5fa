/*
 * Full-screen vertical video feed with one product per page. onCreate sets up a pull-to-refresh
 * layout with refresh on and load-more off, a RecyclerView laid out by ViewPagerLayoutManager, and
 * a VideoAdapter that starts empty. It then calls setLoading(false) on the presenter made by
 * createPresenter. Results come back through showProducts, which hands the new list to the adapter
 * and ends the refresh, or through showError. The adapter starts the video at position 0 when that
 * page is bound. Later pages start when the layout manager settles on a new position, calls
 * playVideoAt through the static helper and stores the position in currentPosition. onPause
 * releases every player.
 */
package com.syrator.module.douyin;

import app.util.ToastUtil;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataAdapter;
import app.http.ErrorMessages;
import app.image.ImageLoaderKt;
import app.navigation.douyin.DouyinAutoPlayListener;
import app.navigation.douyin.DouyinCloseListener;
import app.navigation.douyin.DouyinNoOpClickListener;
import app.navigation.douyin.DouyinPageAdapterListener;
import app.navigation.douyin.DouyinRefreshListener;
import app.navigation.douyin.mvp.DouyinRepository;
import app.navigation.douyin.mvp.DouyinView;

import cn.jzvd.JZDataSource;

import cn.jzvd.Jzvd;

import com.syrator.R;
import com.syrator.base.BaseMVPActivity;
import com.syrator.http.exception.ApiException;
import com.syrator.model.DouyinInfo;
import com.syrator.module.douyin.mvp.DouyinContract;
import com.syrator.module.douyin.mvp.DouyinPresenter;
import com.syrator.widget.MyRefreshLayout;
import com.syrator.widget.MyVideoPlayer;
import com.syrator.widget.NetWorkErrorView;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

public final class DouyinActivity extends BaseMVPActivity<DouyinContract.Presenter> implements DouyinView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_douyin);
        ((ImageView)this.findCachedView(R.id.ivBack)).setOnClickListener(new DouyinCloseListener(this));
        ((MyRefreshLayout)this.findCachedView(R.id.refreshLayout)).setEnableRefresh(true);
        ((MyRefreshLayout)this.findCachedView(R.id.refreshLayout)).setEnableOverScrollDrag(true);
        ((MyRefreshLayout)this.findCachedView(R.id.refreshLayout)).setEnableLoadMore(false);
        ((MyRefreshLayout)this.findCachedView(R.id.refreshLayout)).setEnableAutoLoadMore(true);
        ((MyRefreshLayout)this.findCachedView(R.id.refreshLayout)).setFooterHeight(30.0F);
        ((MyRefreshLayout)this.findCachedView(R.id.refreshLayout)).setEnableOverScrollBounce(false);
        ((MyRefreshLayout)this.findCachedView(R.id.refreshLayout)).setOnRefreshListener(new DouyinRefreshListener(this));
        // Pages stack top to bottom.
        this.layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        RecyclerView recycleView = (RecyclerView)this.findCachedView(R.id.recycleView);
        // The same RecyclerView instance takes both the layout manager and, further down, the
        // adapter.
        recycleView.setLayoutManager(this.layoutManager);
        // The layout manager later casts this listener back to DouyinPageAdapterListener to reach
        // this activity.
        this.layoutManager.setOnViewPagerListener(new DouyinPageAdapterListener(this));
        ((RecyclerView)this.findCachedView(R.id.recycleView)).addOnChildAttachStateChangeListener(new DouyinAutoPlayListener());
        // The adapter starts empty, and showProducts fills it.
        this.videoAdapter = new VideoAdapter(new ArrayList<DouyinInfo>());
        recycleView.setAdapter(this.videoAdapter);
        this.getMPresenter().setLoading(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every player is released on pause, so no video keeps playing while the activity is
        // hidden.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Back is consumed whenever Jzvd.backPress() returns true, and the activity stays open.
        if (!Jzvd.backPress()) {
            // The default back handling runs only when the player did not take the press.
            super.onBackPressed();
        }

    }

    @Override
    public void showError(boolean isRefresh, ApiException apiException) {
        // Outside a refresh, a network error keeps the screen open with the error view. Any other
        // error reports its message and closes the activity. During a refresh, the message is
        // reported and the refresh layout is reset as in showProducts, without closing.
        if (!isRefresh) {
            // Intrinsics.areEqual tolerates null, so a null code just counts as an error other
            // than a network error.
            if (Intrinsics.areEqual(apiException.getCode(), ErrorMessages.Companion.getNETWORK_ERROR())) {
                NetWorkErrorView errorView = (NetWorkErrorView)this.findCachedView(R.id.netWorkErrorView);
                errorView.setVisibility(View.VISIBLE);
            } else {
                String message = apiException.getMessage();
                if (message != null) {
                    // Both branches show the message when there is one, and a fixed fallback text
                    // when it is null.
                    ToastUtil.show(this, message);
                } else {
                    ToastUtil.show(this, "异常");
                }

                // A non-network error on a first load closes the feed instead of leaving an empty
                // screen.
                this.finish();
            }
        } else {
            String message = apiException.getMessage();
            if (message != null) {
                ToastUtil.show(this, message);
            } else {
                ToastUtil.show(this, "异常");
            }

            ((MyRefreshLayout)this.findCachedView(R.id.refreshLayout)).resetNoMoreData();
            ((MyRefreshLayout)this.findCachedView(R.id.refreshLayout)).finishRefresh();
        }

    }

    @Override
    public void showProducts(boolean isRefresh, ArrayList<DouyinInfo> products) {
        // Any successful load hides an earlier network error view.
        NetWorkErrorView errorView = (NetWorkErrorView)this.findCachedView(R.id.netWorkErrorView);
        errorView.setVisibility(View.GONE);
        // The same call serves a refresh and a first load, with true passed as the replaceDatas
        // flag.
        this.videoAdapter.replaceDatas(products, true);
        ((MyRefreshLayout)this.findCachedView(R.id.refreshLayout)).resetNoMoreData();
        ((MyRefreshLayout)this.findCachedView(R.id.refreshLayout)).finishRefresh();
    }

    @Override
    public void loadData() {
        // Re-requests data by calling setLoading(false) on the presenter, the same call made at
        // the end of onCreate.
        this.getMPresenter().setLoading(false);
    }

    /**
     * Starts the player for one page. It uses the holder bound at that position, and if none is
     * laid out, takes a recycled holder of view type 0 from the pool. When neither exists, nothing
     * plays.
     */
    public final void playVideoAt(int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView)this.findCachedView(R.id.recycleView)).findViewHolderForAdapterPosition(position);
        if (holder == null) {
            RecyclerView recycleView = (RecyclerView)this.findCachedView(R.id.recycleView);
            holder = recycleView.getRecycledViewPool().getRecycledView(0);
        }
        // The cast matches createHolder, which only builds VideoViewHolder.
        if (holder != null) {
            ((DouyinActivity.VideoAdapter.VideoViewHolder)holder).getMpVideo().startVideo();
        }

    }

    @Override
    public DouyinContract.Presenter createPresenter() {
        return new DouyinPresenter(this, new DouyinRepository());
    }

    /**
     * -1 means no page has settled yet, so the first settled page, including 0, counts as new and
     * calls playVideoAt.
     */
    public int currentPosition = -1;
    public ViewPagerLayoutManager layoutManager;
    public DouyinActivity.VideoAdapter videoAdapter;
    /**
     * Lazily built by findCachedView.
     */
    public HashMap<Integer, View> viewCache;

    public static final void callPlayVideoAt(DouyinActivity activity, int position) {
        activity.playVideoAt(position);
    }

    public static final DouyinContract.Presenter getPresenter(DouyinActivity activity) {
        return activity.getMPresenter();
    }

    public static final int getCurrentPosition(DouyinActivity activity) {
        return activity.currentPosition;
    }

    public static final void setCurrentPosition(DouyinActivity activity, int currentPosition) {
        activity.currentPosition = currentPosition;
    }

    /**
     * Same memoizing lookup as in GuideActivity. The map is created on first use, and an id whose
     * view was null is looked up again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Binds DouyinInfo items into layout_video pages. Each page has like, share, title, price and
     * coupon texts, a cover image and a looping video player.
     */
    public final class VideoAdapter extends DataAdapter {
        public VideoAdapter(ArrayList<DouyinInfo> datas) {
            super(datas);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoAdapter.VideoViewHolder myHolder = (VideoAdapter.VideoViewHolder)holder;
            // The item list comes back untyped from DataAdapter, so each element is cast to
            // DouyinInfo.
            DouyinInfo data = (DouyinInfo) this.getMDatas().get(position);
            TextView tvLike = myHolder.getTvLike();
            tvLike.setText(data.getLike_count());
            TextView tvShare = myHolder.getTvShare();
            tvShare.setText(data.getShare_count());
            ImageView ivCover = myHolder.getIvCover();
            Context context = myHolder.getIvCover().getContext();
            // The cover loads through the shared image loader, with a mipmap resource passed as
            // its last argument.
            ImageLoaderKt.load(ivCover, context, data.getCover(), R.mipmap.qxt_yjz_xiao1);
            TextView tvTitle = myHolder.getTvTitle();
            tvTitle.setText(data.getShort_title());
            TextView tvPrice = myHolder.getTvPrice();
            // For example, "12.999" becomes "12.99" and "5" becomes "5.00". An empty or null price
            // is shown as it is, and a non-numeric string makes BigDecimal throw
            // NumberFormatException.
            String price = data.getZk_final_price();
            // Show the price truncated to two decimals
            tvPrice.setText(!TextUtils.isEmpty(price) ? new BigDecimal(price).setScale(2, RoundingMode.DOWN).toString() : price);
            TextView tvCoupon = myHolder.getTvCoupon();
            tvCoupon.setText(data.getCoupon_amount());
            // The second argument is an empty title.
            JZDataSource videoSource = new JZDataSource(data.getVideo_url(), "");
            // Looping makes the video repeat while its page stays on screen.
            videoSource.looping = true;
            // setUp runs on every bind, so a recycled player takes the new item's source.
            myHolder.getMpVideo().setUp(videoSource, 0);
            // Position 0 gets startVideo() at bind time because no settle event comes before the first page
            // is shown.
            if (position == 0) {
                myHolder.getMpVideo().startVideo();
            }
        }

        @Override
        public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video, parent, false);
            return new VideoAdapter.VideoViewHolder(itemView);
        }

        /**
         * Holds one page's views, looked up once in the constructor so that binding never calls
         * findViewById.
         */
        public final class VideoViewHolder extends ItemViewHolder {
            public final TextView tvLike;
            public final TextView tvShare;
            public final ImageView ivCover;
            public final TextView tvBuy;
            public final TextView tvPrice;
            public final TextView tvTitle;
            public final TextView tvCoupon;
            public final MyVideoPlayer mpVideo;

            public final TextView getTvLike() {
                return this.tvLike;
            }

            public final TextView getTvShare() {
                return this.tvShare;
            }

            public final ImageView getIvCover() {
                return this.ivCover;
            }

            public final TextView getTvBuy() {
                return this.tvBuy;
            }

            public final TextView getTvPrice() {
                return this.tvPrice;
            }

            public final TextView getTvTitle() {
                return this.tvTitle;
            }

            public final TextView getTvCoupon() {
                return this.tvCoupon;
            }

            public final MyVideoPlayer getMpVideo() {
                return this.mpVideo;
            }

            public VideoViewHolder(View itemView) {
                super(itemView);
                this.tvLike = itemView.findViewById(R.id.tvLike);
                this.tvShare = itemView.findViewById(R.id.tvZhuanfa);
                this.ivCover = itemView.findViewById(R.id.ivCover);
                this.tvTitle = itemView.findViewById(R.id.tvTitle);
                this.tvPrice = itemView.findViewById(R.id.tvPrice);
                this.tvCoupon = itemView.findViewById(R.id.tvCoupon);
                this.tvBuy = itemView.findViewById(R.id.tvBug);
                this.mpVideo = itemView.findViewById(R.id.mp_video);
                // Every item shares the single DouyinNoOpClickListener instance.
                this.tvBuy.setOnClickListener(DouyinNoOpClickListener.instance);
            }
        }
    }
}
