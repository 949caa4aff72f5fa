/*
 * Has no state and switches an Rx chain onto the recommendation request. Because it ignores its
 * input, it can follow an upstream of any type.
 */
package app.home.data;

import app.playcenter.network.ApiService;
import app.data.ApiClient;

import com.syrator.base.BaseResponse;
import com.syrator.model.DataObject;
import com.syrator.model.ProductDetail;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

// Ignores its input and requests the first page of recommendations.
public final class RecMapper implements Function<Object, Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>>> {
   /**
    * One shared instance; with no fields, it serves every chain.
    */
   public static final RecMapper INSTANCE = new RecMapper();

   @Override
   public Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> apply(Object value) {
      // Returns the service call as it is, without HomeApi's transform.
      return ApiClient.INSTANCE.getService(ApiService.class).getIndexRec(1);
   }
}
