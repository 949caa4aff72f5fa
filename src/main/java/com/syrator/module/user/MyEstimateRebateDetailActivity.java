package com.syrator.module.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.balance.adapter.BalanceAdapter;
import app.balance.model.BalanceItem;
import app.data.ApiClient;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.playcenter.network.ApiService;
import app.ui.user.MyEstimateRebateCallback;
import app.ui.user.MyEstimateRebateLoadMoreListener;
import app.ui.user.MyEstimateRebateRefreshListener;

import com.google.gson.internal.LinkedTreeMap;
import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.model.BalanceInfo;
import com.syrator.widget.MyRefreshLayout;
import com.syrator.widget.Titlebar;
import com.uber.autodispose.FlowableSubscribeProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 预计返利: the estimated rebate log (api/my/logs/estimate), grouped under title rows, paged from 1.
 */
public final class MyEstimateRebateDetailActivity extends BaseActivity {
    public int pageNum = 1;
    public int totalPages;
    public BalanceAdapter adapter;
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance_detail);
        Titlebar titlebar = (Titlebar) findCachedViewById(R.id.titleBar);
        titlebar.setTitle(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "预计返利");
        titlebar.setTitleColor(Color.parseColor("#FF222222"));
        titlebar.showBackButton();
        MyRefreshLayout refreshLayout = (MyRefreshLayout) findCachedViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new MyEstimateRebateRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MyEstimateRebateLoadMoreListener(this));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new BalanceAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        reloadFirstPage(this);
    }

    public final void loadPage(boolean isRefresh) {
        ((FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class)
                .getEstimateRebate(pageNum)
                .compose(SchedulerTransformer.instance)
                .compose(ResponseTransformer.instance)
                .as(autoDisposeOnDestroy()))
                .subscribe(new MyEstimateRebateCallback(this, isRefresh, this, false, true));
    }

    /**
     * One title row per group key, then the group's entries; the last entry of a group is marked
     * so that it drops its separator.
     */
    public static ArrayList<BalanceItem> buildItems(MyEstimateRebateDetailActivity activity, LinkedTreeMap<String, ArrayList<BalanceInfo>> groups) {
        ArrayList<BalanceItem> items = new ArrayList<>();
        if (groups == null) {
            return items;
        }
        for (Map.Entry<String, ArrayList<BalanceInfo>> group : groups.entrySet()) {
            items.add(new BalanceItem(0, group.getKey(), false, null));
            ArrayList<BalanceInfo> infos = group.getValue();
            for (int i = 0; i < infos.size(); i++) {
                items.add(new BalanceItem(1, null, i == infos.size() - 1, infos.get(i)));
            }
        }
        return items;
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static void reloadFirstPage(MyEstimateRebateDetailActivity activity) {
        activity.pageNum = 1;
        activity.loadPage(true);
    }

    public static void refreshData(MyEstimateRebateDetailActivity activity, boolean isRefresh) {
        activity.loadPage(isRefresh);
    }

    public static BalanceAdapter getAdapter(MyEstimateRebateDetailActivity activity) {
        return activity.adapter;
    }

    public static int getPageNum(MyEstimateRebateDetailActivity activity) {
        return activity.pageNum;
    }

    public static void setPageNum(MyEstimateRebateDetailActivity activity, int pageNum) {
        activity.pageNum = pageNum;
    }

    public static int getTotalPages(MyEstimateRebateDetailActivity activity) {
        return activity.totalPages;
    }

    public static void setTotalPages(MyEstimateRebateDetailActivity activity, int totalPages) {
        activity.totalPages = totalPages;
    }
}
