/*
 * Turns an inflated row's root view into its binding. The two device-row layouts are bound here:
 * the root tag is checked, the tagged views are collected and their tags cleared, the binding is
 * stored on the root under R.id.dataBinding, and it is bound once. Any other layout id goes to the
 * AI module's mapper and then through its dependencies, giving null when none knows it.
 */
package androidx.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralix.audio.R;

import java.util.List;

import app.devicelist.binding.ItemEarphoneBindingImpl;
import app.devicelist.binding.SwipeItemBindingImpl;

/**
 * The app's merged binding mapper: the earbuds' scanned and saved device rows (item_device_scanned,
 * item_device_list) here, every
 * other layout through the AI module's mapper and its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private final DataBinderMapper aiMapper = new com.selviro.ai.DataBinderMapperImpl();

    @Override
    public ViewDataBinding b(View view, int layoutId) {
        if (layoutId == R.layout.item_device_scanned) {
            // A mismatched root tag means the view was not inflated from this layout, so the
            // mapper fails fast instead of casting the wrong views.
            if (!"layout/item_device_scanned_0".equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for item_device_scanned is invalid. Received: " + view.getTag());
            }
            // Slot 0 gets the root and slot N gets the view tagged binding_N; the constructor
            // reads slots 1 to 3.
            Object[] views = new Object[5];
            ViewDataBinding.k(view, views, null, true);
            ItemEarphoneBindingImpl binding = new ItemEarphoneBindingImpl(view, (ImageView) views[1], (TextView) views[2], (TextView) views[3]);
            for (int i = 0; i < views.length; i++) {
                if (views[i] != null) {
                    ((View) views[i]).setTag(null);
                }
            }
            view.setTag(R.id.dataBinding, binding);
            // Marks the binding dirty so the l() call below binds every field straight away.
            binding.dirtyFlags = 2L;
            binding.l();
            return binding;
        }
        if (layoutId == R.layout.item_device_list) {
            if (!"layout/item_device_list_0".equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for item_device_list is invalid. Received: " + view.getTag());
            }
            Object[] views = new Object[4];
            ViewDataBinding.k(view, views, null, true);
            SwipeItemBindingImpl binding = new SwipeItemBindingImpl(view, view.findViewById(R.id.cl_ou), view.findViewById(R.id.img_delete),
                    (ImageView) views[1], view.findViewById(R.id.swipe), (TextView) views[2], (TextView) views[3]);
            // Starting at 1 leaves the root's own tag in place, and slots 1 to 3 must each hold a
            // view.
            for (int i = 1; i < views.length; i++) {
                ((View) views[i]).setTag(null);
            }
            view.setTag(R.id.dataBinding, binding);
            binding.dirtyFlags = 2L;
            binding.l();
            return binding;
        }
        return find(aiMapper, view, layoutId);
    }

    /**
     * Searches depth-first, and the first mapper that returns a binding wins.
     */
    private static ViewDataBinding find(DataBinderMapper mapper, View view, int layoutId) {
        ViewDataBinding binding = mapper.b(view, layoutId);
        if (binding != null) {
            return binding;
        }
        List<DataBinderMapper> dependencies = mapper.collectDependencies();
        for (DataBinderMapper dependency : dependencies) {
            binding = find(dependency, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
