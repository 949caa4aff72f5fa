/*
 * Wraps a Flowable so each item passes through ResponseMapper, which turns failed server responses
 * into stream errors. One shared raw-typed instance serves all element types.
 */
package app.http;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import kotlin.jvm.internal.Intrinsics;

import org.reactivestreams.Publisher;

public final class ResponseTransformer<T> implements FlowableTransformer<T, T> {
    public static final ResponseTransformer instance = new ResponseTransformer<>();
    public static final ResponseTransformer INSTANCE = instance;

    public static <T> ResponseTransformer<T> getInstance() {
        return instance;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        if (upstream == null) {
            Intrinsics.checkNotNullParameter(upstream, "upstream");
            throw null;
        } else {
            // flatMap merges each one-item Flowable back into the stream, so successful items
            // arrive unchanged and a failure ends the stream with ServerException.
            return upstream.flatMap(ResponseMapper.instance);
        }
    }
}
