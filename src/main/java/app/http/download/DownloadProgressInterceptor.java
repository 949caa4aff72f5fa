/*
 * OkHttp interceptor that lets each request run, then swaps the response body for a `ProgressBody`
 * bound to the listener current at that moment. `ProgressBody` passes content type and length
 * through, and wraps the source in a `ForwardingSource` that adds up bytes as the caller reads.
 * Each read posts `onProgress(progress, total, done)` to the handler, so the callbacks run on the
 * handler's thread, in read order.
 */
package app.http.download;

import android.os.Handler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports the bytes read of each response body to downloadProgressListener, on the handler's
 * thread.
 */
public final class DownloadProgressInterceptor implements Interceptor {
    public final Handler handler;
    /**
     * Volatile so that a listener set or cleared on another thread is seen by the next
     * `intercept`; a body already wrapped keeps the listener it captured.
     */
    public volatile ProgressCallback downloadProgressListener;

    public DownloadProgressInterceptor(Handler handler, ProgressCallback listener) {
        this.handler = handler;
        this.downloadProgressListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Read once into a local so the null check and the wrapping use the same listener.
        ProgressCallback listener = downloadProgressListener;
        // With no listener or no body, the response passes through unwrapped.
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
    }

    private final class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressCallback listener;
        private BufferedSource source;

        ProgressBody(ResponseBody body, ProgressCallback listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and reused, so the running byte count `read` spans every read of this
            // body.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long count = super.read(sink, byteCount);
                        // `super.read` returns -1 at end of stream; that read adds nothing and
                        // posts `done` as true with the final total, e.g. reads of 8192, 8192 and
                        // 1616 bytes post 8192, 16384 and 18000, then end of stream posts 18000
                        // with `done` true.
                        boolean done = count == -1;
                        if (!done) {
                            read += count;
                        }
                        final long progress = read;
                        // OkHttp reports -1 when the length is unknown, so `total` can be -1.
                        final long total = body.contentLength();
                        // Copied into finals first so the posted lambda reports this read's
                        // numbers, not later ones.
                        handler.post(() -> listener.onProgress(progress, total, done));
                        return count;
                    }
                });
            }
            return source;
        }
    }
}
