/*
 * Builds a points-exchange order screen for one goods id that launch passes in. getIntentData
 * reads the id, setupViews binds the views, and initData loads the default delivery address and
 * the goods details, then wires the buttons. The goods answer sets integra, the points per unit,
 * and addMast, the smaller of stock and the per-user limit, which bounds the quantity in et_count.
 * The watcher, add and reduce all edit et_count, keep it between 1 and addMast, and recompute the
 * total points. The exchange button chains three requests, each started from the previous one's
 * success, and the last success returns to MainActivity.
 */
package com.ls.smart.ui.mainpage.Integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.GoodsInfoReq;
import com.ls.smart.entity.GoodsInfoResp;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.entity.defaultAdress.IfAddressReq;
import com.ls.smart.entity.defaultAdress.IfAddressResp;
import com.ls.smart.entity.mainpage.integral.BuyCleanerBuyReq;
import com.ls.smart.entity.mainpage.integral.BuyCleanerBuyResp;
import com.ls.smart.entity.mainpage.integral.CreditsExchangeMoneyBuyReq;
import com.ls.smart.entity.mainpage.integral.CreditsExchangeMoneyBuyResp;
import com.ls.smart.entity.mainpage.integral.CreditsExchangeOneBuyReq;
import com.ls.smart.entity.mainpage.integral.CreditsExchangeOneBuyResp;
import com.ls.smart.ui.MainActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping.AddressInfoListActivity;

/**
 * 积分兑换订单
 */
public class IntegralExchangeActivity extends GMBaseActivity {
    /**
     * {@link #title_bar}:标题栏的上的Title
     * {@link #rl_address}：收货地址的相对布局
     * {@link #btn_advance_order}:立即兑换的按钮
     * {@link #tv_name}：收货人姓名的text
     * {@link #tv_phome}：收货人的电话的text
     * {@link #tv_address}：收货人的详细地址的text
     * {@link #tv_money}：最上面的购物车里面的金额的text
     * {@link #btn_jian}:购买数量 减号的按钮
     * {@link #btn_jia}:购买数量 加号的按钮
     * {@link #tv_all_money}:总金额的text
     * {@link #et_count}:购买数量的输入框
     * {@link #addMast} 可购买数量
     * {@link #buyMast} 限购数量
     * {@link #tv_mast} 限购数量的text
     * {@link #tv_count} 库存的text
     */
    private AbTitleBar title_bar;
    private RelativeLayout rl_address;
    private Button btn_advance_order;
    private TextView tv_name;
    private TextView tv_phome;
    private TextView tv_address;
    private TextView tv_money;
    private Button btn_jian;
    private Button btn_jia;
    private TextView tv_all_money;
    private EditText et_count;
    private TextView tv_shope_name;
    private RelativeLayout rl_jia;
    private RelativeLayout rl_jian;
    private GoodsFlowerResp resp;
    private GoodsInfoResp datainfo;
    private String integra;
    private int addMast;
    private LinearLayout ll_kucun;
    private LinearLayout ll_mast;
    private int buyMast;
    private TextView tv_mast;
    private TextView tv_count;
    private String goodsId;

    /**
     * Puts the goods id under the "info" key; getIntentData reads it back into goodsId, which
     * initData uses in both the goods query and the exchange requests.
     */
    public static void launch(Context _context,String _goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("info",_goodsId);
        ActivityUtil.startActivity(_context,IntegralExchangeActivity.class,bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shope_advance_order;
    }

    @Override
    public void getIntentData(Bundle bundle){
        goodsId = bundle.getString("info");
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        title_bar = v(R.id.title_bar);
        rl_address = v(R.id.rl_address);
        btn_advance_order = v(R.id.btn_advance_order);
        tv_name = v(R.id.tv_name);
        tv_phome = v(R.id.tv_phone);
        tv_address = v(R.id.tv_address);
        tv_money = v(R.id.tv_money);
        btn_jian = v(R.id.btn_jian);
        btn_jia = v(R.id.btn_jia);
        tv_all_money = v(R.id.tv_all_money);
        et_count = v(R.id.et_count);
        tv_shope_name = v(R.id.tv_shope_name);
        rl_jia = v(R.id.rl_jia);
        rl_jian = v(R.id.rl_jian);
        ll_kucun = v(R.id.ll_kucun);
        ll_mast = v(R.id.ll_mast);
        tv_mast = v(R.id.tv_mast);
        tv_count = v(R.id.tv_count);
    }

    /**
     * Handles only a result with request code 0 and RESULT_OK. The chosen GoodsFlowerResp replaces
     * resp, so a picked address overrides the default one from setDefaultAdrress, and its parts
     * are shown joined with no separator.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0&&resultCode==RESULT_OK){
            resp = (GoodsFlowerResp) data.getSerializableExtra("result");
            tv_name.setText(resp.name);
            tv_phome.setText(resp.mobile);
            tv_address.setText(resp.province+resp.city+resp.district+resp.address);
        }
    }
    @Override
    public void initData() {
        super.initData();
        title_bar.setLeftVisible();
        title_bar.setTitleText(R.string.sure_address);
        btn_advance_order.setText("立即兑换");
        // Starts the address request before the goods request. The two answers can arrive in
        // either order because they fill separate views and fields.
        setDefaultAdrress();


        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressInfoListActivity.launch(IntegralExchangeActivity.this);
            }
        });

        // Queries the goods with type "0" for the current user; the answer supplies the per-unit
        // points, the purchase limit and the stock.
        GoodsInfoReq infoReq=new GoodsInfoReq();
        infoReq.goods_id=goodsId;
        infoReq.type="0";
        infoReq.user_id= UserInfo.userName;
        infoReq.httpData(mContext, new GMApiHandler<GoodsInfoResp>() {
            @Override
            public void onGMSuccess(GoodsInfoResp data) {
                tv_shope_name.setText(data.goods_name);
                tv_money.setText(data.integral+"积分");
                tv_all_money.setText(data.integral+"积分");
                integra =data.integral;
                buyMast = Integer.parseInt(data.buy_number);
                tv_mast.setText(data.buy_number);
                tv_count.setText(data.goods_number);
                int kucun = Integer.parseInt(data.goods_number);
                int mast = Integer.parseInt(data.buy_number);
                // addMast is the smaller of stock and limit: stock 5 with limit 3 gives 3, and
                // stock 2 with limit 3 gives 2. Until this answer arrives, addMast keeps its field
                // default of 0.
                addMast = kucun > mast ? mast : kucun;
                Log.e("aa",""+addMast);
            }
        });

        btn_advance_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only when neither the name view nor the address view still shows "未添加".
                // Both views are filled by setDefaultAdrress or by onActivityResult.
                if(!tv_name.getText().toString().equals("未添加") &&!tv_address.getText().toString().equals("未添加")) {
                    // An addMast below 1 means there is no stock or no allowance left, so no
                    // request is sent.
                    if (addMast<1) {
                        ToastUtil.show("您不能购买这件商品了");
                    }else {
                        // First step of the chain sends the buy request with the quantity
                        // currently in the field. A failure at this step shows the
                        // insufficient-points toast.
                        BuyCleanerBuyReq buyCleanerBuyReq = new BuyCleanerBuyReq();
                        buyCleanerBuyReq.goods_id = goodsId;
                        buyCleanerBuyReq.user_id = UserInfo.userName;
                        buyCleanerBuyReq.number = et_count.getText().toString();
                        buyCleanerBuyReq.httpData(mContext, new GMApiHandler<BuyCleanerBuyResp>() {
                            @Override
                            public void onGMSuccess(BuyCleanerBuyResp data) {
                                // Second step runs only after the first succeeds. It creates the
                                // order with the same quantity and with the delivery fields copied
                                // from resp.
                                CreditsExchangeOneBuyReq creditsExchangeOneBuyReq = new CreditsExchangeOneBuyReq();
                                creditsExchangeOneBuyReq.user_id = UserInfo.userName;
                                creditsExchangeOneBuyReq.goods_id = goodsId;
                                creditsExchangeOneBuyReq.number = et_count.getText().toString();
                                creditsExchangeOneBuyReq.address = resp.address;
                                creditsExchangeOneBuyReq.province = resp.province;
                                creditsExchangeOneBuyReq.district = resp.district;
                                creditsExchangeOneBuyReq.consignee = resp.name;
                                creditsExchangeOneBuyReq.city = resp.city;
                                creditsExchangeOneBuyReq.mobile = resp.mobile;
                                creditsExchangeOneBuyReq.httpData(mContext, new GMApiHandler<CreditsExchangeOneBuyResp>
                                        () {
                                    @Override
                                    public void onGMSuccess(CreditsExchangeOneBuyResp data) {
                                        // Third step settles the order using the order_id returned
                                        // by the second step.
                                        CreditsExchangeMoneyBuyReq creditsExchangeMoneyBuyReq = new CreditsExchangeMoneyBuyReq();
                                        creditsExchangeMoneyBuyReq.order_id = data.order_id;
                                        creditsExchangeMoneyBuyReq.httpData(mContext, new GMApiHandler
                                                <CreditsExchangeMoneyBuyResp>() {
                                            @Override
                                            public void onGMSuccess(CreditsExchangeMoneyBuyResp data) {
                                                GMToastUtil.showToast("兑换成功");
                                                // FLAG_ACTIVITY_CLEAR_TOP brings an existing
                                                // MainActivity forward and closes the activities
                                                // above it; finish() also closes this screen.
                                                Intent intent = new Intent(mContext, MainActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onGMFail(ResultModel resultModel) {
                                GMToastUtil.showToast("您的积分不足");
                            }
                        });
                    }
                }else{
                    ToastUtil.show("请填写完整信息");
                }
            }
        });
        btn_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
        btn_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reduce();
            }
        });
        // Every quantity change, whether from add, reduce or typing, passes through this watcher's
        // range check and total update.
        et_count.addTextChangedListener(watch);
    }

    /**
     * Asks the server for this user's default address. Status "1" fills the three text views and
     * builds resp, which the second exchange step reads. Any other status leaves resp and the
     * views unchanged.
     */
    private void setDefaultAdrress() {
        IfAddressReq addressReq = new IfAddressReq();

        addressReq.user_id = UserInfo.userName;
        addressReq.httpData(mContext, new GMApiHandler<IfAddressResp>() {
            @Override
            public void onGMSuccess(IfAddressResp data) {
                if (data.status.equals("1")) {
                    tv_name.setText(data.address.name);
                    tv_phome.setText(data.address.mobile);
                    tv_address.setText(data.address.province + data.address.city + data.address.district + data.address.address);
                    resp = new GoodsFlowerResp();
                    resp.name = data.address.name;
                    resp.mobile = data.address.mobile;
                    resp.district = data.address.district;
                    resp.city = data.address.city;
                    resp.province = data.address.province;
                    resp.address = data.address.address;
                }
            }
        });
    }

    /**
     * Normalizes et_count after each edit. Calling setText inside afterTextChanged re-enters the
     * watcher, so each correction is checked again on the corrected text.
     */
    TextWatcher watch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String num = s.toString();
            if (num.isEmpty()) {
                // Resets an emptied field to "1"; the nested call then recomputes the total for
                // one unit. setSelection keeps the cursor at the end.
                et_count.setText("1");
                et_count.setSelection(et_count.length());
            }else {
                int total = Integer.parseInt(num);
                // Drops one leading zero, so "05" becomes "5". total was already parsed as 5, so
                // the checks below use the same value.
                if (num.startsWith("0") && num.length() >= 2) {
                    num = num.substring(1);
                    et_count.setText(num);
                    et_count.setSelection(et_count.length());
                }

                // Clamps to addMast: with addMast 3, typing 7 shows the limit toast and rewrites
                // the field to 3. Values below 1 become 1 only when at least one unit is allowed.
                if (total>addMast){
                    total = addMast;
                    ToastUtil.show("最多能买:"+total);
                    et_count.setText(""+total);
                    et_count.setSelection(et_count.length());
                } else if (total < 1 && addMast >= 1) {
                    total = 1;
                    et_count.setText("1");
                    et_count.setSelection(et_count.length());
                }
                // integra stays null until the goods query answers, so the total is skipped before
                // then. The count is re-read from the field after any correction; 3 units at 20
                // points show 60.
                if (integra != null) {
                    int count = Integer.valueOf(et_count.getText().toString());
                    int jifen = Integer.parseInt(integra);
                    tv_all_money.setText(count*jifen+"积分");
                }
            }
        }
    };

    /**
     * Adds one unless the quantity has already reached addMast, in which case only the limit toast
     * is shown. The watcher then updates the total.
     */
    public void add() {
        int num = Integer.parseInt(et_count.getText().toString());
        if (num>=addMast){
            ToastUtil.show("最多能买:"+addMast);
        }else {
            et_count.setText(Integer.toString(++num));
            et_count.setSelection(et_count.length());
        }
    }

    /**
     * Subtracts one but never goes below 1; at 1 the press does nothing.
     */
    public void reduce() {
        int num = Integer.parseInt(et_count.getText().toString());
        if (num > 1) {
            et_count.setText(Integer.toString(--num));
            et_count.setSelection(et_count.length());
        }
    }
}
