/*
 * Callback that delivers an OrderParams object to one implementing method.
 */
package app.callback;

import app.model.OrderParams;

public interface OrderParamsListener {
    void onOrderParams(OrderParams params);
}
