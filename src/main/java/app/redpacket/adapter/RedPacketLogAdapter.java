/*
 * Lists red packet log beans in a RecyclerView as title rows and log rows. Row types are read from
 * logItems, while the bean bound at each position comes from the base adapter's list; the
 * constructor hands the same list to both. Each holder looks up its child views once, when it is
 * created. Binding then fills those views per position, resetting the value text so reused rows
 * carry nothing over.
 */
package app.redpacket.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.DataAdapter;

import com.syrator.R;
import com.syrator.model.RedpacketLog;
import com.syrator.model.RedpacketLogBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RedPacketLogAdapter extends DataAdapter<RedpacketLogBean, DataAdapter.ItemViewHolder> {
    /**
     * Source of row types. It must hold the same beans, in the same order, as the base adapter's
     * list, because types are read here but beans are bound from getMDatas.
     */
    public ArrayList<RedpacketLogBean> logItems;

    @Override
    public int getItemViewType(int position) {
        // The position must be a valid index into logItems, or get throws
        // IndexOutOfBoundsException.
        return this.logItems.get(position).getType();
    }

    // View type 0 is a section title, any other type is a log entry
    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            // A null parent fails the Kotlin null check and throws before any inflation.
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        } else if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
            View itemView = inflater.inflate(R.layout.item_type_title, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare…ype_title, parent, false)");
            return new TitleViewHolder(itemView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_redpacket_log, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare…acket_log, parent, false)");
            return new ContentViewHolder(itemView);
        }
    }

    public RedPacketLogAdapter(ArrayList<RedpacketLogBean> datas) {
        super(datas);
        // A null list is rejected with an exception. Otherwise the same list is passed to the base
        // constructor and kept in logItems.
        if (datas != null) {
            this.logItems = datas;
        } else {
            Intrinsics.checkNotNullParameter(null, "datas");
            throw null;
        }
    }

    /**
     * Replaces only logItems; it neither passes the list to the base adapter nor notifies any
     * change.
     */
    public final void setDatas(ArrayList<RedpacketLogBean> datas) {
        if (datas != null) {
            this.logItems = datas;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (holder != null) {
            // The type is read again so the holder can be cast to the class createHolder made for
            // it. A type that differs from the one used at creation would make the cast throw
            // ClassCastException.
            int viewType = getItemViewType(position);
            RedpacketLogBean redpacketLogBean = getMDatas().get(position);
            if (viewType == 0) {
                TextView titleView = ((TitleViewHolder) holder).titleView;
                Intrinsics.checkExpressionValueIsNotNull(titleView, "titleViewHolder.tvTitle");
                titleView.setText(redpacketLogBean.getTitle());
                return;
            }
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            TextView dateView = contentViewHolder.dateView;
            Intrinsics.checkExpressionValueIsNotNull(dateView, "contentViewHolder.tvDate");
            StringBuilder dateText = new StringBuilder();
            dateText.append("");
            RedpacketLog logInfo = redpacketLogBean.getLogInfo();
            // When logInfo is null, StringBuilder appends the text "null", so the date view shows
            // that word; the leading empty append leaves the text unchanged.
            dateText.append(logInfo != null ? logInfo.getCreated_at() : null);
            dateView.setText(dateText.toString());
            TextView typeView = contentViewHolder.typeView;
            Intrinsics.checkExpressionValueIsNotNull(typeView, "contentViewHolder.tvType");
            StringBuilder typeText = new StringBuilder();
            typeText.append("");
            // The type text follows the same rule and shows "null" when there is no log info.
            typeText.append(logInfo != null ? logInfo.getType() : null);
            typeView.setText(typeText.toString());
            // The last entry hides the divider. Every other entry shows it.
            if (redpacketLogBean.isLasted()) {
                View emptyLine = contentViewHolder.emptyLineView;
                Intrinsics.checkExpressionValueIsNotNull(emptyLine, "contentViewHolder.emptyLine");
                emptyLine.setVisibility(View.GONE);
            } else {
                View emptyLine = contentViewHolder.emptyLineView;
                Intrinsics.checkExpressionValueIsNotNull(emptyLine, "contentViewHolder.emptyLine");
                emptyLine.setVisibility(View.VISIBLE);
            }
            // Cleared first because holders are reused. An entry with neither an in nor an out
            // value then shows no leftover value from the row bound before it.
            contentViewHolder.bpView.setText("");
            if (logInfo != null) {
                if (!TextUtils.isEmpty(logInfo.getIn())) {
                    TextView bpView = contentViewHolder.bpView;
                    Intrinsics.checkExpressionValueIsNotNull(bpView, "contentViewHolder.tvBp");
                    bpView.setText(logInfo.getIn());
                    contentViewHolder.bpView.setTextColor(Color.parseColor("#EB2929"));
                }
                // Checked after the in value. When both are non-empty, the out value and its
                // colour overwrite the in value.
                if (!TextUtils.isEmpty(logInfo.getOut())) {
                    TextView bpView = contentViewHolder.bpView;
                    Intrinsics.checkExpressionValueIsNotNull(bpView, "contentViewHolder.tvBp");
                    bpView.setText(logInfo.getOut());
                    contentViewHolder.bpView.setTextColor(Color.parseColor("#3A9F33"));
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
    }

    /**
     * Returns the list that row types are read from.
     */
    public final ArrayList<RedpacketLogBean> getLogItems() {
        return this.logItems;
    }

    /**
     * Holder for log rows. It finds its four child views once, so binding does no lookups.
     */
    private final class ContentViewHolder extends ItemViewHolder {
        public final TextView bpView;
        public final TextView dateView;
        public final View emptyLineView;
        public final TextView typeView;

        public ContentViewHolder(View view) {
            super(view);
            if (view != null) {
                this.typeView = (TextView) view.findViewById(R.id.tvType);
                this.bpView = (TextView) view.findViewById(R.id.tvBp);
                this.dateView = (TextView) view.findViewById(R.id.tvDate);
                this.emptyLineView = view.findViewById(R.id.emptyLine);
                return;
            }
            Intrinsics.checkNotNullParameter(null, "itemView");
            throw null;
        }
    }

    /**
     * Holder for title rows. It finds the title view once, on creation.
     */
    private final class TitleViewHolder extends ItemViewHolder {
        public final TextView titleView;

        public TitleViewHolder(View view) {
            super(view);
            if (view != null) {
                this.titleView = (TextView) view.findViewById(R.id.tvTitle);
                return;
            }
            Intrinsics.checkNotNullParameter(null, "itemView");
            throw null;
        }
    }
}
