package app.product.mvp;

import app.data.ApiClient;
import app.playcenter.network.ApiService;

public final class ProductApiMapper<T, R> implements io.reactivex.functions.Function {

    @Override
    public Object apply(Object it) {
        return ApiClient.INSTANCE.getService(ApiService.class).getProductLike(this.itemId, this.platform, this.token);
    }

    public ProductApiMapper(String itemId, int platform, String token) {
        this.itemId = itemId;
        this.platform = platform;
        this.token = token;
    }

    public final String itemId;
    public final int platform;
    public final String token;
}
