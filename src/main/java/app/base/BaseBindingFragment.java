package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Subclasses build the binding in onCreateView and lose it in onDestroyView; onViewCreated runs
 * the three hooks in a fixed order.
 */
public abstract class BaseBindingFragment<T extends ViewBinding> extends Fragment {

    public final String tag = getClass().getSimpleName();

    public T binding;

    /**
     * 创建视图绑定
     */
    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化视图/数据
     */
    public abstract void setupViews();

    /**
     * 设置监听器
     */
    public abstract void setupListeners();

    /**
     * 绑定视图
     */
    public abstract void bindViews();

    @Override
    @SuppressWarnings("unchecked")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (T) createBinding(inflater, container);

        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before setup and listeners run, so both can use them.
        bindViews();

        setupViews();
        setupListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is null after onDestroyView; hooks must not use it then.
        binding = null;
    }

}
