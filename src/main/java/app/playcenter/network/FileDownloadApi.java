/*
 * Fetches the file at a URL given per call, as a raw body.
 */
package app.playcenter.network;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface FileDownloadApi {
    @GET
    Flowable<ResponseBody> download(@Url String url);
}
