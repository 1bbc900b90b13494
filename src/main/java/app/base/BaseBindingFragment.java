package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.v_2;

import d3.a_2;

/**
 * Subclasses build the binding in z and lose it in B; K runs the three hooks in a fixed order.
 */
public abstract class BaseBindingFragment<T extends a_2> extends v_2 {

    public final String tag = getClass().getSimpleName();

    public a_2 binding;

    /**
     * 创建视图绑定
     */
    public abstract a_2 createBinding(LayoutInflater inflater, ViewGroup container);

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
    public final View z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);

        return binding.getRoot();
    }

    @Override
    public final void K(View view, Bundle savedInstanceState) {
        // Views are bound before setup and listeners run, so both can use them.
        bindViews();

        setupViews();
        setupListeners();
    }

    @Override
    public final void B() {
        C = true;
        // binding is null after B; hooks must not use it then.
        binding = null;
    }

}
