/*
 * An image view kept square: onMeasure runs the normal measurement, then sets the height equal to
 * the measured width, so a view 120 px wide becomes 120 by 120.
 */
package com.drasavik.downloadvideos.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomSiteIcon extends AppCompatImageView {
    public CustomSiteIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = this.getMeasuredWidth();
        this.setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
