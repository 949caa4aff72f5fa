/*
 * Runs after the server accepts a delete of browsing-history entries. It removes the same entries
 * from the adapter's list, redraws the list, and closes the screen if nothing is left. deleteList
 * holds the entries to drop as Browsed objects; on error it only shows a toast.
 */
package app.ui.user;

import app.util.ToastUtil;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.Browsed;
import com.syrator.module.user.MyBrowsedActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class MyBrowsedDeleteCallback extends ToastObserver<BaseResponse<Object>> {

    public final MyBrowsedActivity activity;
    public final ArrayList deleteList;

    public MyBrowsedDeleteCallback(
            MyBrowsedActivity activity,
            ArrayList deleteList,
            Context context,
            boolean toastEnabled,
            boolean showLoading
    ) {
        super(context, toastEnabled, showLoading);
        this.activity = activity;
        this.deleteList = deleteList;
    }

    @Override
    public void handleResult(BaseResponse<Object> response) {
        Iterator iterator = deleteList.iterator();
        while (iterator.hasNext()) {
            Browsed browsed = (Browsed) iterator.next();
            // remove(Object) drops the first element equal to each entry, and an entry that is no
            // longer in the list is skipped without error.
            MyBrowsedActivity.getAdapter(activity).getDatas().remove(browsed);
        }
        // notifyDataSetChanged is called once after all removals rather than once per item.
        MyBrowsedActivity.getAdapter(activity).notifyDataSetChanged();
        // When the whole history has been emptied, the activity finishes instead of showing an
        // empty list.
        if (MyBrowsedActivity.getAdapter(activity).getDatas().size() <= 0) {
            activity.finish();
        }
        ToastUtil.show(activity, "删除成功");
    }

    @Override
    public void handleError(ApiException apiException) {
        String msg = apiException.getMessage();
        // Falls back to a fixed failure text when the exception carries no message.
        if (msg != null) {
            ToastUtil.show(activity, msg);
        } else {
            ToastUtil.show(activity, "删除失败");
        }
    }
}
