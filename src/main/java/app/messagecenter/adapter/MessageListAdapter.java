/*
 * Shows message entries in a list. createHolder inflates one item_message_center row and wraps it
 * in a MessageViewHolder. onBindViewHolder then takes the entry at the given position from the
 * adapter's data and copies its title, description and message into that holder's three text
 * views.
 */
package app.messagecenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.DataAdapter;

import com.syrator.R;
import com.syrator.model.MessageList;

import java.util.ArrayList;

public final class MessageListAdapter extends DataAdapter<MessageList.MessageInfo, DataAdapter.ItemViewHolder> {
    public MessageListAdapter(ArrayList<MessageList.MessageInfo> datas) {
        super(datas);
    }

    @Override
    public void onBindViewHolder(DataAdapter.ItemViewHolder holder, int position) {
        MessageList.MessageInfo info = this.getMDatas().get(position);
        // This cast works as long as holders come from createHolder, which always returns a
        // MessageViewHolder. Any other ItemViewHolder would throw ClassCastException here.
        MessageListAdapter.MessageViewHolder viewHolder = (MessageListAdapter.MessageViewHolder) holder;
        viewHolder.tvDesc.setText(info.getDescription());
        viewHolder.tvTitle.setText(info.getTitle());
        viewHolder.tvMessage.setText(info.getMessage());
    }

    @Override
    public DataAdapter.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and the list attaches
        // the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
        return new MessageListAdapter.MessageViewHolder(inflate);
    }

    private final class MessageViewHolder extends DataAdapter.ItemViewHolder {
        public final TextView tvTitle;
        public final TextView tvDesc;
        public final TextView tvMessage;

        public MessageViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so rebinding a reused row needs no further
            // findViewById calls.
            this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            this.tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            this.tvMessage = (TextView) itemView.findViewById(R.id.tvMessage);
        }
    }
}
