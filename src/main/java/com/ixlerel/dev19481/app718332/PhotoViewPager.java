/*
 * A ViewPager that adds only a package-visible slot for a page to show later; layout inflation
 * uses its two-argument constructor.
 */
package com.ixlerel.dev19481.app718332;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PhotoViewPager extends ViewPager {
    /**
     * The page waiting to be shown; cleared once a page is selected.
     */
    Integer pendingPage;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
