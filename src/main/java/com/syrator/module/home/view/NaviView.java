/*
 * Shows a fixed four-column grid of navigation entries. The constructor inflates the layout into
 * this view, finds the RecyclerView and sets its decoration and grid manager. setViewData then
 * binds a list of HomeInfo.Nav items through NaviAdapter, whose NaviHolder cells show a title and
 * a loaded image and carry their own click listener.
 */
package com.syrator.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataAdapter;
import app.image.ImageLoaderKt;
import app.home.click.NaviClickListener;
import app.widget.GridItemDecoration;

import com.syrator.R;
import com.syrator.model.HomeInfo;

import java.util.ArrayList;

public final class NaviView extends RelativeLayout {

    /**
     * Public so callers can reach the grid directly; it is set once in the constructor from the
     * inflated layout.
     */
    public RecyclerView navRecycler;

    public NaviView(Context context) {
        this(context, null);
    }

    public NaviView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NaviView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the inflated layout becomes children of this view, so the
        // findViewById below can search it; the inflate must therefore come first.
        LayoutInflater.from(context).inflate(R.layout.layout_main_navi, this, true);
        navRecycler = findViewById(R.id.naviRecycleView);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.main_navi_raw_padding);
        // A color of -1 is the packed ARGB int 0xFFFFFFFF, opaque white, and horizontal line
        // drawing is switched off for this grid.
        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(context)
                .margin(padding)
                .color(-1)
                .drawHorizontalLine(false).build();
        // With nested scrolling off the grid does not take nested scroll events itself, so it
        // moves with an enclosing scrolling parent.
        navRecycler.setNestedScrollingEnabled(false);
        navRecycler.addItemDecoration(itemDecoration);
        navRecycler.setLayoutManager(new GridLayoutManager(context, 4));
    }

    public final void setViewData(@NonNull ArrayList<HomeInfo.Nav> naviData) {
        // Each call builds a fresh adapter over the given list and replaces any previous one, so
        // the grid is rebuilt rather than updated in place.
        navRecycler.setAdapter(new NaviAdapter(naviData));
    }

    public final class NaviAdapter extends DataAdapter<HomeInfo.Nav, DataAdapter.ItemViewHolder> {

        public NaviAdapter(@NonNull ArrayList<HomeInfo.Nav> datas) {
            super(datas);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // The cast holds because createHolder only returns NaviHolder instances.
            NaviHolder naviHolder = (NaviHolder) holder;
            HomeInfo.Nav navItem = getMDatas().get(position);
            naviHolder.name.setText(navItem.getTitle());
            ImageView imageView = naviHolder.getIcon();
            ImageLoaderKt.load(imageView, imageView.getContext(), navItem.getImg());
        }

        @NonNull
        @Override
        public ItemViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            return new NaviHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_navi, parent, false));
        }

        public final class NaviHolder extends ItemViewHolder {

            public final ImageView icon;
            public final TextView name;

            public NaviHolder(@NonNull final View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.ivIcon);
                name = itemView.findViewById(R.id.tvName);
                itemView.setOnClickListener(new NaviClickListener(this, itemView));
            }

            public final ImageView getIcon() {
                return icon;
            }
        }

    }
}
