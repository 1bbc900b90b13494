// Stand-in for com.hjq.shape.view.ShapeView of the ShapeView library (com.github.getActivity:ShapeView),
// which the registry does not serve: a plain View, so layouts and casts that name it work;
// its shape comes from the ordinary background drawable.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeView extends View {

    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
