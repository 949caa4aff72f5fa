/*
 * Lists messages page by page in a RecyclerView inside a refresh layout. Its refresh and load-more
 * listeners are given this activity. page holds the page number passed to getMyMessages. onCreate
 * and reloadFirstPage reset it to 1 and load with isRefresh true, and the static accessors expose
 * page, totalPages, the adapter and fromPush to other classes. finish may open the home screen
 * first, depending on the callback extra and fromPush.
 */
package com.syrator.module.message;

import android.content.ComponentName;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.data.ApiClient;
import message.ui.MessageRefreshListener;
import message.ui.MessageListCallback;
import message.ui.MessageLoadMoreListener;
import app.messagecenter.adapter.MessageListAdapter;
import app.clipboard.PushConfig;

import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.widget.MyRefreshLayout;
import com.syrator.widget.Titlebar;

import app.playcenter.network.ApiService;

import com.uber.autodispose.FlowableSubscribeProxy;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class MessageCenterActivity extends BaseActivity {
    public int page = 1;
    public int totalPages;
    public MessageListAdapter adapter;
    public boolean fromPush;
    public int callbackType;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_message_center);
        // Only the intent's package, component and action change here. Its extras stay, so the
        // callback extra read next is unaffected.
        this.getIntent().setPackage(this.getPackageName());
        this.getIntent().setComponent(new ComponentName(this.getPackageName(), MessageCenterActivity.class.getName()));
        this.getIntent().setAction("android.intent.action.oppopush");
        // 0 is used when no callback extra is present. finish compares this value with the home
        // callback code.
        this.callbackType = this.getIntent().getIntExtra("callback", 0);
        Titlebar titlebar = (Titlebar)this.findCachedViewById(R.id.titleBar);
        titlebar.setTitle("消息通知");
        titlebar.setTitleColor(Color.parseColor("#FF222222"));
        ((Titlebar)this.findCachedViewById(R.id.titleBar)).showBackButton();
        ((MyRefreshLayout)this.findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(true);
        ((MyRefreshLayout)this.findCachedViewById(R.id.refreshLayout)).setEnableAutoLoadMore(true);
        ((MyRefreshLayout)this.findCachedViewById(R.id.refreshLayout)).setFooterHeight(30.0F);
        ((MyRefreshLayout)this.findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener(new MessageLoadMoreListener(this));
        ((MyRefreshLayout)this.findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(new MessageRefreshListener(this));
        RecyclerView recyclerView = (RecyclerView)this.findCachedViewById(R.id.recycleView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycleView");
        // Items are not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list.
        this.adapter = new MessageListAdapter(new ArrayList<>());
        recyclerView = (RecyclerView)this.findCachedViewById(R.id.recycleView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycleView");
        MessageListAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        recyclerView.setAdapter(listAdapter);
        // page is set to 1 before the first load, so the first request asks for page 1.
        this.page = 1;
        this.loadData(true);
    }

    @Override
    public void finish() {
        // Home opens only when the callback extra matched the home code and fromPush is still
        // false. fromPush changes only through setFromPush.
        if (this.callbackType == PushConfig.INSTANCE.getMESSAGE_CENTER_CALLBACK_HOME() && !this.fromPush) {
            PushConfig.INSTANCE.openHome(this, 0, false);
        }

        // super.finish runs in every case, after any home launch.
        super.finish();
    }

    /**
     * Requests the page held in this.page. The as call applies the scope from autoDisposeOnDestroy
     * before subscribing, and isRefresh goes unchanged to MessageListCallback.
     */
    public final void loadData(boolean isRefresh) {
        ((FlowableSubscribeProxy) ApiClient.INSTANCE
                .getService(ApiService.class)
                .getMyMessages(this.page)
                .compose(SchedulerTransformer.instance)
                .compose(ResponseTransformer.instance)
                .as(this.autoDisposeOnDestroy()))
                .subscribe(new MessageListCallback(this, isRefresh, this, false, true));
    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int id) {
        // A cached null counts as a miss, so a view that is not found is looked up again on each
        // call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has created the
     * adapter.
     */
    public static final MessageListAdapter getAdapter(MessageCenterActivity activity) {
        MessageListAdapter listAdapter = activity.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        return listAdapter;
    }

    public static final int getPage(MessageCenterActivity activity) {
        return activity.page;
    }

    public static final void setPage(MessageCenterActivity activity, int page) {
        activity.page = page;
    }

    public static final void setTotalPages(MessageCenterActivity activity, int totalPages) {
        activity.totalPages = totalPages;
    }

    /**
     * Resets to page 1 and loads with isRefresh true, the same start that onCreate uses.
     */
    public static final void reloadFirstPage(MessageCenterActivity activity) {
        activity.page = 1;
        activity.loadData(true);
    }

    public static final void setFromPush(MessageCenterActivity activity, boolean fromPush) {
        activity.fromPush = fromPush;
    }

    public static final int getTotalPages(MessageCenterActivity activity) {
        return activity.totalPages;
    }

    /**
     * Loads whatever page is currently stored, for example after setPage has changed it.
     */
    public static final void loadDataFor(MessageCenterActivity activity, boolean isRefresh) {
        activity.loadData(isRefresh);
    }
}
