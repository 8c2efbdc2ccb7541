/*
 * Turns each MessageItem in the list into one row built from message_message_item. Rows are
 * inflated once and then reused. The child views are cached as tags keyed by their own ids, so
 * later binds skip findViewById. Each bind sets an alternating background and the id, title,
 * status and date texts. It also sets a type label picked from the type's first character and a
 * folder icon picked by read status.
 */
package com.cyrevan.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.message.model.MessageItem;

import java.util.List;

/**
* 消息的adapter 处理
*/
public final class MessageAdapter extends ArrayAdapter {    
    /**
    * 构造函数
    * Constructor
    * @param context 上下文环境 / The context
    * @param messageList 消息列表 / The list of message
    */
    public MessageAdapter(final Context context, final List messageList) {
        // The layout id goes to ArrayAdapter, but getView inflates rows itself and never falls
        // back on the default binding.
        super(context, R.layout.message_message_item, messageList);
    }
    
    /**
    * 显示消息列表中的一项, 并按是否已读设置图标
    * Shows one message item and sets its icon by read status
    * @param position 消息在列表中的位置 / The position of the message in the list
    * @param convertView 可复用的视图 / The view to reuse
    * @param parent 父视图 / The parent view
    * @return 视图的内容 / The view content
    */
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
              convertView = LinearLayout.inflate(getContext(), R.layout.message_message_item, null);
              // Each tag key is the id of the view it stores, so getTag(R.id.x) below returns that
              // child directly.
              convertView.setTag(R.id.message_id, convertView.findViewById(R.id.message_id));
              convertView.setTag(R.id.message_title, convertView.findViewById(R.id.message_title));
              convertView.setTag(R.id.message_status, convertView.findViewById(R.id.message_status));
              convertView.setTag(R.id.message_type, convertView.findViewById(R.id.message_type));
              convertView.setTag(R.id.msgfolder, convertView.findViewById(R.id.msgfolder));
              convertView.setTag(R.id.public_date, convertView.findViewById(R.id.public_date));
              
        }
        // Even positions use button_ani and odd ones button_ani2; for example rows 0, 2 and 4
        // share one background and rows 1 and 3 the other.
        if((position%2)==0){
            convertView.setBackgroundResource(R.drawable.button_ani);
        }else{
            convertView.setBackgroundResource(R.drawable.button_ani2);
        }
        
        ((TextView) convertView.getTag(R.id.message_id)).setText(((MessageItem) getItem(position)).getId());
        ((TextView) convertView.getTag(R.id.message_title)).setText(((MessageItem) getItem(position)).getTitle());
        ((TextView) convertView.getTag(R.id.message_status)).setText(((MessageItem) getItem(position)).getStatus());
        ((TextView) convertView.getTag(R.id.public_date)).setText(((MessageItem) getItem(position)).getPublicDate());
        
        // Only the first character counts: a type "12" still reads as system message and "21" as
        // company message. Anything else, such as "3", reads as other.
        if(((MessageItem) getItem(position)).getType().startsWith("1")){
            ((TextView) convertView.getTag(R.id.message_type)).setText("系统消息");
        }else{
        	if(((MessageItem) getItem(position)).getType().startsWith("2")){
        		((TextView) convertView.getTag(R.id.message_type)).setText("公司消息");
        	}else{
        		((TextView) convertView.getTag(R.id.message_type)).setText("其他消息");
        	}
        	
        }
        // A status of exactly "未读" (unread) gets msgfolder_close; any other status, including an
        // empty one, gets msgfolder.
        if("未读".equals(((MessageItem) getItem(position)).getStatus())){
            ((ImageView) convertView.getTag(R.id.msgfolder)).setImageResource(R.drawable.msgfolder_close);
        }else{
            ((ImageView) convertView.getTag(R.id.msgfolder)).setImageResource(R.drawable.msgfolder);
        }     
        return convertView;
    }
}
