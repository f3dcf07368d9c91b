package com.ls.smart.adapter.eSupermarket.eCategory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.entity.mainpage.superMarket.CategorySecondThirdResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshShopActivitys;

/**
 * Right-hand list of the supermarket category page: one row per second-level category, holding a
 * grid of its third-level categories. A grid tap opens the goods list of that category.
 */
public class ECategorySecondThirdLvAdapter extends BaseAdapter {
    /** Columns of the grid; must match numColumns in fragment_e_category_lv_item. */
    private static final int COLUMNS = 3;
    private CategorySecondThirdResp[] resp;
    private Context context;

    public ECategorySecondThirdLvAdapter(CategorySecondThirdResp[] resp, Context context) {
        this.resp = resp;
        this.context = context;
    }

    @Override
    public int getCount() {
        return resp == null ? 0 : resp.length;
    }

    @Override
    public Object getItem(int position) {
        return resp[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_e_category_lv_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.gv = (GridView) convertView.findViewById(R.id.gv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(resp[position].cat_name);
        // third_class has no default and may be missing from the reply.
        final CategorySecondThirdResp.ThirdClass[] third = resp[position].third_class == null
                ? new CategorySecondThirdResp.ThirdClass[0] : resp[position].third_class;
        ECategorySecondThirdGvAdapter gvAdapter = new ECategorySecondThirdGvAdapter(context, third);
        holder.gv.setAdapter(gvAdapter);
        fitGridHeight(holder.gv, gvAdapter);
        holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FreshShopActivitys.launch(context, third[position].cat_id);
            }
        });
        return convertView;
    }

    /**
     * A GridView inside a list row shows only one line of cells, so its height is set to hold
     * all of them.
     */
    private void fitGridHeight(GridView gv, BaseAdapter adapter) {
        int rows = (adapter.getCount() + COLUMNS - 1) / COLUMNS;
        int cellHeight = 0;
        if (rows > 0) {
            View cell = adapter.getView(0, null, gv);
            cell.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            cellHeight = cell.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gv.getLayoutParams();
        params.height = rows * cellHeight;
        gv.setLayoutParams(params);
    }

    static class ViewHolder {
        /** 第二级分类名 */
        private TextView tvName;
        /** 第三级分类图标 */
        private GridView gv;
    }
}
