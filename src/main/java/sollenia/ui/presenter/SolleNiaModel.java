/*
 * Adds nothing to RxTransformer and takes all its behaviour unchanged.
 */
package sollenia.ui.presenter;

import app.rx.RxTransformer;

public final class SolleNiaModel extends RxTransformer {
}
