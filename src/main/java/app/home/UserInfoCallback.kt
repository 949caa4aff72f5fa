/*
 * Receives the user info response, stores it on MyFragment, toggles the HomeActivity's message
 * indicator and rebinds the user views; errors are ignored.
 */
package app.home

import android.content.Context
import app.data.UserDataManager
import app.http.ToastObserver
import com.syrator.base.BaseResponse
import com.syrator.http.exception.ApiException
import com.syrator.model.UserInfo
import com.syrator.module.home.HomeActivity

class UserInfoCallback(
    context: Context,
    baseContext: Context,
    toastEnabled: Boolean,
    showLoading: Boolean,
    private val host: MyFragment
) : ToastObserver<BaseResponse<UserInfo>>(baseContext, toastEnabled, showLoading) {

    override fun handleResult(response: BaseResponse<UserInfo>) {
        val value = response.data
        MyFragment.setUserInfoOf(host, value)
        // The value is read back through MyFragment, so null response data skips the indicator
        // update while binding still runs.
        val info = MyFragment.userInfoOf(host)
        if (info != null) {
            // The indicator shows only when the count exceeds the last seen one, such as 5 over 3;
            // equal counts hide it.
            if (info.my.message > UserDataManager.GET_INSTANCE.lastedMsgCount) {
                val activity = MyFragment.activityOf(host) as HomeActivity
                activity.setMessageCountVisible(true)
            } else {
                val activity = MyFragment.activityOf(host) as HomeActivity
                activity.setMessageCountVisible(false)
            }
        }
        MyFragment.bindUserInfo(host)
    }

    override fun handleError(apiException: ApiException) {
    }
}
