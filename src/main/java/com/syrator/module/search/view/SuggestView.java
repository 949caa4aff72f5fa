/*
 * Shows search suggestions as a vertical list and tints the part of each suggestion that matches
 * the current query. updateSuggestions is the entry point: the first call creates a SuggestAdapter
 * and sets it on the list, and later calls reuse it, changing its key and replacing its data. The
 * adapter keeps the query as searchKey, and onBindViewHolder reads it to decide which characters
 * of each row get a grey span.
 */
package com.syrator.module.search.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataAdapter;
import app.search.click.SuggestItemClickListener;

import com.syrator.R;
import com.syrator.model.SuggestInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SuggestView extends RelativeLayout {

    public RecyclerView recycleView;
    /**
     * Null until the first updateSuggestions call.
     */
    public SuggestAdapter adapter;

    /**
     * 更新搜索建议列表
     */
    public final void updateSuggestions(String q, ArrayList<SuggestInfo> datas) {
        // q and datas must not be null; each call makes q the key used to tint the rows.
        if (q == null) {
            Intrinsics.checkNotNullParameter(q, "q");
            throw null;
        }

        if (datas == null) {
            Intrinsics.checkNotNullParameter(datas, "datas");
            throw null;
        }

        SuggestAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            // The key is set before the data is replaced so that rows bound from the new data use
            // the new query.
            currentAdapter.setSearchKey(q);
            currentAdapter.replaceDatas(datas, true);
        } else {
            // The first call creates the adapter with its data, sets the key, and then attaches it
            // to the list.
            adapter = new SuggestAdapter(datas);
            SuggestAdapter newAdapter = this.adapter;
            if (newAdapter != null) {
                newAdapter.setSearchKey(q);
                recycleView.setAdapter(adapter);
            } else {
                throw null;
            }
        }
    }

    // Default-argument constructor: mask bit 2 selects a null set, bit 4 a zero defStyle.
    public SuggestView(Context context, AttributeSet set, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyle);
    }

    public SuggestView(Context context) {
        // Mask 6 sets bits 2 and 4, so the set becomes null and defStyle 0.
        this(context, null, 0, 6, null);
    }

    public SuggestView(Context context, AttributeSet set) {
        // Mask 4 keeps the given set and makes defStyle 0.
        this(context, set, 0, 4, null);
    }

    public SuggestView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // The layout is attached to this view, so the recycleView lookup below finds its child.
        LayoutInflater.from(context).inflate(R.layout.layout_search_suggest, this, true);
        View view = this.findViewById(R.id.recycleView);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.recycleView)");
        this.recycleView = (RecyclerView) view;
        RecyclerView list = this.recycleView;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recycleView");
            throw null;
        } else {
            // A vertical list, not reversed.
            list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }
    }

    /**
     * Turns each SuggestInfo into one text row and tints the first match of searchKey within it.
     */
    public static final class SuggestAdapter extends DataAdapter<SuggestInfo, DataAdapter.ItemViewHolder> {
        public String searchKey;

        public SuggestAdapter(ArrayList<SuggestInfo> datas) {
            super(datas);
            if (datas == null) {
                Intrinsics.checkNotNullParameter(datas, "datas");
                throw null;
            }

            // Starts empty so the key is never null before setSearchKey is called.
            this.searchKey = "";
        }

        @Override
        public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
            if (parent == null) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                throw null;
            }
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_suggest, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare…h_suggest, parent, false)");
            return new SuggestViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            if (holder == null) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                throw null;
            }
            // The cast holds because createHolder only creates SuggestViewHolder.
            SuggestViewHolder myViewHolder = (SuggestViewHolder) holder;
            SuggestInfo data = this.getMDatas().get(position);
            String suggestValue = data.getSuggestValue();
            // Only the first occurrence is tinted because indexOf returns the first match; in
            // "banana" with key "an" only indices 1 to 3 turn grey.
            if (suggestValue.contains(this.searchKey)) {
                int start = suggestValue.indexOf(this.searchKey);
                SpannableString ss = new SpannableString(suggestValue);
                // The span covers searchKey.length() characters starting at start. For example,
                // start 3 and a two-character key color indices 3 to 5, end exclusive. A range
                // past the end of the text makes setSpan throw.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start, this.searchKey.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView tvName = myViewHolder.tvName;
                Intrinsics.checkExpressionValueIsNotNull(tvName, "myViewHolder.tvName");
                tvName.setText(ss);
            } else {
                TextView tvName = myViewHolder.tvName;
                Intrinsics.checkExpressionValueIsNotNull(tvName, "myViewHolder.tvName");
                // With no match the plain text is shown without any span.
                tvName.setText(data.getSuggestValue());
            }
        }

        public final String getSearchKey() {
            return this.searchKey;
        }

        /**
         * Only stores the key; rows already on screen keep their old tint until they are bound
         * again.
         */
        public final void setSearchKey(String searchKey) {
            if (searchKey == null) {
                Intrinsics.checkNotNullParameter(searchKey, "<set-?>");
                throw null;
            }

            this.searchKey = searchKey;
        }

        public final class SuggestViewHolder extends ItemViewHolder {
            public final TextView tvName;

            public SuggestViewHolder(View itemView) {
                super(itemView);
                if (itemView == null) {
                    Intrinsics.checkNotNullParameter(itemView, "itemView");
                    throw null;
                }
                tvName = itemView.findViewById(R.id.tvName);
                // Each row gets a click listener holding this holder and its view.
                itemView.setOnClickListener(new SuggestItemClickListener(this, itemView));
            }
        }
    }
}
