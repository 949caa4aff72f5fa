package app.http;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import org.reactivestreams.Publisher;

/**
 * Stateless, so one shared instance serves every request; AliPayManager applies it before
 * ResponseTransformer.
 */
public final class SchedulerTransformer<Upstream, Downstream> implements FlowableTransformer {
    public static final SchedulerTransformer instance = new SchedulerTransformer<>();

    @Override
    public Publisher apply(Flowable upstream) {
        if (upstream == null) {
            Intrinsics.checkNotNullParameter(upstream, "upstream");
            throw null;
        }
        Flowable subscribed = upstream.b(Schedulers.b());
        Flowable observed = subscribed.a(AndroidSchedulers.a());
        return observed;
    }
}
