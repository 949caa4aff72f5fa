/*
 * Wraps the home endpoint and the recommendation endpoint in RxTransformer's transform, and
 * defines three tab constants with the values 0, 1 and 2. Companion exposes those constants
 * through HomeTab getters; two of the getters go through the static access helpers.
 */
package app.home.data;

import com.syrator.base.BaseResponse;
import com.syrator.model.DataObject;
import com.syrator.model.HomeInfo;
import com.syrator.model.ProductDetail;

import app.playcenter.network.ApiService;
import app.data.ApiClient;
import app.rx.RxTransformer;

import io.reactivex.Flowable;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class HomeApi extends RxTransformer {
   public static final int TAB_TB = 0;
   public static final int TAB_PDD = 1;
   public static final int TAB_VIP = 2;
   public static final HomeApi.HomeTab Companion = new HomeApi.HomeTab((DefaultConstructorMarker)null);

   public final Flowable<BaseResponse<HomeInfo>> getHomeInfo() {
      return this.transform(ApiClient.INSTANCE.getService(ApiService.class).getHome());
   }

   public final Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getRec() {
      // The argument is fixed at 1, so this always fetches the first page of recommendations.
      return this.transform(ApiClient.INSTANCE.getService(ApiService.class).getIndexRec(1));
   }

   public static final int access$getTAB_PDD$cp() {
      return TAB_PDD;
   }

   public static final int access$getTAB_VIP$cp() {
      return TAB_VIP;
   }

   /**
    * Has no state: each getter returns the matching outer constant, and the marker constructor
    * only calls the empty one.
    */
   public static final class HomeTab {
      public final int getTAB_TB() {
         return HomeApi.TAB_TB;
      }

      public final int getTAB_PDD() {
         return HomeApi.access$getTAB_PDD$cp();
      }

      public final int getTAB_VIP() {
         return HomeApi.access$getTAB_VIP$cp();
      }

      public HomeTab() {
      }

      public HomeTab(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
