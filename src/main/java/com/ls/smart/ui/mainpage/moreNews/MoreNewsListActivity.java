/*
 * Shows one article in a WebView. launch stores the article id in the bundle under "datainfo",
 * getIntentData reads it back into atric, and initData sets up the title bar and then posts to the
 * article page with that id appended.
 */
package com.ls.smart.ui.mainpage.moreNews;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

/**
 * 更多新闻详情页面
 */
public class MoreNewsListActivity extends GMBaseActivity {

	private AbTitleBar abTitleBar;
	private String atric;

	private ListView lv_list;
	private WebView wv_detail;

	/**
	 * atric_id must not be null, because it is logged through toString before the screen is
	 * started.
	 */
	public static void launch(Context _context, String atric_id){
		Bundle bundle = new Bundle();
		bundle.putString("datainfo", atric_id);
		Log.e("fasdfa", atric_id.toString());
		ActivityUtil.startActivity(_context, MoreNewsListActivity.class, bundle);
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_more_news;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		
		abTitleBar = v(R.id.title_bar);
		wv_detail = v(R.id.wv_detail);
	}

	@Override
	public void getIntentData(Bundle bundle) {
		super.getIntentData(bundle);
		atric = bundle.getString("datainfo");
	}


	@Override
	public void initData() {
		super.initData();

		abTitleBar.setLeftVisible();
		abTitleBar.setTitleText(R.string.title_more_news_list);
		abTitleBar.setBackgroundResource(R.drawable.top_bar);
		
		// The id read in getIntentData becomes the article_id value at the end of the query
		// string. postUrl is given null post data.
		wv_detail.postUrl("http://203.0.113.10/wisdom/wcmobile/?url=/html/article_detail&article_id=" + atric, null);
	}
}
