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

/**
 * Shows the red packet log as section titles followed by log entries.
 */
public final class RedPacketLogAdapter extends DataAdapter<RedpacketLogBean, DataAdapter.ItemViewHolder> {
    public ArrayList<RedpacketLogBean> logItems;

    @Override
    public int getItemViewType(int i) {
        // The view type comes from the bean's own type, read from logItems, not from the list
        // passed to the base adapter.
        return ((RedpacketLogBean) this.logItems.get(i)).getType();
    }

    // View type 0 is a section title, any other type is a log entry
    @Override
    public ItemViewHolder createHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            throw null;
        } else if (i == 0) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            View inflate = from.inflate(R.layout.item_type_title, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare…ype_title, parent, false)");
            return new TitleViewHolder(inflate);
        } else {
            LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
            View inflate2 = from2.inflate(R.layout.item_redpacket_log, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate2, "LayoutInflater.from(pare…acket_log, parent, false)");
            return new ContentViewHolder(inflate2);
        }
    }

    /**
     * The list must not be null. It is stored both here and in the base adapter.
     */
    public RedPacketLogAdapter(ArrayList<RedpacketLogBean> arrayList) {
        super(arrayList);
        if (arrayList != null) {
            this.logItems = arrayList;
        } else {
            Intrinsics.checkNotNullParameter(null, "datas");
            throw null;
        }
    }

    /**
     * Replaces only logItems, the list that getItemViewType reads. A null list ends in a
     * NullPointerException.
     */
    public final void setDatas(ArrayList<RedpacketLogBean> arrayList) {
        if (arrayList != null) {
            this.logItems = arrayList;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        if (itemViewHolder != null) {
            // The type is read from logItems, but the bean comes from getMDatas, so both lists
            // have to line up by position.
            int itemViewType = getItemViewType(i);
            RedpacketLogBean redpacketLogBean = (RedpacketLogBean) getMDatas().get(i);
            if (itemViewType == 0) {
                TextView textView = ((TitleViewHolder) itemViewHolder).titleView;
                Intrinsics.checkExpressionValueIsNotNull(textView, "titleViewHolder.tvTitle");
                textView.setText(redpacketLogBean.getTitle());
                return;
            }
            ContentViewHolder contentViewHolder = (ContentViewHolder) itemViewHolder;
            TextView textView2 = contentViewHolder.contentView;
            Intrinsics.checkExpressionValueIsNotNull(textView2, "contentViewHolder.tvDate");
            // The leading "" makes this a string append. When getLogInfo is null, the date shows
            // the text "null".
            StringBuilder sb = new StringBuilder();
            sb.append("");
            RedpacketLog logInfo = redpacketLogBean.getLogInfo();
            sb.append(logInfo != null ? logInfo.getCreated_at() : null);
            textView2.setText(sb.toString());
            TextView typeView = contentViewHolder.typeView;
            Intrinsics.checkExpressionValueIsNotNull(typeView, "contentViewHolder.tvType");
            // The same rule applies to the type text: with no log info, it reads "null".
            StringBuilder sb2 = new StringBuilder();
            sb2.append("");
            RedpacketLog logInfo2 = redpacketLogBean.getLogInfo();
            sb2.append(logInfo2 != null ? logInfo2.getType() : null);
            typeView.setText(sb2.toString());
            // The last entry hides the divider (8 is GONE). Every other entry shows it (0 is
            // VISIBLE).
            if (redpacketLogBean.isLasted()) {
                View emptyLine = contentViewHolder.emptyLineView;
                Intrinsics.checkExpressionValueIsNotNull(emptyLine, "contentViewHolder.emptyLine");
                emptyLine.setVisibility(8);
            } else {
                View emptyLine2 = contentViewHolder.emptyLineView;
                Intrinsics.checkExpressionValueIsNotNull(emptyLine2, "contentViewHolder.emptyLine");
                emptyLine2.setVisibility(0);
            }
            RedpacketLog logInfo3 = redpacketLogBean.getLogInfo();
            contentViewHolder.bPView.setText("");
            if (logInfo3 != null) {
                // The in-amount and out-amount share one view, and each has its own colour.
                if (!TextUtils.isEmpty(logInfo3.getIn())) {
                    TextView bPView = contentViewHolder.bPView;
                    Intrinsics.checkExpressionValueIsNotNull(bPView, "contentViewHolder.tvBp");
                    bPView.setText(logInfo3.getIn());
                    contentViewHolder.bPView.setTextColor(Color.parseColor("#EB2929"));
                }
                // When both are non-empty, the out-amount is written last and is the one shown.
                if (!TextUtils.isEmpty(logInfo3.getOut())) {
                    TextView bPView2 = contentViewHolder.bPView;
                    Intrinsics.checkExpressionValueIsNotNull(bPView2, "contentViewHolder.tvBp");
                    bPView2.setText(logInfo3.getOut());
                    contentViewHolder.bPView.setTextColor(Color.parseColor("#3A9F33"));
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
    }

    public final ArrayList<RedpacketLogBean> getLogItems() {
        return this.logItems;
    }

    /**
     * Holds the type, amount, date and divider views of a log entry row.
     */
    private final class ContentViewHolder extends ItemViewHolder {
        public final TextView bPView;
        public final TextView contentView;
        public final View emptyLineView;
        public final TextView typeView;

        public ContentViewHolder(View view) {
            super(view);
            if (view != null) {
                this.typeView = (TextView) view.findViewById(R.id.tvType);
                this.bPView = (TextView) view.findViewById(R.id.tvBp);
                this.contentView = (TextView) view.findViewById(R.id.tvDate);
                this.emptyLineView = view.findViewById(R.id.emptyLine);
                return;
            }
            Intrinsics.checkNotNullParameter(null, "itemView");
            throw null;
        }
    }

    /**
     * Holds the single title view of a section header row.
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
