package app.home.data;

import app.playcenter.network.ApiService;
import app.data.ApiClient;

import io.reactivex.functions.Function;

// Ignores its input and requests the first page of recommendations.
public final class RecMapper<T, R> implements Function {
   /**
    * Has no state, so one shared instance serves every chain.
    */
   public static final RecMapper INSTANCE = new RecMapper<>();

   @Override
   public Object apply(Object it) {
      return ApiClient.INSTANCE.getService(ApiService.class).getIndexRecommendations(1);
   }
}
