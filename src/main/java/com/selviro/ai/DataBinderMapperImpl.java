/*
 * Creates the data binding for the single ai_item_device layout. A static table maps that layout
 * resource to an internal id. b checks the root view's tag before building a DeviceItemBinding
 * from three views. Layouts missing from the table get null here, and collectDependencies adds the
 * base adapters mapper to the lookup.
 */
package com.selviro.ai;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.calralix.audio.R;

import java.util.ArrayList;
import java.util.List;

import ui.binding.DeviceItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_AIITEMDEVICE = 1;
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(1);

    static {
        layoutIdLookup.put(R.layout.ai_item_device, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding b(View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown layout id, so such ids skip to the null
        // return.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag names the inflated layout variant, so an untagged root view is an error
            // rather than a null result.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_AIITEMDEVICE: {
                    if ("layout/ai_item_device_0".equals(tag)) {
                        Object[] bindings = new Object[3];
                        ViewDataBinding.k(view, bindings, null, true);
                        // Index 0 is the root layout and indexes 1 and 2 are the two text views,
                        // passed to the binding in that order.
                        ConstraintLayout layout = (ConstraintLayout) bindings[0];
                        TextView primaryView = (TextView) bindings[1];
                        TextView secondaryView = (TextView) bindings[2];
                        DeviceItemBinding binding = new DeviceItemBinding(view, layout, primaryView, secondaryView);
                        // clear the view tags, attach the binding to the root, then mark it dirty and rebind
                        binding.dirtyFlags = -1L;
                        binding.root.setTag(null);
                        binding.nameText.setTag(null);
                        binding.macText.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        // Holding the binding's lock while writing dirtyFlags replaces the -1 set
                        // above with 2 before l is called.
                        synchronized (binding) {
                            binding.dirtyFlags = 2L;
                        }
                        binding.l();
                        return binding;
                    }
                    // A tag that names any other variant is rejected, and the received tag is
                    // quoted in the message.
                    throw new IllegalArgumentException("The tag for ai_item_device is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }
}
