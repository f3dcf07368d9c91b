/*
 * Shows the signed-in user's points, nickname and avatar, handles the daily sign-in, and routes to
 * profile-related screens. An empty UserInfo.userName means a guest: onResume then resets the
 * header to defaults, and every button except settings opens login instead of its own screen. For
 * a signed-in user, onResume reloads the profile through httpData along with the sign-in state, so
 * the header refreshes each time the fragment resumes. Logging out clears the stored user data and
 * the shared userName, which every later check reads.
 */
package com.ls.smart.ui.personCenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseFragment;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.personCenter.PersonInfoMainReq;
import com.ls.smart.entity.personCenter.PersonInfoMainResp;
import com.ls.smart.entity.sigin.SignInReq;
import com.ls.smart.entity.sigin.SignInResp;
import com.ls.smart.entity.sigin.SignInSignInReq;
import com.ls.smart.entity.sigin.SignInSignInResp;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping.AddressInfoListActivity;
import com.ls.smart.utils.UserInfoDB;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人中心
 */
public class PersonCenterFragment extends GMBaseFragment {

	private AbTitleBar abTitleBar;
	/**
	 * btn__compile_data and rela__compile_data are bound to the same view id, and only
	 * rela__compile_data gets a listener.
	 */
	private Button btn_setting,btn_family_info,btn__compile_data,btn_myconsume,btn_tenement_serve,btn_exit,btn_qiandao,rela__compile_data,bt_my_address;
	private CircleImageView iv_icon;
	private TextView tv_jifen;
	private TextView tv_nicheng;
	
	public static PersonCenterFragment getInstance() {
		return new PersonCenterFragment();
	}
	
	@Override
	protected int getRootViewId() {
		return R.layout.fragment_person_center;
	}
	
	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		abTitleBar = v(view,R.id.title_bar);
		btn_setting=v(view,R.id.rela_setting);
		btn_family_info=v(view,R.id.rela_family_info);
		btn__compile_data=v(view,R.id.rela__compile_data);
		btn_myconsume=v(view,R.id.rela_myconsume);
		btn_tenement_serve=v(view,R.id.rela_tenement_serve);
		
		iv_icon=v(view,R.id.iv_icon);
		tv_jifen=v(view,R.id.tv_jifen);
		tv_nicheng=v(view,R.id.tv_nicheng);
		btn_exit=v(view,R.id.btn_exit);
		btn_qiandao=v(view,R.id.btn_qiandao);
		rela__compile_data=v(view,R.id.rela__compile_data);
		bt_my_address=v(view,R.id.bt_my_address);

		// initData runs last because it attaches listeners to the views bound above.
		initData();
	}

	public void initData() {
		abTitleBar.setTitleText(R.string.tab_person_center);	
		listenner();
	}

	@Override
	public void onResume() {
		super.onResume();
		// In the guest state the header goes back to its defaults, which also replaces anything a
		// previous user's profile left on screen.
		if(UserInfo.userName.equals("")){
			tv_jifen.setText("0");
			tv_nicheng.setText("游客");
			iv_icon.setImageResource(R.drawable.default_avatar);
			btn_exit.setText("登陆");
			btn_qiandao.setText("签到得积分");
		}
		else{
			btn_exit.setText("退出登陆");
			// For a signed-in user, the profile and today's sign-in state are fetched on every
			// resume. is_sign_in "0" labels the button with today's reward and "1" with
			// tomorrow's; any other value leaves the label as it was.
			httpData();
			SignInSignInReq signInSignInReq = new SignInSignInReq();
			signInSignInReq.user_id = UserInfo.userName;
			signInSignInReq.httpData(mContext,new GMApiHandler<SignInSignInResp>() {
				@Override
				public void onGMSuccess(SignInSignInResp data) {
					if(data.is_sign_in.equals("0")){
						btn_qiandao.setText("今天签到+"+data.points);
					}
					else if(data.is_sign_in.equals("1")){
						btn_qiandao.setText("明天签到+"+data.points);
					}
				}
			});
		}
	}
	/**
	 * Checks the sign-in state before signing, so a second tap on the same day only shows a toast.
	 * After a successful sign-in the profile is reloaded so the points count includes the reward.
	 */
	private void httpDataSign(){
		if(UserInfo.userName.equals("")){
			UserLoginActivity.launch(mContext);	
		}
		else{
			SignInSignInReq signInSignInReq = new SignInSignInReq();
			signInSignInReq.user_id = UserInfo.userName;
			signInSignInReq.httpData(mContext,new GMApiHandler<SignInSignInResp>() {
				@Override
				public void onGMSuccess(SignInSignInResp data) {
					if(data.is_sign_in.equals("0")){
						SignInReq signInReq = new SignInReq();
						signInReq.user_id = UserInfo.userName;
						
						signInReq.httpData(mContext,new GMApiHandler<SignInResp>() {
							@Override
							public void onGMSuccess(SignInResp data) {
								
								ToastUtil.show("今天已领+"+data.points);
								httpData();//请求数据
								btn_qiandao.setText("明天签到+"+data.points);
							}
						});
					}
					else if(data.is_sign_in.equals("1")){
						ToastUtil.show("您今天已签到");
						btn_qiandao.setText("明天签到+"+data.points);
					}
					
				}
			});
		}
	}
	/**
	 * Fills points, nickname and avatar from the profile of UserInfo.userName; the screen changes
	 * only if the request succeeds.
	 */
	private void httpData(){
		    PersonInfoMainReq personInfoMainReq=new PersonInfoMainReq();
			personInfoMainReq.user_id = UserInfo.userName;
			
			personInfoMainReq.httpData(mContext,new GMApiHandler<PersonInfoMainResp>() {
				@Override
				public void onGMSuccess(PersonInfoMainResp data) {
					
					tv_jifen.setText(data.rank_points);
					tv_nicheng.setText(data.nickname);
					
					GMImageLoaderIUtil.loadImage(data.user_picture,iv_icon);
							   
				}
			});
		
	}
	public void listenner(){
		bt_my_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserInfo.userName.equals("")){
					UserLoginActivity.launch(mContext);	
				}else{
					AddressInfoListActivity.launch(mContext, true);
				}
			}
		});
		// 退出登陆
		btn_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(UserInfo.userName.equals("")){
					UserLoginActivity.launch(mContext);	
				}
				else{
					// Clearing both the stored data and the shared userName makes every guest
					// check, here and in onResume, treat the user as signed out.
					UserInfoDB.ClearData(mContext);
					UserInfo.userName="";
					tv_jifen.setText("0");
					tv_nicheng.setText("游客");
					iv_icon.setImageResource(R.drawable.default_avatar);
					btn_exit.setText("登陆");
					btn_qiandao.setText("签到得积分");
				}
				
			}
		});
		// 签到
		btn_qiandao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				httpDataSign();
			}
		});
		//设置
		btn_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				SettingActivity.launch(mContext);
			}
		});
		//家庭信息
		btn_family_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserInfo.userName.equals("")){
					UserLoginActivity.launch(mContext);	
				}else{
					FamilyInfoActivity.launch(mContext);
				}		
			}
		});
		// 我的消费
		btn_myconsume.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserInfo.userName.equals("")){
					UserLoginActivity.launch(mContext);	
				}else{
					MyconsumeActivity.launch(mContext);
				}		
			}
		});
		// 物业服务
		btn_tenement_serve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserInfo.userName.equals("")){
					UserLoginActivity.launch(mContext);	
				}else{
					TenementOrderActivity.launch(mContext);
				}		
			}
		});
		rela__compile_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserInfo.userName.equals("")){
					UserLoginActivity.launch(mContext);	
				}else{
					// The drawing cache is switched on only long enough to grab the avatar bitmap
					// now on screen, which UpdateActivity receives together with the current
					// nickname.
					iv_icon.setDrawingCacheEnabled(true);
					UpdateActivity.launch(mContext,iv_icon.getDrawingCache(),tv_nicheng.getText().toString());
					iv_icon.setDrawingCacheEnabled(false);
				}		
			}
		});
		
	}
	
}
