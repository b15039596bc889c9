/*
 * Shows one dot per ViewPager page and highlights the dot of the selected page. setViewPager reads
 * the adapter's page count, rebuilds the dots with the first one selected and registers a page
 * listener. That listener and setSelection then share selectedIndex to move the highlight.
 */
package com.fenlerel.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenlerel.R;

import java.util.ArrayList;

public class PagerCircleStrip
        extends LinearLayout {

    public ViewPager viewPager;
    public ArrayList<ImageView> indicators;
    public int selectedIndex;
    /**
     * 6 dp in pixels, split evenly into left and right margins. At density 2.0 it is 12 px, giving
     * 6 px per side and 12 px between dots. At 1.5 the 9 px value becomes 4 px per side after
     * integer division.
     */
    public final int dotMargin;

    public PagerCircleStrip(Context context) {
        this(context, null);
    }

    public PagerCircleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays -1 until setViewPager builds the dots, so setSelection works only after that.
        this.selectedIndex = -1;
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        this.dotMargin = ((int) (6 * density));
    }

    /**
     * Resets the old dot before moving selectedIndex. index must be a valid dot position.
     */
    public void setSelection(int index) {
        this.indicators.get(selectedIndex).setImageResource(R.drawable.indicator_unselected);
        indicators.get(selectedIndex).requestLayout();
        this.selectedIndex = index;
        this.indicators.get(index).setImageResource(R.drawable.indicator_selected);
        indicators.get(selectedIndex).requestLayout();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (this.viewPager == null) {
            return;
        }
        // With no pager or no adapter the existing dots stay unchanged, so call this only after
        // the pager has its adapter.
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int pagerCount = adapter.getCount();
        removeAllViews();
        this.indicators = new ArrayList<>();
        int i = 0;
        while (i < pagerCount) {
            ImageView indicator = new ImageView(getContext());
            // The first dot is drawn selected to match the selectedIndex of 0 set below.
            indicator.setImageResource(i == 0 ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.leftMargin = dotMargin / 2;
            params.rightMargin = dotMargin / 2;
            indicator.setLayoutParams(params);

            indicators.add(indicator);
            addView(indicator);
            i++;
        }
        this.selectedIndex = 0;
        // The listener reads the indicators field when each event arrives, so it always works on
        // the most recently built list.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int index) {
                indicators.get(selectedIndex).setImageResource(R.drawable.indicator_unselected);
                indicators.get(selectedIndex).requestLayout();
                selectedIndex = index;
                indicators.get(index).setImageResource(R.drawable.indicator_selected);
                indicators.get(selectedIndex).requestLayout();
            }
        });
    }
}
