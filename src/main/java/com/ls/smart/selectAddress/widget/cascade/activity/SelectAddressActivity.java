/*
 * Loads the province, city and district tree from assets once, then drives three cascading wheels.
 * A change on the province wheel rebuilds the city wheel, which in turn rebuilds the district
 * wheel, and each rebuilt wheel starts at its first entry. Listeners sit only on the province and
 * city wheels. On confirm, the three current indices look up the names in the parallel arrays
 * provinces, cities and districts.
 */
package com.ls.smart.selectAddress.widget.cascade.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.data.picker.OnWheelChangedListener;
import com.ls.smart.selectAddress.widget.WheelView;
import com.ls.smart.selectAddress.widget.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Picks a province, a city of it and a district of that on three wheels, from the region list
 * in assets/region.json. Opened for result with request code 0; "确定" returns RESULT_OK with the
 * names under "province", "city" and "district".
 */
public class SelectAddressActivity extends GMBaseActivity implements OnWheelChangedListener {
    private AbTitleBar titleBar;
    private WheelView wv_province;
    private WheelView wv_city;
    private WheelView wv_district;
    private Button btn_confirm;
    private String[] provinces;
    /** cities[p] are the cities of province p; districts[p][c] the districts of its city c. */
    private String[][] cities;
    private String[][][] districts;

    public static void launch(Context _context) {
        // Casts the context to Activity, so it must be called with an Activity. The result comes
        // back to that activity's onActivityResult with request code 0.
        ActivityUtil.startActivityForResult((Activity) _context, SelectAddressActivity.class, 0);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        wv_province = v(R.id.wv_province);
        wv_city = v(R.id.wv_city);
        wv_district = v(R.id.wv_district);
        btn_confirm = v(R.id.btn_confirm);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("选择地区");
        // On a read failure or an empty province list, the screen shows a toast and closes before
        // any wheel gets an adapter.
        if (!readRegions()) {
            ToastUtil.show("地区数据读取失败");
            finish();
            return;
        }
        // Only the province wheel gets its adapter here. showCities sets the city and district
        // adapters from the province wheel's current item.
        wv_province.setViewAdapter(new ArrayWheelAdapter<String>(mContext, provinces));
        wv_province.setVisibleItems(5);
        wv_city.setVisibleItems(5);
        wv_district.setVisibleItems(5);
        showCities();
        // The listeners are added after the first showCities, so filling the wheels at start
        // reports no changes.
        wv_province.addChangingListener(this);
        wv_city.addChangingListener(this);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels were filled from these same arrays, and the lower wheels are rebuilt
                // whenever an upper one changes, so p and c index matching entries.
                int p = wv_province.getCurrentItem();
                int c = wv_city.getCurrentItem();
                Intent data = new Intent();
                data.putExtra("province", provinces[p]);
                data.putExtra("city", cities[p][c]);
                data.putExtra("district", districts[p][c][wv_district.getCurrentItem()]);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /** Reads [{"name":..,"city":[{"name":..,"area":[..]}]}]; false if it cannot. */
    private boolean readRegions() {
        try {
            InputStream in = getAssets().open("region.json");
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token. An empty file makes next() throw, and the method returns false.
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            JSONArray ps = new JSONArray(text);
            provinces = new String[ps.length()];
            cities = new String[ps.length()][];
            districts = new String[ps.length()][][];
            for (int p = 0; p < ps.length(); p++) {
                JSONObject province = ps.getJSONObject(p);
                provinces[p] = province.getString("name");
                JSONArray cs = province.getJSONArray("city");
                cities[p] = new String[cs.length()];
                districts[p] = new String[cs.length()][];
                for (int c = 0; c < cs.length(); c++) {
                    JSONObject city = cs.getJSONObject(c);
                    cities[p][c] = city.getString("name");
                    JSONArray ds = city.getJSONArray("area");
                    districts[p][c] = new String[ds.length()];
                    for (int d = 0; d < ds.length(); d++) {
                        districts[p][c][d] = ds.getString(d);
                    }
                }
            }
            return provinces.length > 0;
        } catch (Exception e) {
            // A missing key, a wrong JSON type or an I/O error ends here, so a partly read file
            // also counts as failure.
            return false;
        }
    }

    /** The city wheel shows the chosen province's cities, from the first. */
    private void showCities() {
        wv_city.setViewAdapter(new ArrayWheelAdapter<String>(mContext, cities[wv_province.getCurrentItem()]));
        // setViewAdapter keeps the old index clamped to the new count, so the wheel is moved back
        // to the first city explicitly. If the index changes, the city listener runs
        // showDistricts, and the next line runs it again; if the index was already 0, only the
        // next line refreshes the districts.
        wv_city.setCurrentItem(0);
        showDistricts();
    }

    private void showDistricts() {
        int p = wv_province.getCurrentItem();
        wv_district.setViewAdapter(new ArrayWheelAdapter<String>(mContext, districts[p][wv_city.getCurrentItem()]));
        wv_district.setCurrentItem(0);
    }

    @Override
    public void onChanged(com.ls.smart.data.picker.WheelView wheel, int oldValue, int newValue) {
        // Wheels are compared by identity. A province change reaches the districts through
        // showCities, which rebuilds the city wheel and then the district wheel.
        if (wheel == wv_province) {
            showCities();
        } else if (wheel == wv_city) {
            showDistricts();
        }
    }
}
