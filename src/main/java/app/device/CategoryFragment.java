/*
 * Shows a horizontal list of product categories above a single-column list of products, both fed
 * by a StateViewModel. createBinding inflates the layout and checks its required views. bindViews
 * builds both adapters and preselects the first category. setupViews gets the view model and
 * subscribes to its state, product and category data, and setupListeners attaches FragmentHolder
 * instances to the adapters. Each onResume asks the API for the category list again and hands the
 * view model to the callback dispatcher.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.adapter.MultiTypeAdapter;
import app.base.BaseBindingFragment;
import app.common.CallbackDispatcher;
import com.calralix.audio.R;
import api.AppContext;
import app.devicelist.binding.ContentBinding;
import app.dialog.SelectionAdapter;
import app.ui.adapter.ItemDiffCallback;
import androidx.viewbinding.ViewBinding;
import ai.feature.db.ViewModelFactory;
import app.task.DefaultObserver;
import app.core2.ViewFinder;
import app.viewmodel.StateViewModel;

/**
 * 分类列表页面.
 *
 * <p>显示产品分类和对应分类下的产品列表.
 */
public class CategoryFragment extends BaseBindingFragment<ContentBinding> {

    /**
     * Created in bindViews and null before that, so setupListeners and both list observers rely on
     * bindViews having run first.
     */
    public SelectionAdapter cateAdapter;
    public MultiTypeAdapter productAdapter;

    /**
     * Assigned in setupViews; onResume passes it to the category request, so it must be set by
     * then.
     */
    public StateViewModel viewModel;

    @Override
    public final void onResume() {
        super.onResume();
        // 请求产品分类
        AppContext.getInstance().getApi().loadCategories().enqueue(new CallbackDispatcher(12, viewModel));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        // id always names the view being checked, so when a lookup fails the exception message
        // reports that exact view's resource name.
        int id = R.id.rv_cate;
        RecyclerView rvCate = (RecyclerView) ViewFinder.find(view, R.id.rv_cate);
        if (rvCate != null) {
            id = R.id.rv_product_list_tws;
            RecyclerView rvProductList = (RecyclerView) ViewFinder.find(view, R.id.rv_product_list_tws);
            if (rvProductList != null) {
                id = R.id.textView5;
                // textView5 must exist, but it is not kept in the binding.
                if ((TextView) ViewFinder.find(view, R.id.textView5) != null) {
                    return new ContentBinding((ConstraintLayout) view, rvCate, rvProductList);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        viewModel = new ViewModelFactory(this).get(StateViewModel.class);
        viewModel.state.observe(this, new DefaultObserver(this));
        // productList goes to observer kind 0 (filtered product list) and modeLive to kind 1
        // (category list).
        viewModel.productList.observe(this, new ProductCateObserver(this, 0));
        viewModel.modeLive.observe(this, new ProductCateObserver(this, 1));
    }

    @Override
    public final void setupListeners() {
        cateAdapter.selectionListener = new FragmentHolder(this);
        productAdapter.payload = new FragmentHolder(this);
    }

    @Override
    public final void bindViews() {
        // A grid with span count 1 lays the products out in one column.
        binding.rvProductList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        binding.rvCate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        productAdapter = new MultiTypeAdapter(new ItemDiffCallback(1), 13);
        SelectionAdapter adapter = new SelectionAdapter(new ItemDiffCallback(0), 1);
        // 默认选中第一个分类
        adapter.selectedPosition = 0;
        // Position 0 is marked selected before any categories arrive, which matches the observer
        // acting on the first category of each new list.
        cateAdapter = adapter;
        binding.rvProductList.setAdapter(productAdapter);
        binding.rvCate.setAdapter(cateAdapter);
    }
}
