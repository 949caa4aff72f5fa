/*
 * Shows a search panel with a wrapping row of search-history chips above a vertical list of ranked
 * hot products. The constructor inflates the layout, binds the chip container and the list, and
 * then fills chips from history stored through DbManager, so the container must be bound before
 * loading. addSearchHistory prepends one chip and persists its text, while setHotViewData installs
 * a fresh adapter for each product list. Chip taps go to HotResultClickListener with this view and
 * the chip text, and row taps go to HotItemClickListener with the row's holder.
 */
package com.syrator.module.search.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataAdapter;
import app.db.DbManager;
import app.image.ImageLoaderKt;
import app.search.click.HotItemClickListener;
import app.search.click.HotResultClickListener;

import com.syrator.R;
import com.syrator.model.ProductDetail;
import com.syrator.widget.AutoNewLineLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HotResultView extends RelativeLayout {
   /**
    * Holds one TextView chip per history entry; bound in the constructor, and both history methods
    * throw if it is null.
    */
   public AutoNewLineLayout historyContainer;
   /**
    * List of hot products, given a vertical layout manager in the constructor; setHotViewData
    * replaces its adapter.
    */
   public RecyclerView recyclerView;
   /**
    * Text of the last chip added through addSearchHistory; it starts empty so the first call
    * always adds, and loading stored history leaves it unchanged.
    */
   public String lastKeyword = "";

   /**
    * Builds a new chip on each call; its click listener receives both this view and the chip text.
    */
   public final TextView createHistoryView(String text) {
      TextView historyView = new TextView(this.getContext());
      historyView.setText(text);
      historyView.setTextSize(12.0F);
      historyView.setTextColor(Color.parseColor("#ff666666"));
      historyView.setBackgroundResource(R.drawable.search_history_bg);
      historyView.setOnClickListener(new HotResultClickListener(this, text));
      return historyView;
   }

   /**
    * Replaces the adapter instead of updating the old one, so ranks and colors are recomputed from
    * position 0 of the new list.
    */
   public final void setHotViewData(ArrayList<ProductDetail> newDatas) {
      Intrinsics.checkParameterIsNotNull(newDatas, "newDatas");
      RecyclerView recycler = this.recyclerView;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recycleView");
      }

      recycler.setAdapter(new HotResultAdapter(newDatas));
   }

   public final void addSearchHistory(String text) {
      Intrinsics.checkParameterIsNotNull(text, "text");
      // Only consecutive repeats are skipped: adding "shoes", "shoes", "bag", "shoes" gives three
      // chips, newest first.
      if (!TextUtils.isEmpty(this.lastKeyword) && this.lastKeyword.equals(text)) {
         return;
      }

      this.lastKeyword = text;
      AutoNewLineLayout container = this.historyContainer;
      if (container == null) {
         Intrinsics.throwUninitializedPropertyAccessException("searchHistoyContainer");
      }

      // Index 0 puts the newest chip ahead of the existing ones; the text is then persisted so it
      // appears on the next load.
      container.addView(this.createHistoryView(text), 0);
      DbManager.Companion.getGetInstance().addSearchHistory(text);
   }

   /**
    * Stored entries are appended in the order DbManager returns them, whereas addSearchHistory
    * prepends.
    */
   public final void loadSearchHistory() {
      ArrayList history = DbManager.Companion.getGetInstance().getSearchHistory();
      int i = 0;

      for(int size = history.size(); i < size; ++i) {
         AutoNewLineLayout container = this.historyContainer;
         if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchHistoyContainer");
         }

         Object item = history.get(i);
         Intrinsics.checkExpressionValueIsNotNull(item, "histroy[i]");
         container.addView(this.createHistoryView((String)item));
      }
   }

   public HotResultView(Context context) {
      // Mask 6 sets bits 2 and 4, so the bridge passes null attrs and a defStyleAttr of 0.
      this(context, null, 0, 6, null);
   }

   public HotResultView(Context context, AttributeSet attrs) {
      // Mask 4 keeps the given attrs and defaults only defStyleAttr to 0.
      this(context, attrs, 0, 4, null);
   }

   public HotResultView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkParameterIsNotNull(context, "context");
      // attachToRoot is true, so the layout's views become children of this view and the lookups
      // below can find them; each lookup throws if its id is missing.
      LayoutInflater.from(context).inflate(R.layout.layout_search_hot, this, true);
      View view = this.findViewById(R.id.llSearchHistory);
      Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.llSearchHistory)");
      View found = this.findViewById(R.id.searchHistoyContainer);
      Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.searchHistoyContainer)");
      this.historyContainer = (AutoNewLineLayout)found;
      found = this.findViewById(R.id.recycleView);
      Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.recycleView)");
      this.recyclerView = (RecyclerView)found;
      view = this.recyclerView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recycleView");
      }

      ((RecyclerView)view).setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
      // Runs last because it writes chips into historyContainer, which is assigned only above.
      this.loadSearchHistory();
   }

   // Default-argument bridge: bit 2 of mask defaults attrs, bit 4 defaults defStyleAttr
   public HotResultView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public static final class HotResultAdapter extends DataAdapter<ProductDetail, DataAdapter.ItemViewHolder> {
      public HotResultAdapter(ArrayList<ProductDetail> datas) {
         super(datas);
         Intrinsics.checkParameterIsNotNull(datas, "datas");
      }

      @Override
      public DataAdapter.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
         Intrinsics.checkParameterIsNotNull(parent, "parent");
         // attachToRoot is false because the RecyclerView attaches rows itself.
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, parent, false);
         Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026earch_hot, parent, false)");
         return new HotResultViewHolder(view);
      }

      @Override
      public void onBindViewHolder(DataAdapter.ItemViewHolder holder, int position) {
         Intrinsics.checkParameterIsNotNull(holder, "holder");
         HotResultView.HotResultAdapter.HotResultViewHolder myViewHolder = (HotResultView.HotResultAdapter.HotResultViewHolder)holder;
         ProductDetail data = this.getMDatas().get(position);
         TextView textView = myViewHolder.titleView;
         Intrinsics.checkExpressionValueIsNotNull(textView, "myViewHolder.tvTitle");
         textView.setText(data.getShort_title());
         textView = myViewHolder.numberView;
         Intrinsics.checkExpressionValueIsNotNull(textView, "myViewHolder.tvNumber");
         // Ranks are one-based: position 0 shows "1".
         textView.setText(String.valueOf(position + 1));
         // The first three rows each get their own badge color and every later row shares one;
         // every branch sets a color, so a recycled row never keeps an old rank color.
         if (position == 0) {
            myViewHolder.numberView.setBackgroundColor(Color.parseColor("#FFFF3609"));
         } else if (position == 1) {
            myViewHolder.numberView.setBackgroundColor(Color.parseColor("#FFFF6630"));
         } else if (position == 2) {
            myViewHolder.numberView.setBackgroundColor(Color.parseColor("#FFFFAE30"));
         } else {
            myViewHolder.numberView.setBackgroundColor(Color.parseColor("#FFCCCCCC"));
         }

         ImageView iconView;
         // The cover icon is shown only on the first row and only when its cover is non-empty;
         // every other case hides it with GONE, which also clears an icon left on a recycled row.
         if (!TextUtils.isEmpty(data.getCover()) && position == 0) {
            iconView = myViewHolder.iconView;
            Intrinsics.checkExpressionValueIsNotNull(iconView, "myViewHolder.ivIcon");
            iconView.setVisibility(View.VISIBLE);
            iconView = myViewHolder.iconView;
            Intrinsics.checkExpressionValueIsNotNull(iconView, "myViewHolder.ivIcon");
            iconView = myViewHolder.iconView;
            Intrinsics.checkExpressionValueIsNotNull(iconView, "myViewHolder.ivIcon");
            Context iconContext = iconView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(iconContext, "myViewHolder.ivIcon.context");
            ImageLoaderKt.load(iconView, iconContext, data.getCover(), R.mipmap.qxt_yjz_xiao1);
         } else {
            iconView = myViewHolder.iconView;
            Intrinsics.checkExpressionValueIsNotNull(iconView, "myViewHolder.ivIcon");
            iconView.setVisibility(View.GONE);
         }

      }

      /**
       * Looks up its three child views once so each bind reuses them, and hands itself and the row
       * view to HotItemClickListener.
       */
      public final class HotResultViewHolder extends DataAdapter.ItemViewHolder {
         public final TextView numberView;
         public final ImageView iconView;
         public final TextView titleView;

         public HotResultViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            this.numberView = itemView.findViewById(R.id.tvNumber);
            this.iconView = itemView.findViewById(R.id.ivIcon);
            this.titleView = itemView.findViewById(R.id.tvTitle);
            itemView.setOnClickListener(new HotItemClickListener(this, itemView));
         }
      }
   }
}
