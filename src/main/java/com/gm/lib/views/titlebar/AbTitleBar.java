/*
 * Title bar built in code as a horizontal white LinearLayout holding three children in order: a
 * back button, the title text, and a row for views added on the right. The back button stays
 * hidden until setLeftVisible is called and then finishes its host screen when tapped. Callers set
 * the title from a string or a resource and add right-hand views one by one.
 */
package com.gm.lib.views.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A screen's title bar: a back button on the left (hidden until asked for), the title, and room on the right. */
public class AbTitleBar extends LinearLayout {
    private final Button leftButton;
    private final TextView titleText;
    private final LinearLayout rightLayout;

    public AbTitleBar(Context context) {
        this(context, null);
    }

    public AbTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        leftButton = new Button(context);
        leftButton.setText("返回");
        leftButton.setVisibility(GONE);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the bar's context is not an Activity, the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        addView(leftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(18);
        titleText.setTextColor(Color.BLACK);
        // Width 0 with weight 1 gives the title all the space left over by the button and the
        // right row, centering its text between them.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The right row fills the bar's height, and views added to it line up left to right in the
        // order they are added.
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setLeftVisible() {
        leftButton.setVisibility(VISIBLE);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTitleTextBackgroundResource(int resId) {
        titleText.setBackgroundResource(resId);
    }

    /** Adds a button with the given text on the right and returns it. */
    public Button setRightButton(String text) {
        // The button is returned so the caller can attach its own click listener; the bar itself
        // gives it no action.
        Button button = new Button(getContext());
        button.setText(text);
        addRightView(button);
        return button;
    }

    public void addRightView(int resId) {
        // The resource is a drawable, shown in a plain ImageView appended to the right row.
        ImageView image = new ImageView(getContext());
        image.setImageResource(resId);
        addRightView(image);
    }

    public void addRightView(View view) {
        rightLayout.addView(view);
    }
}
