package app.search.suggest;

import app.rx.LifecycleBound;

import com.syrator.http.exception.ApiException;
import com.syrator.model.ProductDetail;
import com.syrator.model.SuggestInfo;

import java.util.ArrayList;

/**
 * 搜索界面视图
 */
public interface SearchView extends LifecycleBound {

    /**
     * 正确显示搜索列表
     * @param productList 搜索结果列表
     * @param loadMore 是否是加载更多
     */
    void showSearchResults(ArrayList<ProductDetail> productList, boolean loadMore);

    /**
     * 完成刷新或加载更多
     * @param loadMore 是否是加载更多
     */
    void showLoadFinished(boolean loadMore);

    /**
     * 正确加载更多时
     * @param searchedList 已显示搜索结果列表
     * @param list 新加载搜索结果列表
     */
    void showLoadMoreResults(ArrayList<ProductDetail> searchedList, ArrayList<ProductDetail> list);

    /**
     * 加载操作出现错误
     * @param error 错误
     */
    void showError(ApiException error);

    /**
     * 显示加载中状态
     */
    void showLoading();

    /**
     * 显示联想词结果
     * @param word 搜索关键词
     * @param list 搜索联想词
     */
    void showSuggestions(String word, ArrayList<SuggestInfo> list);

}
