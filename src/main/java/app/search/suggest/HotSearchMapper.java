/*
 * Maps an incoming string to the hot search request of the presenter's model, for use as a
 * flat-mapping step in an RxJava chain. The string itself is ignored: every item yields
 * getSearchHot from the SearchModel that SearchPresenter.modelOf returns, and no other state is
 * kept.
 */
package app.search.suggest;

import com.syrator.base.BaseResponse;
import com.syrator.model.DataObject;
import com.syrator.model.ProductDetail;
import com.syrator.module.search.mvp.SearchPresenter;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.util.ArrayList;

/**
 * 获取热搜
 */
public final class HotSearchMapper<T, R> implements Function<String, Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>>> {

    public final SearchPresenter presenter;

    /**
     * 获取热搜
     * @param presenter 搜索界面Presenter
     */
    public HotSearchMapper(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> apply(String s) {
        SearchModel model = SearchPresenter.modelOf(presenter);
        return model != null ? model.getSearchHot() : null;
    }

}
