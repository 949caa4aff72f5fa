/*
 * Chains the search start page requests. Given the hot search response, it replaces the
 * presenter's productList with that response's items and then returns the recommendation request
 * from the presenter's model. This way the hot results are stored before the next request is
 * built.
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
 * 保存热搜结果并获取推荐
 */
public final class RecommendSearchMapper<T, R> implements Function<BaseResponse<DataObject<ArrayList<ProductDetail>>>, Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>>> {

    public final SearchPresenter presenter;

    /**
     * 获取推荐
     * @param presenter 搜索界面Presenter
     */
    public RecommendSearchMapper(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> apply(BaseResponse<DataObject<ArrayList<ProductDetail>>> response) {
        // Clearing first means productList holds only this response's items: for example, 5 hot
        // items replace 20 earlier entries rather than being added to make 25.
        presenter.productList.clear();
        presenter.productList.addAll(response.getData().getData());
        SearchModel model = SearchPresenter.modelOf(presenter);
        return model != null ? model.getSearchRec() : null;
    }

}
