package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.calralix.audio.ui.HomeActivity;

/**
 * Home's page changes: on the three home pages found earbuds may pop up, so the background scan
 * runs there and stops on the others.
 */
public final class HomePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final HomeActivity activity;

    public HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        HomeActivity.pageVisible = activity.isHomeTab(position);
        if (HomeActivity.pageVisible) {
            HomeActivity.startBackgroundScan();
        } else {
            HomeActivity.stopBackgroundScan();
        }
    }
}
