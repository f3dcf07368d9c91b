/*
 * Shows the evaluation screen for one order. launch packs an order id, a title and a flag into the
 * extras, and initData reads them; httpData then fetches the order details from one of two
 * endpoints, chosen by the flag. When the response's serve value is "0" the order counts as
 * unrated: setListener wires the tap-to-type area and the commit button, and httpCommit later
 * posts the text and both ratings. Otherwise the stored text and ratings are shown read-only and
 * the commit button is hidden. The order id travels from the extras through httpData and
 * setListener into httpCommit.
 */
package com.ls.smart.ui.personCenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.utils.InputMethodManagerUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.personCenter.consumeOrder.OrderConsumeEvaluateReq;
import com.ls.smart.entity.personCenter.consumeOrder.OrderConsumeEvaluateResp;
import com.ls.smart.entity.personCenter.consumeOrder.OrderConsumeReq;
import com.ls.smart.entity.personCenter.consumeOrder.OrderConsumeResp;

import java.util.Timer;
import java.util.TimerTask;

public class TenementEvaluateActivity extends GMBaseActivity {

    private ImageView iv_myconsume;
    private TextView tv_title;
    private TextView tv_ping;
    private EditText et_content;
    private RatingBar rba_server;
    private RatingBar rba_satisfaction;
    private Button bt_commit;

    /**
     * Tapping this area hides the tv_ping prompt and opens the keyboard on et_content, but only
     * after setListener has run for an unrated order.
     */
    private RelativeLayout relative;
    /**
     * These four labels show integral, quantity, unit price and total price under fixed prefixes,
     * and they are filled on every successful fetch, rated or not.
     */
    private TextView tv_single_p;
    private TextView tv_num;
    private TextView tv_integral_p;
    private TextView tv_total_p;

    private AbTitleBar abTitleBar;

    /**
     * Flag 0 selects the consume-order endpoint in httpData and any other value selects the
     * property detail endpoint. The keys used here must match those read in initData and httpData.
     */
    public static void launch(Context _context, String orderId, String title, int flag) {
        Bundle bundle = new Bundle();

        bundle.putString("orderId", orderId);
        bundle.putString("title", title);
        bundle.putInt("flag", flag);
        ActivityUtil.startActivity(_context, TenementEvaluateActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_person_center_tenement_server_result;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);

        iv_myconsume = (ImageView) v(R.id.iv_myconsume);
        tv_title = (TextView) v(R.id.tv_title_);
        tv_ping = (TextView) v(R.id.tv_ping);
        et_content = (EditText) v(R.id.et_content);
        rba_server = (RatingBar) v(R.id.rba_server);
        rba_satisfaction = (RatingBar) v(R.id.rba_satisfaction);
        bt_commit = (Button) v(R.id.bt_commit);

        relative = (RelativeLayout) v(R.id.relative);
        tv_single_p = (TextView) v(R.id.tv_single_p);
        tv_num = (TextView) v(R.id.tv_num);
        tv_integral_p = (TextView) v(R.id.tv_integral_p);
        tv_total_p = (TextView) v(R.id.tv_total_p);
    }

    @Override
    public void initData() {
        super.initData();
        // The bundle is expected to come from launch, since this method and httpData read its
        // title, orderId and flag keys directly.
        final Bundle bundle = getIntent().getExtras();
        abTitleBar.setTitleText(bundle.getString("title"));
        abTitleBar.setLeftVisible();
        httpData(bundle);
    }

    private void httpData(final Bundle bundle) {
        OrderConsumeEvaluateReq orderConsumeEvaluateReq = new OrderConsumeEvaluateReq();
        orderConsumeEvaluateReq.order_id = bundle.getString("orderId");
        // For example, flag 0 requests the consume evaluation, while flag 1 or -1 both fall
        // through to the property evaluation detail.
        if(bundle.getInt("flag") == 0) {
            orderConsumeEvaluateReq.url = "/order/consume_evaluate";
        }
        else {
            orderConsumeEvaluateReq.url = "/order/property_evaluate_detail";
        }

        // Only the success callback is handled, so the views keep their layout state until a
        // response arrives.
        orderConsumeEvaluateReq.httpData(mContext, new GMApiHandler<OrderConsumeEvaluateResp>() {
            @Override
            public void onGMSuccess(OrderConsumeEvaluateResp data) {
                tv_title.setText(data.goods_name);
                GMImageLoaderIUtil.loadImage(data.pic_url, iv_myconsume);
                // A serve of "0" marks an order that has no rating yet. Listeners are attached
                // only in this branch, so the text area and the button do nothing for rated
                // orders. Any other value is parsed as an integer star count; for example, "4"
                // shows four stars.
                if(data.serve.equals("0")) {
                    setListener(bundle.getString("orderId"));
                    bt_commit.setVisibility(View.VISIBLE);
                }
                else {
                    et_content.setText(data.evaluate);
                    // Disabling the editor and both rating bars turns the earlier evaluation into
                    // a read-only view.
                    et_content.setEnabled(false);
                    rba_server.setRating(Integer.parseInt(data.serve));
                    rba_server.setEnabled(false);
                    rba_satisfaction.setRating(Integer.parseInt(data.satisfaction));
                    rba_satisfaction.setEnabled(false);
                    bt_commit.setVisibility(View.GONE);
                    tv_ping.setVisibility(View.GONE);
                }
                tv_integral_p.setText("积分：" + data.integral);
                tv_num.setText("数量：" + data.goods_number);
                tv_single_p.setText("单价：" + data.goods_price);
                tv_total_p.setText("总价：" + data.shop_price);
            }
        });
    }

    /**
     * The order id captured here is the one later sent by httpCommit, so the commit always targets
     * the order this screen was launched with.
     */
    private void setListener(final String orderId) {
        relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_ping.setVisibility(View.GONE);
                // Focus is moved before the keyboard is requested, so the input method attaches to
                // et_content.
                et_content.requestFocus();
                InputMethodManagerUtil.openInputMethodManager(mContext, et_content);
            }
        });

        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpCommit(orderId);
            }
        });
    }

    private void httpCommit(String orderId) {

        // Only empty text is rejected. The ratings are sent as they stand, including zero stars.
        if(et_content.getText().toString().isEmpty()) {
            GMToastUtil.showToast("请输入评价内容");
        }
        else {
            OrderConsumeReq orderConsumeReq = new OrderConsumeReq();
            orderConsumeReq.order_id = orderId;
            orderConsumeReq.evaluate = et_content.getText().toString();
            // getRating returns a float, so string concatenation sends three stars as "3.0".
            orderConsumeReq.serve = "" + rba_server.getRating();
            orderConsumeReq.satisfaction = "" + rba_satisfaction.getRating();
            orderConsumeReq.httpData(mContext, new GMApiHandler<OrderConsumeResp>() {
                @Override
                public void onGMSuccess(OrderConsumeResp data) {
                    GMToastUtil.showToast("恭喜，评价成功");
                    // A one-shot Timer delays finish by 1000 ms so the success toast can be seen.
                    // The task cancels the timer after finishing, which ends the timer's
                    // background thread.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                            timer.cancel();
                        }
                    }, 1000);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is closed on every pause, so it does not stay open when this screen is left
        // or covered.
        InputMethodManagerUtil.closeInputMethodManager(mContext, et_content);
    }


}
