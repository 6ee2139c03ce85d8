/*
 * A ViewPager whose swipe paging can be switched off; noScroll starts true.
 */
package com.ixderia.sgsdk.sguser.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SGNoScrollViewPager extends ViewPager {
    private boolean noScroll = true;

    public SGNoScrollViewPager(Context context) {
        super(context);
    }

    public SGNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isNoScroll() {
        return noScroll;
    }


    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While noScroll is true, touches are neither intercepted nor handled, so children still
        // receive them and pages change only through code such as setCurrentItem.
        return noScroll ? false : super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return noScroll ? false : super.onTouchEvent(ev);
    }
}
