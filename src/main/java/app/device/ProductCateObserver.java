/*
 * Feeds CategoryFragment's adapters. Kind 0 keeps only products with a non-empty buy URL and sets
 * them on the product adapter. Any other kind submits the category list, then either posts a
 * deferred action with the first category or, for a null or empty list, clears the products.
 */
package app.device;

import androidx.lifecycle.Observer;

import com.calralix.audio.data.response.ProductCateInfo;

import java.util.List;
import java.util.stream.Collectors;

import app.task.DeferredActionRunnable;

/** 分类页的列表观察者 (kind 0: 产品列表, 其余: 分类列表) */
public final class ProductCateObserver implements Observer<List> {
    public final int kind;
    public final CategoryFragment fragment;

    public ProductCateObserver(CategoryFragment fragment, int kind) { this.kind = kind; this.fragment = fragment; }

    @Override
    public final void onChanged(List list) {
        CategoryFragment f = fragment;
        switch (kind) {
            case 0: {
                // 过滤无购买链接的产品
                List products = (List) list.stream().filter(new ProductFilter(0)).collect(Collectors.toList());
                f.productAdapter.setItems(products);
                break;
            }
            default: {
                f.cateAdapter.submitList(list);
                ProductCateInfo info = list != null && !list.isEmpty()
                        ? (ProductCateInfo) list.get(0) : null;
                if (info != null) {
                    // Queued on the category view, so the action runs on the UI thread after this
                    // callback returns.
                    f.binding.rvCate.post(new DeferredActionRunnable(f, 20, info));
                } else {
                    f.productAdapter.setItems(null);
                }
                break;
            }
        }
    }
}
