/*
 * Extends ListView with a hidden "loading" footer and a callback that runs when the user stops
 * scrolling at the end of the list. onScroll records the last visible position and the item count,
 * and onScrollStateChanged compares them when scrolling goes idle. The isLoading flag lets loading
 * run only once until the caller calls Compolete, which hides the footer again. setInterFace must
 * be called before the first scroll reaches the end.
 */
package com.ls.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ls.smart.R;

public class MyListViewRefresh extends ListView implements AbsListView.OnScrollListener{
	private LinearLayout ll_foot;
	private ILoadingListener iLoadingListener;
	private int LastItem;
	private int totalItemCount;
	private boolean isLoading;
	public MyListViewRefresh(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initeView(context);
	}
	public MyListViewRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		initeView(context);
	}
	public MyListViewRefresh(Context context) {
		super(context);
		initeView(context);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec with a very large size lets the list measure tall enough for every row
		// instead of one screen's worth.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	private void initeView(Context context) {
		View foot = LayoutInflater.from(context).inflate(R.layout.cell_news_foot, null);
		ll_foot = (LinearLayout)foot.findViewById(R.id.ll_foot);
		ll_foot.setVisibility(View.GONE);
		this.addFooterView(foot);
		this.setOnScrollListener(this);
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer counts in totalItemCount, so the test passes only when the footer row itself
		// is on screen. For example, with first 5, 5 visible and 10 in total, LastItem is 10 and
		// matches.
		if (LastItem == totalItemCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if(!isLoading){
				isLoading = true;
				ll_foot.setVisibility(View.VISIBLE);
				iLoadingListener.loading();
			}
		}
	}
	public interface ILoadingListener{
		public void loading();
	}
	public void setInterFace(ILoadingListener iLoadingListener){
		this.iLoadingListener = iLoadingListener;
	}
	public void Compolete(){
		ll_foot.setVisibility(View.GONE);
		isLoading = false;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// This is one past the last visible position, which is why it is compared against the
		// count rather than count minus one.
		LastItem = firstVisibleItem+visibleItemCount;
		this.totalItemCount = totalItemCount;
	}
}
