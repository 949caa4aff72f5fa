/*
 * Delivers a page of search results to the presenter's view. The loadMore flag set at construction
 * tells showSearchResults whether the list belongs to a further page. On error it only calls
 * showLoadFinished with the same flag, so the view ends its refresh or load-more state without
 * receiving the ApiException. Both paths skip the view when SearchPresenter.viewOf returns null.
 */
package app.search.suggest;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.DataObject;
import com.syrator.model.ProductDetail;
import com.syrator.module.search.mvp.SearchPresenter;

import java.util.ArrayList;

/**
 * 搜索商品列表Observer
 */
public final class SearchResultObserver extends ToastObserver<BaseResponse<DataObject<ArrayList<ProductDetail>>>> {

    public final SearchPresenter presenter;
    public final boolean loadMore;

    /**
     * 搜索商品列表Observer
     * @param presenter 搜索界面Presenter
     * @param loadMore 是否为加载更多
     * @param context 上下文
     * @param showToast 是否显示Toast
     * @param showProgress 是否显示进度框
     */
    public SearchResultObserver(SearchPresenter presenter, boolean loadMore, Context context, boolean showToast, boolean showProgress) {
        super(context, showToast, showProgress);
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override public void handleResult(BaseResponse<DataObject<ArrayList<ProductDetail>>> response) {
        SearchView view = SearchPresenter.viewOf(presenter);
        if (view != null) {
            // The list inside the response's DataObject is passed on as it is; unlike
            // LoadMoreSearchObserver, this observer does not read the presenter's productList.
            view.showSearchResults(response.getData().getData(), loadMore);
        }
    }

    @Override public void handleError(ApiException apiException) {
        SearchView view = SearchPresenter.viewOf(presenter);
        if (view != null) {
            view.showLoadFinished(loadMore);
        }
    }

}
