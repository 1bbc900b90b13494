package adapters;

import java.util.List;

/**
 * The items of one config entry, in the order its spec lists them.
 */
public final class ProductListAdapter {

    public final List items;

    public ProductListAdapter(List items) {
        this.items = items;
    }
}
