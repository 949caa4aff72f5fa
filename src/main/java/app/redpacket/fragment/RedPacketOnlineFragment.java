/*
 * Shows a scrolling list of red packet messages in a lazily loaded fragment. initViews finds the
 * RecyclerView and gives it a vertical linear layout and an empty adapter. After that, callers
 * either push single messages with addItem or swap the whole list with setListData. Both go
 * through mAdapter, so initViews must have run first. Each row renders its message as HTML, with a
 * background chosen by the message type.
 */
package app.redpacket.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataAdapter;
import app.model.MessageInfo;
import clip.ui.BaseLazyFragment;

import com.syrator.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RedPacketOnlineFragment extends BaseLazyFragment {
    /**
     * View cache emptied by clearViewCache; it stays null until something assigns it.
     */
    public HashMap cache;
    /**
     * Created in initViews. addItem and setListData throw UninitializedPropertyAccessException
     * while it is still null.
     */
    public RedPacketListAdapter mAdapter;
    public RecyclerView recycleView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_redpacket_online;
    }

    @Override
    public void initViews(View view, Bundle bundle) {
        // A null view skips all setup, leaving both the RecyclerView and the adapter unset.
        if (view != null) {
            View findViewById = view.findViewById(R.id.recycleView);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.recycleView)");
            this.recycleView = (RecyclerView) findViewById;
            RecyclerView recyclerView = this.recycleView;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
                // Starts empty; rows arrive only through addItem or setListData, since loadData
                // does nothing.
                this.mAdapter = new RedPacketListAdapter(new ArrayList<>());
                RedPacketListAdapter redPacketListAdapter = this.mAdapter;
                if (redPacketListAdapter != null) {
                    recyclerView.setAdapter(redPacketListAdapter);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recycleView");
                throw null;
            }
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * Inserts one message at the front when atTop is true, otherwise at the end, then redraws the
     * list. With [a, b], addItem(m, true) gives [m, a, b] and addItem(m, false) gives [a, b, m]. A
     * null message throws before the list is touched.
     */
    public final void addItem(MessageInfo messageInfo, boolean atTop) {
        if (messageInfo != null) {
            if (atTop) {
                RedPacketListAdapter adapter = this.mAdapter;
                if (adapter != null) {
                    List datas = adapter.getDatas();
                    // Writes straight into the list from getDatas, so the change shows only after
                    // the notify call below.
                    datas.add(0, messageInfo);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            } else {
                RedPacketListAdapter adapter = this.mAdapter;
                if (adapter != null) {
                    List datas = adapter.getDatas();
                    datas.add(messageInfo);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            }
            RedPacketListAdapter adapter = this.mAdapter;
            if (adapter != null) {
                // A full refresh rather than an insert notification, so every visible row is
                // rebound.
                adapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
    }

    /**
     * Hands the whole list to replaceDatas with true. A null list is rejected with an exception
     * before the adapter is checked.
     */
    public final void setListData(ArrayList<MessageInfo> messages) {
        if (messages != null) {
            RedPacketListAdapter adapter = this.mAdapter;
            if (adapter != null) {
                adapter.replaceDatas(messages, true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "newDatas");
            throw null;
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base teardown has run.
        clearViewCache();
    }

    /**
     * Adapter with a single row layout, where each row holds one text view.
     */
    private final class RedPacketListAdapter extends DataAdapter {

        private final class ListItemViewHolder extends ItemViewHolder {
            public final TextView contentView;

            public ListItemViewHolder(View view) {
                super(view);
                if (view != null) {
                    // Looked up once per holder, not on every bind.
                    this.contentView = (TextView) view.findViewById(R.id.tvContent);
                    return;
                }
                Intrinsics.checkNotNullParameter(null, "itemView");
                throw null;
            }
        }

        @Override
        public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
            if (parent != null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View itemView = inflater.inflate(R.layout.item_redpacket_list, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare…cket_list, parent, false)");
                return new ListItemViewHolder(itemView);
            }
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }

        public RedPacketListAdapter(ArrayList<MessageInfo> datas) {
            super(datas);
            if (datas == null) {
                Intrinsics.checkNotNullParameter(datas, "datas");
                throw null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            if (itemViewHolder != null) {
                ListItemViewHolder listItemViewHolder = (ListItemViewHolder) itemViewHolder;
                // The item at the position is cast to MessageInfo, so the list must hold only
                // messages.
                MessageInfo messageInfo = (MessageInfo) getMDatas().get(position);
                TextView contentView = listItemViewHolder.contentView;
                Intrinsics.checkExpressionValueIsNotNull(contentView, "myViewHolder.tvContent");
                // The content is parsed as HTML, so markup in it is rendered as styling rather
                // than shown as text.
                contentView.setText(Html.fromHtml(messageInfo.getContent()));
                // Type 0 gets one background and every other type gets the other. The countdown
                // messages are created with type 1, so they take the second.
                if (messageInfo.getType() == 0) {
                    listItemViewHolder.contentView.setBackgroundResource(R.drawable.shape_fffeeaea_15);
                } else {
                    listItemViewHolder.contentView.setBackgroundResource(R.drawable.shape_ffe8e8e8_15);
                }
            } else {
                Intrinsics.checkNotNullParameter(null, "holder");
                throw null;
            }
        }
    }
}
