/*
 * Shows a product's description images as a vertical list, one image row per URL. setViewData
 * wraps a non-null URL list in the private ShopAdapter and makes the view visible. ShopAdapter
 * inflates item_product_shop rows and loads each URL into the row's image through
 * ImageLoaderKt.load, also passing the qxt_yjz_da resource.
 */
package com.syrator.module.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataAdapter;
import app.image.ImageLoaderKt;

import com.syrator.R;

import java.util.ArrayList;

public final class ShopDetailView extends RelativeLayout {

  public RecyclerView recyclerView;

  public ShopDetailView(Context context) {
    this(context, null);
  }

  public ShopDetailView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShopDetailView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.layout_product_shop, this,
        true);
    this.recyclerView = this.findViewById(R.id.recycleView);
    // With nested scrolling off and auto-measure on, the list takes the height of its content and
    // scrolls with its parent rather than by itself.
    this.recyclerView.setNestedScrollingEnabled(false);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context,
        RecyclerView.VERTICAL, false);
    layoutManager.setAutoMeasureEnabled(true);
    this.recyclerView.setLayoutManager(layoutManager);
  }

  public final void setViewData(ArrayList<String> descUrlList) {
    // A null list is ignored, so the view keeps its previous adapter and visibility; a non-null
    // list always gets a new adapter.
    if (descUrlList != null) {
      this.recyclerView.setAdapter(new ShopAdapter(descUrlList));
      this.setVisibility(View.VISIBLE);
    }
  }

  private final class ShopAdapter extends DataAdapter<String, DataAdapter.ItemViewHolder> {
    public ShopAdapter(ArrayList<String> datas) {
      super(datas);
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent,
        int viewType) {
      return new ShopHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_product_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
      ShopHolder shopHolder = (ShopHolder) holder;
      // Each row reads its URL by position, and the row's own ImageView supplies the context for
      // loading.
      final String descUrl = this.getMDatas().get(position);
      ImageLoaderKt.load(shopHolder.getIv(),
          shopHolder.getIv().getContext(), descUrl, R.mipmap.qxt_yjz_da);
    }

    private final class ShopHolder extends ItemViewHolder {
      public final ImageView iv;

      public final ImageView getIv() {
        return this.iv;
      }

      public ShopHolder(View itemView) {
        super(itemView);
        this.iv = itemView.findViewById(R.id.ivIcon);
      }
    }
  }
}
