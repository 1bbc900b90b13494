/*
 * Hosts a ChatFragment full-screen: createBinding inflates a layout whose root is a
 * FragmentContainerView, and initView puts a new ChatFragment, with session control and back
 * button turned on, into that view while the container is still empty.
 */
package com.selviro.ai.ui;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import chat.ChatFragment;

import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import ui.binding.DualContainerBinding;

/**
 * 多模态 AI 对话页面，承载 ChatFragment。
 */
public final class MultimodalAIChatActivity extends BaseActivity<DualContainerBinding> {

	@Override
	public final void initListener() {
	}

	@Override
	public final ViewBinding createBinding() {
		View view = getLayoutInflater().inflate(R.layout.activity_multimodal_ai_chat_host, null, false);
		if (view == null) {
			throw new NullPointerException("rootView");
		}
		FragmentContainerView container = (FragmentContainerView) view;
		// The root is passed as both constructor arguments, so both container references in the
		// binding point at one view; a root of any other type fails the cast above with
		// ClassCastException.
		return new DualContainerBinding(container, container);
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initView() {
		int containerId = binding.secondaryContainer.getId();

		// 容器中尚无 Fragment 时才添加，避免重建时重复添加
		if (getSupportFragmentManager().findFragmentById(containerId) == null) {
			ChatFragment fragment = new ChatFragment();
			fragment.showSessionControl = true;
			fragment.showBackButton = true;
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// replace needs a real view id, so an id of 0 stops here before anything is committed.
			if (containerId == 0) {
				throw new IllegalArgumentException("Must use non-zero containerViewId");
			}
			transaction.replace(containerId, fragment, null);
			transaction.commit();
		}
	}
}
