package app.clipboard

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.http.ToastObserver
import com.syrator.base.BaseResponse
import com.syrator.http.exception.ApiException
import com.syrator.model.UpCard
import com.syrator.base.BaseActivity

class UpCardCallback(val activity: Activity, val dialog: AlertDialog, val cardId: Int, val view: View,
                     context: Context, toastEnabled: Boolean, showLoading: Boolean)
                        : ToastObserver<BaseResponse<UpCard>>(context, toastEnabled, showLoading){

    /**
     * The activity must be a BaseActivity or the cast throws; its onDone refreshes what the
     * upgrade changed (PlayCenterActivity fetches card home info again) before the success dialog
     * shows the returned card data.
     */
    override fun onSuccess(response: BaseResponse<UpCard>) {
        (activity as BaseActivity).onDone()

        CardDialogs.showUpgradeSuccess(activity, dialog, cardId, view, response.data)
    }

    override fun handleError(apiException: ApiException) {

    }
}
