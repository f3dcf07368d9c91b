/*
 * Shows parent-child services as a grid. initData requests goods for category "65", and its
 * callback stores the result in datainfo and sets the adapter. initData then registers an item
 * listener that opens DecorateDetailsActivity with the tapped item's goods_id, and makes the back
 * arrow close the screen.
 */
package com.ls.smart.ui.mainpage.qualityLife;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityParentChildAdapter;
import com.ls.smart.entity.fashing.GoodsFashingListReq;
import com.ls.smart.entity.fashing.GoodsFashingListResp;
import com.ls.smart.ui.mainpage.FamilyCenter.decorate.DecorateDetailsActivity;

/**
 * 首页：生活服务--亲子服务
 */
public class ParentChildActivity extends GMBaseActivity {

	private ImageView ivBack;
	private GridView gv;
	/**
	 * This is filled only in the success callback and read by the item listener, which indexes it
	 * by grid position. It stays null until the response arrives.
	 */
	private GoodsFashingListResp[] datainfo;

	public static void launch(Context _context) {
		ActivityUtil.startActivity(_context, ParentChildActivity.class);
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_parent_child;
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
		GoodsFashingListReq fashingListReq = new GoodsFashingListReq();
		fashingListReq.cat_id = "65";
		fashingListReq.httpData(mContext, new GMApiHandler<GoodsFashingListResp[]>() {
			@Override
			public void onGMSuccess(final GoodsFashingListResp[] data) {
				gv.setAdapter(new ActivityParentChildAdapter(mContext, data));
				datainfo = data;
			}
		});

		// 商品点击进入详情
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DecorateDetailsActivity.launch(mContext, datainfo[(int) position].goods_id);
			}

		});

		// 返回按钮
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
