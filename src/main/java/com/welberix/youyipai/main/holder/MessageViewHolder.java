package com.welberix.youyipai.main.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welberix.common.base.BaseViewHolder;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.MessageBean;

/**
 * One message row: title, content and time, with a dot while the message is unread (readFlag 2).
 */
public class MessageViewHolder extends BaseViewHolder<MessageBean> {

    @BindView(R.id.tvMessageTitle)
    TextView tvMessageTitle;
    @BindView(R.id.tvMessageContent)
    TextView tvMessageContent;
    @BindView(R.id.tvMessageTime)
    TextView tvMessageTime;
    @BindView(R.id.vUnread)
    View vUnread;

    public MessageViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_message_rv);
    }

    @Override
    public void bindData(int position, MessageBean bean, RecyclerAdapter adapter) {
        tvMessageTitle.setText(bean.title);
        tvMessageContent.setText(bean.content);
        tvMessageTime.setText(bean.createTime);
        vUnread.setVisibility(bean.readFlag == 2 ? View.VISIBLE : View.GONE);
    }
}
