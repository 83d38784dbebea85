/*
 * Stand-in for com.github.chrisbanes:PhotoView, which no registry here serves: a plain ImageView
 * without the zoom gestures, enough for the layouts that inflate it and for Picasso to fill it.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
