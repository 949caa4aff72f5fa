/*
 * Renders a list that mixes section titles and balance records. Each BalanceItem's type picks
 * either a title row or a record row, createHolder inflates the matching layout, and
 * onBindViewHolder fills it from the item's BalanceInfo. The list is held in two places: the datas
 * field, which getItemViewType reads, and the parent's list, which onBindViewHolder reads through
 * getMDatas. The constructor and setDatas set both, but assigning the public field alone leaves
 * the two readers looking at different lists.
 */
package app.balance.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.DataAdapter;
import app.balance.model.BalanceItem;

import com.syrator.R;
import com.syrator.model.BalanceInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BalanceListAdapter extends DataAdapter<BalanceItem, DataAdapter.ItemViewHolder> {
   public ArrayList<BalanceItem> datas;

   /**
    * Holds the four text views of a record row and the separator view that is hidden under the
    * last record. The views are looked up once per holder, not on every bind.
    */
   private final class BalanceViewHolder extends ItemViewHolder {
      public final TextView bpView;
      public final TextView dateView;
      public final View emptyLineView;
      public final TextView remainView;
      public final TextView typeView;

      public BalanceViewHolder(final View itemView) {
         super(itemView);
         if (itemView == null) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
         }

         this.typeView = (TextView)itemView.findViewById(R.id.tvType);
         this.bpView = (TextView)itemView.findViewById(R.id.tvBp);
         this.dateView = (TextView)itemView.findViewById(R.id.tvDate);
         this.remainView = (TextView)itemView.findViewById(R.id.tvRemain);
         this.emptyLineView = itemView.findViewById(R.id.emptyLine);
      }
   }

   private final class TitleViewHolder extends ItemViewHolder {
      public final TextView titleView;

      public TitleViewHolder(final View itemView) {
         super(itemView);
         if (itemView == null) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
         }

         this.titleView = (TextView)itemView.findViewById(R.id.tvTitle);
      }
   }

   public BalanceListAdapter(ArrayList<BalanceItem> datas) {
      super(datas);
      if (datas == null) {
         Intrinsics.checkNotNullParameter(datas, "datas");
      }

      this.datas = datas;
   }

   @Override
   public DataAdapter.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
      if (parent == null) {
         Intrinsics.checkNotNullParameter(parent, "parent");
      }

      // Type 0 means a title row, and every other type value gets a record row. onBindViewHolder
      // uses the same split when it casts the holder, so the two checks must change together or
      // the cast fails.
      if (viewType == 0) {
         // The view is inflated against the parent to get layout parameters, but it is not
         // attached (false). Attaching is left to the list that owns the holder.
         View titleItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_title, parent, false);
         Intrinsics.checkExpressionValueIsNotNull(titleItem, "LayoutInflater.from(pare\u2026type_title, parent,false)");
         return new TitleViewHolder(titleItem);
      } else {
         View balanceItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_info, parent, false);
         Intrinsics.checkExpressionValueIsNotNull(balanceItem, "LayoutInflater.from(pare\u2026lance_info, parent,false)");
         return new BalanceViewHolder(balanceItem);
      }
   }

   public final ArrayList<BalanceItem> getDatas() {
      return this.datas;
   }

   @Override
   public int getItemViewType(int position) {
      // Reads the item's own type field, so an index outside datas throws from ArrayList.get.
      return this.datas.get(position).getType();
   }

   @Override
   public void onBindViewHolder(ItemViewHolder holder, int position) {
      if (holder == null) {
         Intrinsics.checkNotNullParameter(holder, "holder");
      }

      // The type is read again from the item here. It matches the holder created for that item
      // only while datas and the parent's list hold the same items.
      int viewType = this.getItemViewType(position);
      BalanceItem item = this.getMDatas().get(position);
      if (viewType == 0) {
         TextView titleView = ((BalanceListAdapter.TitleViewHolder)holder).titleView;
         Intrinsics.checkExpressionValueIsNotNull(titleView, "titleViewHolder.tvTitle");
         titleView.setText(item.getTitle());
      } else {
         BalanceListAdapter.BalanceViewHolder contentHolder = (BalanceListAdapter.BalanceViewHolder)holder;
         TextView remainView = contentHolder.remainView;
         // Appending onto an empty string turns the value into text. A bp_remain of 12.5 shows as
         // "12.5", and a null BalanceInfo shows the text "null".
         StringBuilder remainBuilder = new StringBuilder();
         remainBuilder.append("");
         BalanceInfo remainInfo = item.getBalanceInfo();
         Float remain;
         if (remainInfo != null) {
            remain = remainInfo.getBp_remain();
         } else {
            remain = null;
         }

         remainBuilder.append(remain);
         remainView.setText(remainBuilder.toString());
         TextView dateView = contentHolder.dateView;
         StringBuilder dateBuilder = new StringBuilder();
         dateBuilder.append("");
         BalanceInfo dateInfo = item.getBalanceInfo();
         Object createdAt;
         if (dateInfo != null) {
            createdAt = dateInfo.getCreated_at();
         } else {
            createdAt = null;
         }

         // created_at is added through its toString, whatever its runtime type is.
         dateBuilder.append(createdAt);
         dateView.setText(dateBuilder.toString());
         TextView typeView = contentHolder.typeView;
         StringBuilder typeBuilder = new StringBuilder();
         typeBuilder.append("");
         BalanceInfo typeInfo = item.getBalanceInfo();
         String type = null;
         if (typeInfo != null) {
            type = typeInfo.getType();
         }

         typeBuilder.append(type);
         typeView.setText(typeBuilder.toString());
         View emptyLine;
         // Both branches set the visibility because holders are reused. A separator hidden for the
         // last row must be shown again when the holder is rebound to a middle item.
         if (item.isLasted()) {
            emptyLine = contentHolder.emptyLineView;
            Intrinsics.checkExpressionValueIsNotNull(emptyLine, "contentViewHolder.emptyLine");
            emptyLine.setVisibility(View.GONE);
         } else {
            emptyLine = contentHolder.emptyLineView;
            Intrinsics.checkExpressionValueIsNotNull(emptyLine, "contentViewHolder.emptyLine");
            emptyLine.setVisibility(View.VISIBLE);
         }

         BalanceInfo balanceInfo = item.getBalanceInfo();
         // The text is cleared first so that a reused row with no positive amount shows nothing,
         // not the amount of the item it showed before.
         contentHolder.bpView.setText("");
         if (balanceInfo != null) {
            TextView bpView;
            StringBuilder bpBuilder;
            // Income gives '+', the amount and the fixed escaped suffix in one color, and outgoing
            // gives '-' the same way in another color. If both amounts are above zero, the
            // outgoing block runs second and its text and color win.
            if (balanceInfo.getBp_in() > 0) {
               bpView = contentHolder.bpView;
               bpBuilder = new StringBuilder();
               bpBuilder.append("+");
               bpBuilder.append(balanceInfo.getBp_in());
               bpBuilder.append("\u5143");
               bpView.setText(bpBuilder.toString());
               bpView = contentHolder.bpView;
               Intrinsics.checkExpressionValueIsNotNull(bpView, "contentViewHolder.tvBp");
               bpView.setTextColor(Color.parseColor("#EB2929"));
            }

            if (balanceInfo.getBp_out() > 0) {
               bpView = contentHolder.bpView;
               bpBuilder = new StringBuilder();
               bpBuilder.append("-");
               bpBuilder.append(balanceInfo.getBp_out());
               bpBuilder.append("\u5143");
               bpView.setText(bpBuilder.toString());
               bpView = contentHolder.bpView;
               Intrinsics.checkExpressionValueIsNotNull(bpView, "contentViewHolder.tvBp");
               bpView.setTextColor(Color.parseColor("#3A9F33"));
            }
         }
      }

   }

   /**
    * This replaces this field and the list held by the parent adapter.
    */
   public final void setDatas(ArrayList<BalanceItem> datas) {
      // A null list throws here before either reference changes.
      if (datas == null) {
         Intrinsics.checkNotNullParameter(datas, "<set-?>");
      }

      this.datas = datas;
      this.setMDatas(datas);
   }
}
