/*
 * Applies the scheduler transformer and then the response transformer to a Flowable, in that
 * order. As a DestroyListener, its onDestroy does nothing.
 */
package app.rx;

import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;

import app.lifecycle.DestroyListener;

import io.reactivex.Flowable;

public class RxTransformer implements DestroyListener{

    public final <T> Flowable<T> transform(Flowable<T> flowable) {
        return flowable.compose(SchedulerTransformer.INSTANCE)
                .compose(ResponseTransformer.INSTANCE);

    }

    @Override
    public void onDestroy() {

    }
}
