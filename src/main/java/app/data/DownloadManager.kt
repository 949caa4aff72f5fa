/*
 * Provides one shared OkHttp client for file downloads and lets callers cancel them by tag.
 * download points the client's progress interceptor at the caller's listener, tags the request
 * with the current time in milliseconds, and enqueues it with a DownloadCallback that gets the
 * manager, the listener and the target file. The returned tag is what cancelByTag later matches
 * against queued and running calls. The interceptor holds a single listener, so concurrent
 * downloads report to whichever listener was set last. The companion helpers let callback code
 * clear that listener and post a message or file result to the main thread through the manager's
 * Handler.
 */
package app.data

import android.os.Handler
import android.os.Looper
import app.http.download.DownloadProgressInterceptor
import app.http.download.ProgressCallback
import app.http.ssl.SslConfig
import app.http.ssl.SslFactory
import app.http.ssl.SslLogger
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadManager private constructor() {
    /**
     * Bound to the main looper, so the MessageTask and FileTask posted by postString and postFile
     * run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Declared after mainHandler, so the handler is already set when getOkHttpClient passes it to
     * the interceptor during construction.
     */
    private val okHttpClient: OkHttpClient = getOkHttpClient()

    private fun getOkHttpClient(): OkHttpClient {
        var sslConfig: SslConfig? = null
        try {
            SslLogger.log("")
            sslConfig = SslFactory.create(null, null, null)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // If creating the SSL config throws IOException, sslConfig stays null and both
        // sslSocketFactory arguments are null.
        return OkHttpClient.Builder()
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(DownloadProgressInterceptor(mainHandler, null))
            .sslSocketFactory(sslConfig?.sslSocketFactory, sslConfig?.trustManager)
            .build()
    }

    /**
     * 下载文件
     *
     * @param url       文件下载地址
     * @param saveFile  保存到本地的文件
     */
    fun download(url: String, saveFile: File, listener: ProgressCallback): String {
        val tag = System.currentTimeMillis().toString()
        // The interceptor holds one listener. Each download replaces it, and
        // clearDownloadListeners sets it back to null when that download ends.
        for (interceptor in okHttpClient.interceptors()) {
            if (interceptor is DownloadProgressInterceptor) {
                interceptor.downloadProgressListener = listener
            }
        }
        val request = Request.Builder().tag(tag).url(url).build()
        // enqueue returns at once and runs the call on OkHttp's dispatcher threads, so
        // DownloadCallback is invoked off the main thread while the tag is already back with the
        // caller.
        okHttpClient.newCall(request).enqueue(DownloadCallback(this, listener, saveFile))
        return tag
    }

    /**
     * 根据tag取消请求
     */
    fun cancelByTag(tag: Any) {
        // Queued and running calls are both checked, so a download is cancelled whether or not it
        // has started; the match uses equals, so a String equal to the one download returned finds
        // the call.
        for (call in okHttpClient.dispatcher().queuedCalls()) {
            if (tag == call.request().tag()) {
                call.cancel()
            }
        }
        for (call in okHttpClient.dispatcher().runningCalls()) {
            if (tag == call.request().tag()) {
                call.cancel()
            }
        }
    }

    companion object {
        /**
         * SYNCHRONIZED lazy, so the first access from any thread builds the one instance and its
         * client.
         */
        val getInstance: DownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DownloadManager() }

        @JvmStatic fun clearDownloadListeners(dm : DownloadManager, listener: ProgressCallback){
            for (interceptor  in dm.okHttpClient.interceptors()) {
                // A newer download may have set its own listener since; that one stays.
                if (interceptor is DownloadProgressInterceptor && interceptor.downloadProgressListener === listener) {
                    interceptor.downloadProgressListener = null
                }
            }
        }

        @JvmStatic fun postString(dm:DownloadManager, listener: ProgressCallback, message: String) {
            dm.mainHandler.post(MessageTask(listener, message))
        }

        @JvmStatic fun postFile(dm:DownloadManager, listener: ProgressCallback, file: File) {
            dm.mainHandler.post(FileTask(listener, file))
        }

    }

}
