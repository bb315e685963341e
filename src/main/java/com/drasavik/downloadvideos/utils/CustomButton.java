/*
 * A button built from layout XML that replaces its background with the rounded_button drawable and
 * sets black text after the superclass applies its attributes, so these override the XML.
 */
package com.drasavik.downloadvideos.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.video.downloader.mp4player.R;

import androidx.appcompat.widget.AppCompatButton;

public class CustomButton extends AppCompatButton {
    @SuppressLint("UseCompatLoadingForDrawables")
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackground(this.getResources().getDrawable(R.drawable.rounded_button));
        this.setTextColor(Color.BLACK);
    }
}
