/*
 * Keeps the order fragment's card list in step with the server: on success the list returned by
 * OrderFragment.getCards is cleared, refilled with the cards in the response, and its new size is
 * handed to the adapter so the card row can be shown or hidden.
 */
package app.home;

import android.app.Activity;
import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.CardInfo;
import com.syrator.model.DataObject;

import java.util.ArrayList;

public final class CardListCallback extends ToastObserver<BaseResponse<DataObject<ArrayList<CardInfo>>>> {
    public final OrderFragment fragment;

    public CardListCallback(Activity activity, Context context, boolean toastEnabled, boolean showLoading, OrderFragment fragment) {
        super(context, toastEnabled, showLoading);
        this.fragment = fragment;
    }

    @Override
    public void handleResult(BaseResponse<DataObject<ArrayList<CardInfo>>> response) {
        // Clearing before addAll means a repeated request replaces the list instead of appending
        // duplicates to it.
        OrderFragment.getCards(fragment).clear();
        OrderFragment.getCards(fragment).addAll(response.getData().getData());
        OrderFragment.getAdapter(fragment).setCardSize(OrderFragment.getCards(fragment).size());
    }

    @Override
    public void handleError(ApiException e) {

    }
}
