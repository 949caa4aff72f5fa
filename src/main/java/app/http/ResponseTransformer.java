package app.http;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import kotlin.jvm.internal.Intrinsics;

import org.reactivestreams.Publisher;

/**
 * Stateless; the shared instance applies ResponseMapper.instance, so server failures reach
 * subscribers as errors.
 */
public final class ResponseTransformer<Upstream, Downstream> implements FlowableTransformer {
    public static final ResponseTransformer instance = new ResponseTransformer<>();

    @Override
    public Publisher apply(Flowable upstream) {
        if (upstream == null) {
            Intrinsics.checkNotNullParameter(upstream, "upstream");
            throw null;
        } else {
            Flowable mapped = upstream.a(ResponseMapper.instance);
            return mapped;
        }
    }
}
