// Stand-in for com.hjq.shape.layout.ShapeLinearLayout of the ShapeView library (com.github.getActivity:ShapeView),
// which the registry does not serve: a plain LinearLayout, so layouts and casts that name it work;
// its shape comes from the ordinary background drawable.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
