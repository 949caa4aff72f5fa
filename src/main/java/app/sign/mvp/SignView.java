/*
 * View contract for the sign screen. Each callback class drives one result method and one error
 * method, and lifecycle binding comes from LifecycleBound.
 */
package app.sign.mvp;

import app.rx.LifecycleBound;

import com.syrator.http.exception.ApiException;
import com.syrator.model.SignInInfo;
import com.syrator.model.SignInfo;

public interface SignView extends LifecycleBound {

    void showInfoError(ApiException apiException);

    void showSignInfo(SignInInfo data);

    void showSignStatus(SignInfo data);

    void showSignError(ApiException apiException);

}
