package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import sf.AreaItem;

/**
 * A list row tap by kind: 3 the area code list (target the AreaSelectActivity): the tapped area's
 * code goes back to the screen that asked, under "string", and the list closes.
 */
public final class g0_2 implements AdapterView.OnItemClickListener {
    public final int a;
    public final Object b;

    public g0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = (Activity) b;
        AreaItem item = (AreaItem) parent.getItemAtPosition(position);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("string", item.code));
        activity.finish();
    }
}
