// Stand-in for AndroidPdfViewer's ScrollBar, because that library can't be had here.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScrollBar extends View {

    private boolean horizontal;

    public ScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }
}
