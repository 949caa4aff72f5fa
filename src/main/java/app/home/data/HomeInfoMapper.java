/*
 * Works as a flatMap step: it adds the products of a list response to a list shared with its
 * caller, then switches the chain to the home-info request.
 */
package app.home.data;

import com.syrator.base.BaseResponse;

import app.playcenter.network.ApiService;
import app.data.ApiClient;

import com.syrator.model.HomeInfo;
import com.syrator.model.ProductDetail;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;

// Collects the received products into the list, then requests the home info.
public final class HomeInfoMapper implements Function<BaseResponse<ArrayList<ProductDetail>>, Flowable<BaseResponse<HomeInfo>>> {
   public final ArrayList list;

   @Override
   public Flowable<BaseResponse<HomeInfo>> apply(BaseResponse<ArrayList<ProductDetail>> response) {
      try {
         // Errors such as null data are only printed, so the home request is made even when
         // nothing was added.
         this.list.addAll((Collection)response.getData());
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Unlike HomeApi.getHomeInfo, this call is returned without RxTransformer's transform.
      return ApiClient.INSTANCE.getService(ApiService.class).getHome();
   }

   public HomeInfoMapper(ArrayList list) {
      this.list = list;
   }
}
