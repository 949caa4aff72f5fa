/*
 * Emits its stored value and then completes, once for each subscriber, so ResponseMapper can turn
 * a response into a one-item Flowable.
 */
package app.http;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class ValueOnSubscribe<T> implements FlowableOnSubscribe<T> {

    public final Object value;

    public final void subscribe(FlowableEmitter<T> emitter) {
        if (emitter == null) {
            Intrinsics.checkNotNullParameter(emitter, "flowableEmitter");
            throw null;
        } else {
            try {
                emitter.onNext((T) this.value);
                emitter.onComplete();
            } catch (Exception e) {
                // An exception thrown while emitting goes to the subscriber as an error instead of
                // escaping subscribe.
                emitter.onError(e);
            }

        }
    }

    public ValueOnSubscribe(Object value) {
        this.value = value;
    }
}
