package app.http;

import d.a.Flowable;
import d.a.FlowableTransformer;
import d.a.a.b.AndroidSchedulers;
import d.a.g.Schedulers;

import e.b.b.Intrinsics;

import h.b.Publisher;

/**
 * Stateless, so one shared instance serves every request; AliPayManager applies it before
 * ResponseTransformer.
 */
public final class SchedulerTransformer<Upstream, Downstream> implements FlowableTransformer {
    public static final SchedulerTransformer instance = new SchedulerTransformer<>();

    @Override
    public Publisher apply(Flowable upstream) {
        if (upstream == null) {
            Intrinsics.a("upstream");
            throw null;
        }
        Flowable subscribed = upstream.b(Schedulers.b());
        Flowable observed = subscribed.a(AndroidSchedulers.a());
        return observed;
    }
}
