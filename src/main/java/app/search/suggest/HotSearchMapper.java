package app.search.suggest;

import com.syrator.base.BaseResponse;
import com.syrator.model.DataObject;
import com.syrator.model.ProductDetail;
import com.syrator.module.search.mvp.SearchPresenter;

import d.a.c.Function;
import d.a.c_2;

import java.util.ArrayList;

/**
 * 获取热搜
 */
public final class HotSearchMapper<T, R> implements Function<String, c_2<BaseResponse<DataObject<ArrayList<ProductDetail>>>>> {

    public final SearchPresenter presenter;

    /**
     * 获取热搜
     * @param presenter 搜索界面Presenter
     */
    public HotSearchMapper(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public c_2<BaseResponse<DataObject<ArrayList<ProductDetail>>>> apply(String s) {
        SearchModel model = SearchPresenter.modelOf(presenter);
        return model != null ? model.getSearchHot() : null;
    }

}
