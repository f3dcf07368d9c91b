package com.ls.smart.data.picker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. The adapter's item views for the current item and its neighbours are
 * the children, stacked one item height apart around the centre; dragging shifts them, and the
 * item passing the centre becomes the current one. On release (or a fling) the wheel settles on
 * an item: the current item changes at once, the settling is only animated.
 */
public class WheelView extends ViewGroup {
    /** A fling moves on as many items as its speed covers in this time. */
    private static final float FLING_SECONDS = 0.15f;

    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    /** Height of one item, measured from the first item view; 0 until known. */
    private int itemHeight;
    private final int minItemHeight;
    /** How far (px) the items are shifted down from their resting place. */
    private int scrollOffset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private final int minFlingVelocity;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<View> recycled = new ArrayList<>();
    /** Adapter index of child 0. */
    private int firstShown;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        minItemHeight = (int) (36 * density);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(Math.max(1, density));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        adapter = viewAdapter;
        itemHeight = 0;
        recycled.clear();
        removeAllViewsInLayout();
        stopSettling();
        scrollOffset = 0;
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects index (clamped to the items), telling the changing listeners if it differs.
     */
    public void setCurrentItem(int index) {
        stopSettling();
        scrollOffset = 0;
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            changeCurrent(index);
        } else {
            rebuild();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeCurrent(int index) {
        int old = currentItem;
        currentItem = index;
        rebuild();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    /**
     * Rebinds the children to the items that can show at the current item and offset.
     */
    private void rebuild() {
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        int count = itemsCount();
        if (count > 0) {
            int h = itemHeight();
            int half = visibleItems / 2 + 1;
            firstShown = Math.max(0, currentItem - half - Math.max(0, scrollOffset) / h);
            int last = Math.min(count - 1, currentItem + half + Math.max(0, -scrollOffset) / h);
            for (int i = firstShown; i <= last; i++) {
                View cached = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
                addViewInLayout(adapter.getItem(i, cached, this), -1, generateDefaultLayoutParams(), true);
            }
        }
        requestLayout();
        invalidate();
    }

    private int itemHeight() {
        if (itemHeight == 0 && getChildCount() > 0) {
            View child = getChildAt(0);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(unspecified, unspecified);
            itemHeight = Math.max(child.getMeasuredHeight(), minItemHeight);
        }
        return itemHeight > 0 ? itemHeight : minItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = itemHeight();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(unspecified, unspecified);
            maxWidth = Math.max(maxWidth, getChildAt(i).getMeasuredWidth());
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(h * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = itemHeight();
        int top = centerTop() + scrollOffset + (firstShown - currentItem) * h;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(getPaddingLeft(), top + i * h, getWidth() - getPaddingRight(), top + (i + 1) * h);
        }
    }

    /** Top of the centre (current item) band. */
    private int centerTop() {
        return (getHeight() - itemHeight()) / 2;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int top = centerTop();
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight(), getWidth(), top + itemHeight(), linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = Math.round(event.getY() - lastY);
                lastY += dy;
                drag(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                int items = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
                    items = (int) (-velocity * FLING_SECONDS / itemHeight());
                }
                settle(currentItem + items);
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    /**
     * Shifts the items by dy px; the item nearest the centre becomes current. At either end the
     * wheel moves at most half an item past the last item.
     */
    private void drag(int dy) {
        int h = itemHeight();
        int target = currentItem;
        scrollOffset += dy;
        while (scrollOffset > h / 2 && target > 0) {
            target--;
            scrollOffset -= h;
        }
        while (scrollOffset < -h / 2 && target < itemsCount() - 1) {
            target++;
            scrollOffset += h;
        }
        scrollOffset = Math.max(-h / 2, Math.min(h / 2, scrollOffset));
        if (target != currentItem) {
            changeCurrent(target);
        } else {
            rebuild();
        }
    }

    /**
     * Makes target (clamped) current at once and animates the items from where they show now.
     */
    private void settle(int target) {
        target = Math.max(0, Math.min(target, itemsCount() - 1));
        scrollOffset += (target - currentItem) * itemHeight();
        if (target != currentItem) {
            changeCurrent(target);
        }
        settleAnimator = ValueAnimator.ofInt(scrollOffset, 0).setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (Integer) animation.getAnimatedValue();
                rebuild();
            }
        });
        settleAnimator.start();
    }

    private void stopSettling() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }
}
