/*
 * Works as one step of an Rx flatMap chain. It adds the items of a wrapped product response to a
 * list it shares with its caller, then returns the presenter's request for the stored tab as the
 * next stage.
 */
package app.home.data;

import com.syrator.base.BaseResponse;
import com.syrator.model.DataObject;
import com.syrator.module.home.mvp.HomePresenter;

import com.syrator.model.ProductDetail;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;

// Collects the received products into the list, then chains the next request.
public final class AppendProductsMapper implements Function<BaseResponse<DataObject<ArrayList<ProductDetail>>>, Flowable<BaseResponse<ArrayList<ProductDetail>>>> {
   public final HomePresenter presenter;
   public final ArrayList list;
   public final int tab;

   @Override
   public Flowable<BaseResponse<ArrayList<ProductDetail>>> apply(BaseResponse<DataObject<ArrayList<ProductDetail>>> response) {
      try {
         // Any failure, such as null data, is printed and swallowed, so the list stays unchanged
         // and the chain still goes on.
         this.list.addAll((Collection)response.getData().getData());
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The next request always uses the tab fixed at construction and the value 1.
      return this.presenter.createRequest(this.tab, 1);
   }

   public AppendProductsMapper(HomePresenter presenter, ArrayList list, int tab) {
      this.presenter = presenter;
      this.list = list;
      this.tab = tab;
   }
}
