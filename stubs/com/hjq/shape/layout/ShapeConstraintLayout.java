// Stand-in for com.hjq.shape.layout.ShapeConstraintLayout of the ShapeView library (com.github.getActivity:ShapeView),
// which the registry does not serve: a plain ConstraintLayout, so layouts and casts that name it work;
// its shape comes from the ordinary background drawable.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {

    public ShapeConstraintLayout(Context context) {
        super(context);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
