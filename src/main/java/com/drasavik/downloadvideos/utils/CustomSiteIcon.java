package com.drasavik.downloadvideos.utils;

import android.content.Context;
import android.util.AttributeSet;

import j.b.h.n_2;

public class CustomSiteIcon extends n_2 {
    public CustomSiteIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = this.getMeasuredWidth();
        // Height is forced to the measured width, keeping the icon square whatever height spec
        // arrives.
        this.setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
