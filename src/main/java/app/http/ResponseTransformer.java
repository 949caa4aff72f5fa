package app.http;

import d.a.Flowable;
import d.a.FlowableTransformer;

import e.b.b.Intrinsics;

import h.b.Publisher;

/**
 * Stateless; the shared instance applies ResponseMapper.instance, so server failures reach
 * subscribers as errors.
 */
public final class ResponseTransformer<Upstream, Downstream> implements FlowableTransformer {
    public static final ResponseTransformer instance = new ResponseTransformer<>();

    @Override
    public Publisher apply(Flowable upstream) {
        if (upstream == null) {
            Intrinsics.a("upstream");
            throw null;
        } else {
            Flowable mapped = upstream.a(ResponseMapper.instance);
            return mapped;
        }
    }
}
