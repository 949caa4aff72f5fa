/*
 * Makes a Flowable subscribe on RxJava's io scheduler and deliver its items on the Android main
 * thread, using one shared instance for all element types.
 */
package app.http;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import org.reactivestreams.Publisher;

public final class SchedulerTransformer<T> implements FlowableTransformer<T, T> {
    public static final SchedulerTransformer instance = new SchedulerTransformer<>();
    public static final SchedulerTransformer INSTANCE = instance;

    public static <T> SchedulerTransformer<T> getInstance() {
        return instance;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        if (upstream == null) {
            Intrinsics.checkNotNullParameter(upstream, "upstream");
            throw null;
        }
        // AliPayManager composes this before ResponseTransformer, so the network call runs on io
        // while ResponseMapper and the observers run on the main thread.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
