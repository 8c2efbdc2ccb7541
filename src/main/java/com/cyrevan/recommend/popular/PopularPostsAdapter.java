/*
 * Binds a list of RecommendItem objects to list rows, showing each item's number and title. The
 * constructor gets a LayoutInflater from the context, and getView reuses recycled rows, caching
 * their two child views as tags.
 */
package com.cyrevan.recommend.popular;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.recommend.model.RecommendItem;
import com.cyrevan.request.Logger;

import java.util.List;

/**
 * 四周热点帖子数据适配器
 */
public class PopularPostsAdapter extends ArrayAdapter{
	/**
	 * 打印类标识名称
	 */
	private static final String TAG = PopularPostsAdapter.class.getName();
	
	/**
	 * 构建布局解释对象
	 */
	private LayoutInflater inflater = null;
	
	/**
	 * 构造函数，构建数据适配对象
	 * @param context 上下文
	 * @param items 帖子数据列表
	 */
	public PopularPostsAdapter(Context context,List items){
		super(context,R.layout.recommend_popular_posts_item,items);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * 将返回的数据进行数据的加载来绑定
	 */
	@Override
	public View getView(int position,View convertView,ViewGroup parent){
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.recommend_popular_posts_item,null);
			// Tags keyed by view id serve as a view holder, so recycled rows skip findViewById;
			// later reads cast them to TextView.
			convertView.setTag(R.id.populter_item_image,convertView.findViewById(R.id.populter_item_image));
			convertView.setTag(R.id.populter_item_text, convertView.findViewById(R.id.populter_item_text));
		}
		
		Logger.logInfo(TAG, "下标："+position);
		// Even positions such as 0 and 2 get button_ani, odd ones button_ani2; it is set on every
		// call because a recycled row keeps its earlier background.
		if(position % 2 == 0){
			convertView.setBackgroundResource(R.drawable.button_ani);
		}else{
			convertView.setBackgroundResource(R.drawable.button_ani2);
		}
		//对序号进行显示
		((TextView)convertView.getTag(R.id.populter_item_image)).setText(String.valueOf(((RecommendItem)getItem(position)).getNumber()));
		
		//对标题进行显示
		((TextView)convertView.getTag(R.id.populter_item_text)).setText(((RecommendItem)getItem(position)).getTitle());
		return convertView;
	}
}
