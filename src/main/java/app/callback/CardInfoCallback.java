/*
 * Callback contract that receives one CardInfo value through a single method.
 */
package app.callback;

import com.syrator.model.CardInfo;

public interface CardInfoCallback {
    void onCardInfo(CardInfo info);
}
