/*
 * Lists the browsing history with pull to refresh and load more, plus an edit mode for deleting
 * rows. onCreate builds the title bar, listeners and list, then loads page 1. loadPage requests
 * page pageNum and hands the reply to a callback. showData fills the adapter, and deleteBrowsed
 * posts the chosen ids. The paging and edit fields are shared state that the static accessors read
 * and write with the activity passed first.
 */
package com.syrator.module.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.balance.adapter.BrowsedAdapter;
import app.data.ApiClient;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.playcenter.network.ApiService;
import app.ui.user.MyBrowsedCallback;
import app.ui.user.MyBrowsedDeleteCallback;
import app.ui.user.MyBrowsedEditClickListener;
import app.ui.user.MyBrowsedLoadMoreListener;
import app.ui.user.MyBrowsedRefreshListener;

import com.alibaba.fastjson.JSONObject;
import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.model.Browsed;
import com.syrator.widget.MyRefreshLayout;
import com.syrator.widget.Titlebar;
import com.uber.autodispose.FlowableSubscribeProxy;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.MyBrowsedClickListener;

/**
 * 浏览记录: the browsing history (api/my/view), paged from 1, with an edit mode to select rows and
 * delete them on the server (api/product/view/del).
 */
public final class MyBrowsedActivity extends BaseActivity {
    /**
     * Starts at 1, and reloadFirstPage sets it back to 1 before a refresh.
     */
    public int pageNum = 1;
    /**
     * Stays 0 until setTotalPages is called; showData compares pageNum against it to end
     * load-more.
     */
    public int totalPages;
    /**
     * The activity only stores this flag and the next one; what they do depends on the code that
     * reads them.
     */
    public boolean editMode;
    public boolean allSelected;
    public BrowsedAdapter adapter;
    /**
     * Created lazily on the first lookup, keyed by view id.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_browsed);
        Titlebar titlebar = (Titlebar) findCachedViewById(R.id.titleBar);
        titlebar.setTitle("浏览记录");
        titlebar.setTitleColor(Color.parseColor("#FF222222"));
        titlebar.showBackButton();
        TextView editButton = new TextView(this);
        editButton.setText("管理");
        editButton.setTextColor(Color.parseColor("#FF222222"));
        editButton.setOnClickListener(new MyBrowsedEditClickListener(this, editButton));
        titlebar.setCustomerRightView(editButton);
        // The edit bar starts hidden, so only the list shows on open.
        findCachedViewById(R.id.rlEdit).setVisibility(View.GONE);
        // The index picks the action: 0 is the select-all icon, 1 is the delete button.
        findCachedViewById(R.id.ivSelectedAll).setOnClickListener(new MyBrowsedClickListener(0, this));
        findCachedViewById(R.id.tvDelete).setOnClickListener(new MyBrowsedClickListener(1, this));
        MyRefreshLayout refreshLayout = (MyRefreshLayout) findCachedViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new MyBrowsedRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MyBrowsedLoadMoreListener(this));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new BrowsedAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Goes through reloadFirstPage so pageNum is 1 before the first request.
        reloadFirstPage(this);
    }

    public final void loadPage(boolean isRefresh) {
        ((FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class)
                .getBrowsedHistory(pageNum)
                .compose(SchedulerTransformer.instance)
                .compose(ResponseTransformer.instance)
                .as(autoDisposeOnDestroy()))
                .subscribe(new MyBrowsedCallback(this, isRefresh, this, false, true));
    }

    /**
     * A refresh replaces the rows, a load-more appends them; an empty page or the last one ends
     * loading more.
     */
    public static void showData(MyBrowsedActivity activity, ArrayList<Browsed> datas, boolean isRefresh) {
        MyRefreshLayout refreshLayout = (MyRefreshLayout) activity.findCachedViewById(R.id.refreshLayout);
        if (isRefresh) {
            // Clears any earlier no-more-data state, so load-more works again after a refresh.
            refreshLayout.resetNoMoreData();
            refreshLayout.finishRefresh();
            activity.adapter.replaceDatas(datas, true);
        } else {
            refreshLayout.finishLoadMore();
            // For example, pageNum 3 with totalPages 3 ends load-more, yet that page's rows are
            // still appended below.
            if (datas == null || datas.size() <= 0 || activity.pageNum >= activity.totalPages) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            activity.adapter.addDatas(datas, true);
        }
    }

    /**
     * Sends the ids of the given records; MyBrowsedDeleteCallback drops them from the list once the
     * server has deleted them.
     */
    public static void deleteBrowsed(MyBrowsedActivity activity, ArrayList<Browsed> list) {
        // Ids are sent in the same order as the list; an empty list sends an empty "ids" array.
        ArrayList<String> ids = new ArrayList<>();
        for (Browsed browsed : list) {
            ids.add(browsed.getId());
        }
        JSONObject body = new JSONObject();
        // toJsonBody turns this object into the request body for the delete call.
        body.put("ids", ids);
        ((FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class)
                .productDelete(activity.toJsonBody(body))
                .compose(SchedulerTransformer.instance)
                .compose(ResponseTransformer.instance)
                .as(activity.autoDisposeOnDestroy()))
                .subscribe(new MyBrowsedDeleteCallback(activity, list, activity, false, true));
    }

    /**
     * A view that is not found is stored as null, so that id is looked up again on every call.
     */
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

    /**
     * pageNum must be reset before loadPage, because loadPage reads it when it builds the request.
     */
    public static void reloadFirstPage(MyBrowsedActivity activity) {
        activity.pageNum = 1;
        activity.loadPage(true);
    }

    /**
     * Unlike reloadFirstPage, this leaves pageNum unchanged, so the caller chooses the page.
     */
    public static void refreshData(MyBrowsedActivity activity, boolean isRefresh) {
        activity.loadPage(isRefresh);
    }

    public static BrowsedAdapter getAdapter(MyBrowsedActivity activity) {
        return activity.adapter;
    }

    public static boolean isEditMode(MyBrowsedActivity activity) {
        return activity.editMode;
    }

    public static void setEditMode(MyBrowsedActivity activity, boolean editMode) {
        activity.editMode = editMode;
    }

    public static boolean isAllSelected(MyBrowsedActivity activity) {
        return activity.allSelected;
    }

    public static void setAllSelected(MyBrowsedActivity activity, boolean allSelected) {
        activity.allSelected = allSelected;
    }

    public static int getPageNum(MyBrowsedActivity activity) {
        return activity.pageNum;
    }

    public static void setPageNum(MyBrowsedActivity activity, int pageNum) {
        activity.pageNum = pageNum;
    }

    public static void setTotalPages(MyBrowsedActivity activity, int totalPages) {
        activity.totalPages = totalPages;
    }
}
