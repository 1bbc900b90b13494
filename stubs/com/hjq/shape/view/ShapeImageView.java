// Stand-in for com.hjq.shape.view.ShapeImageView of the ShapeView library (com.github.getActivity:ShapeView),
// which the registry does not serve: a plain AppCompatImageView, so layouts and casts that name it work;
// its shape comes from the ordinary background drawable.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class ShapeImageView extends AppCompatImageView {

    public ShapeImageView(Context context) {
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
