/*
 * Serves a list of fragments to a ViewPager2, returning the fragment at each position and
 * reporting the list size as the page count.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FragmentPageAdapter extends FragmentStateAdapter {
    /**
     * Holds the caller's list by reference, so later changes to it show up in getItemCount; every
     * element must be a Fragment or createFragment throws.
     */
    public final List fragments;

    public FragmentPageAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }
}
