/*
 * WebView that listens to its own touches and keeps the position of the most recent finger-down,
 * in view coordinates, for later reading through getClickX and getClickY.
 */
package com.drasavik.downloadvideos.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class TouchableWebView extends WebView implements View.OnTouchListener {

    public float clickX;

    public float clickY;

    public TouchableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOnTouchListener(this);
    }

    public float getClickX() {
        return clickX;
    }

    public float getClickY() {
        return clickY;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickX = event.getX();
            clickY = event.getY();
        }

        // Returning false leaves the event unconsumed, so the WebView still scrolls and handles
        // clicks as usual.
        return false;
    }

}
