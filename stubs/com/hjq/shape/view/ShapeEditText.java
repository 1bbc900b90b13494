// Stand-in for com.hjq.shape.view.ShapeEditText of the ShapeView library (com.github.getActivity:ShapeView),
// which the registry does not serve: a plain AppCompatEditText, so layouts and casts that name it work;
// its shape comes from the ordinary background drawable.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class ShapeEditText extends AppCompatEditText {

    public ShapeEditText(Context context) {
        super(context);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
