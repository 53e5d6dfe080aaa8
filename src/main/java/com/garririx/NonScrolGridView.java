/*
 * A GridView that measures itself to the height of all its rows instead of a scrolling window,
 * then copies that height into its layout params.
 */
package com.garririx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class NonScrolGridView extends GridView {

    public NonScrolGridView(Context context) {
        super(context);
    }

    public NonScrolGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrolGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Make the GridView to expand to full height
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
        // fit; AT_MOST with that bound lets GridView report its full content height.
        super.onMeasure(widthMeasureSpec, expandSpec);

        // Adjust the layout parameters to use the expanded height
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }
}
