/*
 * Holds a CategoryFragment; installed as both adapters' listeners.
 */
package app.device;

public final class FragmentHolder {
    public final CategoryFragment fragment;

    public FragmentHolder(CategoryFragment fragment) { this.fragment = fragment; }
}
