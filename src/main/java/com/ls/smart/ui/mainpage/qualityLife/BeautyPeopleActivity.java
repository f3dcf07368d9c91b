/*
 * Lists beauty goods in a grid. initData first makes the back arrow close the screen, then
 * requests items for category "149". On success it fills the grid and attaches a click listener. A
 * tap opens FreshGoodsDeatailssActivity with the tapped item's id, both prices, name, thumbnail
 * and stock count.
 */
package com.ls.smart.ui.mainpage.qualityLife;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityBeautyAndHairsGvAdapter;
import com.ls.smart.entity.mainpage.qualityLife.QualityLifeCommonReq;
import com.ls.smart.entity.mainpage.qualityLife.QualityLifeCommonResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailssActivity;
import com.ls.smart.views.myGridView;

/**活动页面：丽人
 *    */
public class BeautyPeopleActivity extends GMBaseActivity {

	private myGridView gv;
	private ImageView ivBack;
	
	public static void launch(Context _context){
		ActivityUtil.startActivity(_context, BeautyPeopleActivity.class);
	}
	
	@Override
	protected int getRootViewId() {
		return R.layout.activity_beauty_people;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		
		ivBack = v(R.id.iv_back);
		gv = v(R.id.gv);
	}

	@Override
	public void initData() {
		super.initData();
		
		ivBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		QualityLifeCommonReq req = new QualityLifeCommonReq();
		req.cat_id = "149";
		req.httpData(mContext, new GMApiHandler<QualityLifeCommonResp[]>() {
			@Override
			public void onGMSuccess(final QualityLifeCommonResp[] data) {
				// The adapter and the listener are both set only after data arrives, so taps
				// cannot reach the listener before there is an array to index.
				gv.setAdapter(new ActivityBeautyAndHairsGvAdapter(mContext, data));
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The listener takes position as the index into the final data array
						// captured from the callback, so the grid order must match the array
						// order.
						FreshGoodsDeatailssActivity.launch(mContext, data[position].goods_id, data[position].shop_price,
								data[position].market_price, data[position].goods_name, data[position].goods_thumb, data[position].goods_number, true);
					}
				});
			}
		});
		
	}
}
