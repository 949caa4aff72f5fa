/*
 * OkHttp interceptor that reads the current token from `UserDataManager` on every call and, when
 * it is not empty, sends a copy of the request carrying it in the token header.
 */
package app.http.interceptor;

import android.text.TextUtils;

import app.data.UserDataManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in user's token with every request, in the "token" header.
 */
public final class RequestInterceptor implements Interceptor {
    public static final String HEADER_TOKEN = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserDataManager.Companion.getGET_INSTANCE().getToken();
        // A null or empty token leaves the request unchanged; `header` replaces any existing token
        // header rather than adding a second one.
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header(HEADER_TOKEN, token).build();
        }
        return chain.proceed(request);
    }
}
