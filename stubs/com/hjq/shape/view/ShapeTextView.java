// Stand-in for com.hjq.shape.view.ShapeTextView of the ShapeView library (com.github.getActivity:ShapeView),
// which the registry does not serve: a plain AppCompatTextView, so layouts and casts that name it work;
// its shape comes from the ordinary background drawable.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
