package androidx.appcompat.widget;

/**
 * A pager's page change listener.
 */
public interface r0_2 {
    void onPageScrolled(int position, float positionOffset);

    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);
}
