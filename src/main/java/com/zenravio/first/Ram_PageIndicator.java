/*
 * Contract for a pager indicator that listens to page changes, binds to a ViewPager, accepts an
 * extra listener and refreshes.
 */
package com.zenravio.first;

import android.support.v4.view.ViewPager;

public interface Ram_PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);
    void setViewPager(ViewPager view, int initialPosition);
    void setCurrentItem(int item);
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    void notifyDataSetChanged();
}
