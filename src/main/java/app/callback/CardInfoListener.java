/*
 * Listener contract that hands one CardInfo object to an implementer when notified.
 */
package app.callback;

import com.syrator.model.CardInfo;

public interface CardInfoListener {
    void onCardInfo(CardInfo cardInfo);
}
