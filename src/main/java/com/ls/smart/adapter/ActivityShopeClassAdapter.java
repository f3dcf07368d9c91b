/*
 * Adapter for a nine-button grid cell built from the cell_shope_fenlei layout. getCount reports
 * zero items and getItem returns null, so an AdapterView using it asks getView for no rows. When
 * getView is called with no view, it inflates the cell and caches its nine buttons in a ViewHoder
 * tag. With a reused view, it copies the cached buttons into btn_arr in order and clears their
 * text. It returns null in both cases.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ls.smart.R;

/**
 * 店铺分类九宫格适配器
 */
public class ActivityShopeClassAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Rebuilt as a new nine-element array on every reuse call, so it only ever refers to the
     * buttons of the last reused view.
     */
    private Button btn_arr[];//设置为九个


    public ActivityShopeClassAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only this branch inflates and tags a view, and the tag is what the else branch depends
        // on.
        if (convertView == null){
            //生成容器
            ViewHoder hoder = new ViewHoder();
            //获得布局
            convertView = inflater.inflate(R.layout.cell_shope_fenlei,null);
            //找到里面的九个button
            hoder.btn_0 = (Button)convertView.findViewById(R.id.btn_0);
            hoder.btn_1 = (Button)convertView.findViewById(R.id.btn_1);
            hoder.btn_2 = (Button)convertView.findViewById(R.id.btn_2);
            hoder.btn_3 = (Button)convertView.findViewById(R.id.btn_3);
            hoder.btn_4 = (Button)convertView.findViewById(R.id.btn_4);
            hoder.btn_5 = (Button)convertView.findViewById(R.id.btn_5);
            hoder.btn_6 = (Button)convertView.findViewById(R.id.btn_6);
            hoder.btn_7 = (Button)convertView.findViewById(R.id.btn_7);
            hoder.btn_8 = (Button)convertView.findViewById(R.id.btn_8);

            convertView.setTag(hoder);
        }else{
            //ViewHolder为容器
            ViewHoder hoder = (ViewHoder) convertView.getTag();
            //九个实例
            btn_arr = new Button[9];
            //按照控件的顺序，按顺序放入到数组中
            btn_arr[0] = hoder.btn_0;
            btn_arr[1] = hoder.btn_1;
            btn_arr[2] = hoder.btn_2;
            btn_arr[3] = hoder.btn_3;
            btn_arr[4] = hoder.btn_4;
            btn_arr[5] = hoder.btn_5;
            btn_arr[6] = hoder.btn_6;
            btn_arr[7] = hoder.btn_7;
            btn_arr[8] = hoder.btn_8;

            //九宫格按钮改变
            for (int i = 0; i < 9; i++) {
                btn_arr[i].setText("");
            }
        }
        // The inflated view is not returned.
        return null;
    }

    class ViewHoder{
        private Button btn_0;
        private Button btn_1;
        private Button btn_2;
        private Button btn_3;
        private Button btn_4;
        private Button btn_5;
        private Button btn_6;
        private Button btn_7;
        private Button btn_8;

    }
}
