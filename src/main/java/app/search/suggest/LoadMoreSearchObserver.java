/*
 * Handles a further page of search results. On success, showLoadMoreResults receives both the
 * presenter's productList, the items already shown, and the newly loaded page from the response.
 * On failure, showError receives the ApiException. Both callbacks look up the view through
 * SearchPresenter.viewOf and do nothing when it is null.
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
 * 加载更多搜索商品列表Observer
 */
public final class LoadMoreSearchObserver extends ToastObserver<BaseResponse<DataObject<ArrayList<ProductDetail>>>> {

    public final SearchPresenter presenter;

    /**
     * 加载更多搜索商品列表Observer
     * @param presenter 搜索界面Presenter
     * @param context 上下文
     * @param showToast 是否显示Toast
     * @param showProgress 是否显示进度框
     */
    public LoadMoreSearchObserver(SearchPresenter presenter, Context context, boolean showToast, boolean showProgress) {
        super(context, showToast, showProgress);
        this.presenter = presenter;
    }

    @Override public void handleResult(BaseResponse<DataObject<ArrayList<ProductDetail>>> response) {
        SearchView view = SearchPresenter.viewOf(presenter);
        if (view != null) {
            // productList must be non-null when a page arrives, or a NullPointerException is
            // thrown before the view is called. The new items are not appended to it here; both
            // lists are handed to the view.
            ArrayList<ProductDetail> productList = presenter.productList;
            if (productList == null) {
                throw new NullPointerException();
            } else {
                view.showLoadMoreResults(productList, response.getData().getData());
            }
        }
    }

    @Override public void handleError(ApiException apiException) {
        SearchView view = SearchPresenter.viewOf(presenter);
        if (view != null) {
            view.showError(apiException);
        }
    }

}
