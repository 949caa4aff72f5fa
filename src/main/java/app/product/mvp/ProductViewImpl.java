/*
 * An RxTransformer subclass that adds no members or behaviour of its own.
 */
package app.product.mvp;

import app.rx.RxTransformer;

public final class ProductViewImpl extends RxTransformer {

    public ProductViewImpl() {

    }

}
