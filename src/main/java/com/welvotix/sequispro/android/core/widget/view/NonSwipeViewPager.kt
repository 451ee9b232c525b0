/*
 * Pages of this ViewPager move only from code, because both touch overrides ignore every gesture.
 * The init block uses reflection to put a MyScroller into a declared ViewPager field, so page
 * scrolls take MyScroller's fixed duration.
 */
package com.welvotix.sequispro.android.core.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class NonSwipeViewPager(context: Context, attr: AttributeSet?) : ViewPager(context, attr) {

    inner class MyScroller(context: Context, interpolator: Interpolator) :
        Scroller(context, interpolator) {

        // Page changes always scroll with a fixed duration (ms).
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }

    /**
     * Returning false leaves each touch unhandled, so a drag never moves pages.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Because the pager never intercepts, touches still reach the page's own children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    init {
        try {
            val viewPager = ViewPager::class.java
            val scroller = viewPager.getDeclaredField("j")
            scroller.isAccessible = true
            scroller[this] = MyScroller(context, DecelerateInterpolator())
        } catch (e: Exception) {
            // If the lookup or the assignment fails, the trace is printed and the field keeps its
            // previous value.
            e.printStackTrace()
        }
    }
}
