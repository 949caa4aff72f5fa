/*
 * Maps each upstream item into a Flowable for ResponseTransformer's flatMap. An IResponse
 * reporting success, or any value that is not an IResponse, is re-emitted as one item. An
 * IResponse reporting failure becomes an error Flowable.
 */
package app.http;

import com.syrator.base.IResponse;
import com.syrator.http.exception.ServerException;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import io.reactivex.BackpressureStrategy;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseMapper<T, R> implements Function {
    public static final ResponseMapper instance = new ResponseMapper<>();

    @Override
    public Object apply(Object response) {
        if (response instanceof IResponse) {
            IResponse iResponse = (IResponse) response;
            if (iResponse.isSuccess()) {
                // Only one item is emitted, so the BUFFER strategy never holds more than that
                // item.
                Flowable flowable = Flowable.create(new ValueOnSubscribe(response), BackpressureStrategy.BUFFER);
                Intrinsics.checkExpressionValueIsNotNull(flowable, "Flowable.create({ flowab…kpressureStrategy.BUFFER)");
                return flowable;
            } else {
                // The ServerException carries the server's status and info plus the whole
                // response, for downstream error handling.
                return Flowable.error(new ServerException(iResponse.getServerStatus(), iResponse.getServerInfo(), response));
            }
        } else {
            Flowable flowable = Flowable.create(new ValueOnSubscribe(response), BackpressureStrategy.BUFFER);
            Intrinsics.checkExpressionValueIsNotNull(flowable, "Flowable.create({ flowab…kpressureStrategy.BUFFER)");
            return flowable;
        }
    }
}
