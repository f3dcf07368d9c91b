/*
 * Turns wheel items into single-line, centred TextViews. getItem asks the subclass for the text,
 * and getEmptyItem blanks it; both reuse or create the view through textView, which applies the
 * same styling every time. Data-set observers are registered in and removed from a
 * DataSetObservable.
 */
package com.ls.smart.data.picker;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter showing each item as one centred line of text; subclasses supply the texts.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    /**
     * Opaque dark grey by default. Every getItem or getEmptyItem call restyles its view, so a
     * colour set later shows on views bound from then on.
     */
    private int textColor = 0xFF333333;
    private final DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * The text of item index, or null if there is none.
     */
    protected abstract CharSequence getItemText(int index);

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = textView(cachedView);
        CharSequence text = getItemText(index);
        // A null text shows as an empty line instead of passing null to setText.
        view.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        TextView view = textView(cachedView);
        view.setText("");
        return view;
    }

    private TextView textView(View cachedView) {
        // A cached view that is not a TextView is dropped and a new one is made. All styling is
        // reapplied, so a reused view looks the same as a new one.
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setMaxLines(1);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(textColor);
        // 8 dp of padding on every side; for example, at density 2 this is 16 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
