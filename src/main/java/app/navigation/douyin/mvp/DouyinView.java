package app.navigation.douyin.mvp;

import app.rx.LifecycleBound;

import com.syrator.http.exception.ApiException;
import com.syrator.model.DouyinInfo;

import java.util.ArrayList;

/**
 * Each result carries the refresh flag of the request that produced it.
 */
public interface DouyinView extends LifecycleBound {
    void showProducts(boolean refresh, ArrayList<DouyinInfo> products);

    void showError(boolean refresh, ApiException apiException);

    /**
     * Loads the first page again (the network error view's retry).
     */
    void loadData();
}
