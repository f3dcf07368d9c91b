/*
 * Collects a car-wash reservation, submits it as an order, then passes the created order to the
 * payment screen. On start it fetches the user's saved addresses and shows the first one. Clicks
 * on the address, car and time rows open other screens, and onActivityResult copies what comes
 * back into the labels and into the address and goods_desc fields. commitOrder reads those labels
 * back and sends nothing until an address, all four car fields and a chosen time are present. On
 * success it builds a BuyOtherPayResp from the response for SelectPayActivity, and the goods_id
 * given to launch is carried into the request unchanged.
 */
package com.ls.smart.ui.mainpage.WashCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.address.GoodsFlowerReq;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;
import com.ls.smart.entity.mainpage.householdService.ReservationServiceReq;
import com.ls.smart.entity.mainpage.householdService.ReservationServiceResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.DeliveryAddressActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.SelectPayActivity;
import com.ls.smart.ui.mainpage.householdService.ServiceTimeActivity;

import java.util.ArrayList;
import java.util.List;

public class WashTheCarsReservationServiceActivity extends GMBaseActivity implements View.OnClickListener{
    /**
     * The four car labels tvName, tvNum, tvType and tvColor are filled from the car-information
     * result and are read back as the order's required car fields.
     */
    private TextView tvAddress,tvTypes,tvTime,tvName,tvNum,tvType,tvColor;
    private Button btnCommitOrder;
    /**
     * Selected address record, null until the default lookup returns at least one entry or an
     * address result arrives; its name and mobile become the order's contact.
     */
    private GoodsFlowerResp address;
    private List<String> list;
    private ArrayAdapter<String> adapter;
    private AbTitleBar titleBar;
    private RelativeLayout rlAddress,rlCar,rlTime;
    private EditText etBeizhu;
    private LinearLayout llTypes;
    /**
     * goods_id comes from the launch extras; goods_desc is built only when the car-information
     * result arrives and stays null before that.
     */
    private String  goods_id,goods_desc;

    /**
     * Stores the service's goods id under the key goods_id, which getIntentData reads back.
     */
    public static void launch(Context _context,String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id",goods_id);
        ActivityUtil.startActivity(_context, WashTheCarsReservationServiceActivity.class, bundle);
    }
    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Without extras goods_id stays null.
        if (bundle != null)
            goods_id = bundle.getString("goods_id");

    }

    @Override
    protected int getRootViewId() {
        // requestWindowFeature must be called before the content view is set, so it is placed
        // here, where the base class asks for the layout id.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_washthecars_reservation_service;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        this.titleBar=v(R.id.title_bar);
        this.rlAddress=v(R.id.rl_address);
        this.tvAddress = v(R.id.tv_address);
        this.rlCar =v(R.id.rl_car);
        this.tvTypes = v(R.id.tv_types);
        this.rlTime =v(R.id.rl_time);
        this.tvTime =v(R.id.tv_time);
        this.etBeizhu=v(R.id.et_beizhu);
        this.btnCommitOrder=v(R.id.btn_commit_order);
        this.llTypes=v(R.id.ll_types);
        this.tvName=v(R.id.tv_name);
        this.tvNum =v(R.id.tv_num);
        this.tvType=v(R.id.tv_type);
        this.tvColor=v(R.id.tv_color);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("预约服务");
        list=new ArrayList<>();
        list.add("赵六洗车");
        list.add("4S洗车");
        list.add("凤姐洗车");
        list.add("张三洗车");
        list.add("李四洗车");
        list.add("王五洗车");
        adapter =new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The lookup is asynchronous and listeners are attached straight after it, so a
        // user-picked address and the default can both arrive, and whichever is applied last is
        // what stays.
        setDefaultAddress();
        setListener();
    }

    private void setDefaultAddress() {
        GoodsFlowerReq fReq=new GoodsFlowerReq();
        fReq.user_id= UserInfo.userName;
        fReq.httpData(mContext, new GMApiHandler<GoodsFlowerResp[]>() {
            @Override
            public void onGMSuccess(GoodsFlowerResp[] data) {
                // With no saved addresses the label keeps its layout text and address stays null,
                // so commitOrder will refuse to submit.
                if (data == null || data.length == 0) return;
                address= data[0];
                // The parts are joined with no separator, e.g. province P, city C, district D and
                // address 12 Road show as PCD12 Road, and commitOrder sends this displayed text as
                // the address.
                tvAddress.setText(address.province+address.city+address.district + address.address);
            }
        });
    }

    private void setListener() {
        tvAddress.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        tvTypes.setOnClickListener(this);
        llTypes.setOnClickListener(this);
        rlCar.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        btnCommitOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row and the label inside it map to the same action, so a tap anywhere on a row
        // behaves the same way.
        switch (v.getId()){
            case R.id.tv_time:
            case R.id.rl_time:
                ServiceTimeActivity.launch(this,"0");
                break;
            case R.id.btn_commit_order:
                commitOrder();
                break;
            case R.id.rl_address:
            case R.id.tv_address:
                DeliveryAddressActivity.launch(this);
                break;
            case R.id.rl_car:
            case R.id.tv_types:
            case R.id.ll_types:
                // Request code 1 is what onActivityResult matches to read the name, num, type and
                // color extras.
                Intent intent = new Intent(mContext, CarInformationActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void commitOrder() {
        String addressStr=tvAddress.getText().toString();
        String name = tvName.getText().toString();
        String num =tvNum.getText().toString();
        String type = tvType.getText().toString();
        String color= tvColor.getText().toString();
        String time = tvTime.getText().toString();
        // The time counts as unset while its label still reads this exact prompt string, so the
        // check depends on the label starting with that text.
        if(address==null||name.equals("")||num.equals("")||type.equals("")||color.equals("")||time.equals("请选择服务时间")){
            ToastUtil.show("请填写完整信息");
        }else{
            ReservationServiceReq reservationServiceReq = new ReservationServiceReq();
            reservationServiceReq.user_id=UserInfo.userName;
            reservationServiceReq.goods_id=goods_id;
            // Contact name and phone come from the stored address record, while the address sent
            // is the displayed label text.
            reservationServiceReq.user_name=address.name;
            reservationServiceReq.mobile=address.mobile;
            reservationServiceReq.address=addressStr;
            reservationServiceReq.goods_desc=goods_desc;
            reservationServiceReq.time=time;
            reservationServiceReq.remark=etBeizhu.getText().toString();
            reservationServiceReq.httpData(mContext, new GMApiHandler<ReservationServiceResp>() {
                @Override
                public void onGMSuccess(final ReservationServiceResp data) {
                    // The success toast and the jump to payment run one second after the response;
                    // data is final so the delayed runnable can read it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("提交订单成功");
                            // Only the price, order number and goods name are copied into
                            // BuyOtherPayResp for the payment screen.
                            BuyOtherPayResp resp=new BuyOtherPayResp();
                            resp.goods_money = data.price;
                            resp.order_sn = data.order_sn;
                            resp.goods_name = data.goods_name;
                            SelectPayActivity.launch(mContext, resp);
                        }
                    }, 1000);
                }
            });

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that were not OK or carry no data are ignored, so the current selections stay
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 0:
                    // Code 0 expects a serializable GoodsFlowerResp under result and replaces both
                    // the stored address and its label.
                    address = (GoodsFlowerResp) data.getSerializableExtra("result");
                    tvAddress.setText(address.province+address.city+address.district+address.address);
                    break;
                case 1:
                    // Swaps the prompt label for the block of filled car details.
                    tvTypes.setVisibility(View.GONE);
                    llTypes.setVisibility(View.VISIBLE);
                    this.tvName.setText(data.getStringExtra("name"));
                    this.tvNum.setText(data.getStringExtra("num"));
                    this.tvType.setText(data.getStringExtra("type"));
                    this.tvColor.setText(data.getStringExtra("color"));
                    // Joins the four values with single spaces, e.g. name A, num B, type C and
                    // color D give A B C D; a missing extra appears as the text null.
                    goods_desc=data.getStringExtra("name")+" "+data.getStringExtra("num")+" "+data.getStringExtra("type")+" "+data.getStringExtra("color");
                    break;
                case 2:
                        // Code 2 writes the chosen time, which moves the label off the prompt
                        // string that commitOrder checks.
                        tvTime.setText(data.getStringExtra("time"));
                    break;
            }
        }
    }

}
