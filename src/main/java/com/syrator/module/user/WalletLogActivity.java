package com.syrator.module.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.balance.adapter.BalanceAdapter;
import app.balance.model.BalanceItem;

import com.google.gson.internal.LinkedTreeMap;
import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.model.BalanceInfo;
import com.syrator.widget.MyRefreshLayout;
import com.syrator.widget.Titlebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The wallet logs (balance, estimated rebate, soon arriving): one server log, grouped under title
 * rows, paged from 1, with pull to refresh and load more. Each log's screen names its title, its
 * listeners and its request.
 */
public abstract class WalletLogActivity extends BaseActivity {
    public int pageNum = 1;
    public int totalPages;
    public BalanceAdapter adapter;
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance_detail);
        Titlebar titlebar = (Titlebar) findCachedViewById(R.id.titleBar);
        titlebar.setTitle(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : defaultTitle());
        titlebar.setTitleColor(Color.parseColor("#FF222222"));
        titlebar.showBackButton();
        MyRefreshLayout refreshLayout = (MyRefreshLayout) findCachedViewById(R.id.refreshLayout);
        setListeners(refreshLayout);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new BalanceAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        reloadFirstPage(this);
    }

    protected abstract String defaultTitle();

    /** Sets this log's refresh and load-more listeners. */
    protected abstract void setListeners(MyRefreshLayout refreshLayout);

    /** Requests page pageNum of this log. */
    public abstract void loadPage(boolean isRefresh);

    /**
     * One title row per group key, then the group's entries; the last entry of a group is marked
     * so that it drops its separator. On a later page, a group that goes on under the last title
     * shown gets no second title row.
     */
    public static ArrayList<BalanceItem> buildItems(WalletLogActivity activity, LinkedTreeMap<String, ArrayList<BalanceInfo>> groups) {
        ArrayList<BalanceItem> items = new ArrayList<>();
        if (groups == null) {
            return items;
        }
        String lastTitle = null;
        if (activity.pageNum > 1) {
            for (BalanceItem item : activity.adapter.getMDatas()) {
                if (item.getType() == 0) lastTitle = item.getTitle();
            }
        }
        for (Map.Entry<String, ArrayList<BalanceInfo>> group : groups.entrySet()) {
            if (!group.getKey().equals(lastTitle)) items.add(new BalanceItem(0, group.getKey(), false, null));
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

    public static void reloadFirstPage(WalletLogActivity activity) {
        activity.pageNum = 1;
        activity.loadPage(true);
    }

    public static void refreshData(WalletLogActivity activity, boolean isRefresh) {
        activity.loadPage(isRefresh);
    }

    public static BalanceAdapter getAdapter(WalletLogActivity activity) {
        return activity.adapter;
    }

    public static int getPageNum(WalletLogActivity activity) {
        return activity.pageNum;
    }

    public static void setPageNum(WalletLogActivity activity, int pageNum) {
        activity.pageNum = pageNum;
    }

    public static int getTotalPages(WalletLogActivity activity) {
        return activity.totalPages;
    }

    public static void setTotalPages(WalletLogActivity activity, int totalPages) {
        activity.totalPages = totalPages;
    }
}
