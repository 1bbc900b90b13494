/*
 * Runs a two-party conversation translation screen: it inflates and checks the layout, wires view
 * models and click handlers, and keeps the audio route and the A/B icons in line with a stored
 * play type. The languages for both sides are read from shared preferences on every resume and
 * shown on four labels. The chat list is loaded from cache on resume and saved on stop. The stored
 * "ct_play_type" value drives two methods on the same cases: applyPlayType picks speaker or
 * earpiece for each speaking role, and refreshPlayIcons picks the matching icons. initViews must
 * run before initListeners, because the latter writes into the adapter the former creates.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.DefaultObserver;
import app.task.LanguageSelectorDialog;
import app.task.WheelPickerDialog;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AiBackPressedCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import ui.sidesheet.ActionHandler;

import app.chat2.ChatListViewModel;
import app.chat2.LiveDataForwarder;

import ai.feature.db.ViewModelFactory;

import ui.binding.ConvBinding;

import app.callback.CallbackDispatcher;

import app.config2.ResultKey;
import app.manager.AudioRouteManagerHolder;
import app.config2.TtsManagerHolder;

import app.ui.listeners.ConvTranslationClick;
import app.ui.listeners.ConvTransClickListener;
import app.ui.listeners.ConvTranslationObserver;
import app.ui.listeners.ActivityCallback;

import app.ai.adapter.MultiTypeRecordAdapter;

import app.media.LanguageConstant;

import app.voice.LanguageItem;

import app.core2.ViewFinder;

import app.livedata.VersionedLiveData;

import ai.core.SharedConfig;

import app.text.Base64Padder;

import constants.AppConstants;

import java.util.ArrayList;

/**
 * 对话翻译页面
 */

public class ConvTranslationActivity extends BaseActivity<ConvBinding> {
	public static final int DEFAULT_PLAY_TYPE = 0;

	public ChatListViewModel viewModel;  // ViewModel
	public long timestamp;
	public Role role;
	/**
	 * Stays null until initViews creates it; initListeners then sets its payload.
	 */
	public MultiTypeRecordAdapter convAdapter;

	// 播放类型名称列表
	public ArrayList playTypeNames;

	// Dialog
	public final CommonDialog tipDialog = new CommonDialog();
	public final WheelPickerDialog loadingDialog = new WheelPickerDialog();

	// 返回键拦截
	public final AiBackPressedCallback backPressedCallback = new AiBackPressedCallback(this, 7);

	// 语言选择
	public String fromLanguage = LanguageConstant.getChineseLanguageTag();  // A说的语言
	/**
	 * Both side languages start as Chinese and English, but onResume overwrites them from
	 * preferences each time, so these values are seen only before the first resume.
	 */
	public String toLanguage = LanguageConstant.getEnglishLanguageTag();    // B说的语言

	// 默认输入/输出语言
	public String defaultFromLanguage = LanguageConstant.getChineseLanguageTag();
	public String defaultToLanguage = LanguageConstant.getEnglishLanguageTag();

	public ConvTranslationActivity() {
		new Handler(Looper.getMainLooper());
	}

	// ====================== 工具方法 ======================

	/**
	 * 应用播放类型设置
	 */
	public static void applyPlayType(ConvTranslationActivity activity, Role role) {
		// The play type falls back to PLAY_TYPE_AUTO when nothing is stored. For example, with
		// PLAY_TYPE_SPLIT stored, role A goes to the earpiece and role B to the speaker, while
		// AUTO sends every role to the speaker and HEADSET every role to the earpiece.
		int playType = ((SharedPreferences) r_2.o().c).getInt("ct_play_type", AppConstants.PLAY_TYPE_AUTO);
		if (playType == AppConstants.PLAY_TYPE_SPLIT) {
			if (role == Role.A) {
				AudioRouteManagerHolder.manager.routePlaybackToEarpiece();
			} else if (role == Role.B) {
				AudioRouteManagerHolder.manager.routePlaybackToSpeaker();
			} else {
				// In split mode a null or any other role falls back to the speaker, as does any
				// unrecognised play type in the final branch below.
				AudioRouteManagerHolder.manager.routePlaybackToSpeaker();
			}
		} else if (playType == AppConstants.PLAY_TYPE_AUTO) {
			AudioRouteManagerHolder.manager.routePlaybackToSpeaker();
		} else if (playType == AppConstants.PLAY_TYPE_HEADSET) {
			AudioRouteManagerHolder.manager.routePlaybackToEarpiece();
		} else {
			AudioRouteManagerHolder.manager.routePlaybackToSpeaker();
		}
	}

	/**
	 * 显示语言选择器
	 */
	public static void showLanguagePicker(ConvTranslationActivity activity, int role) {
		LanguageSelectorDialog dialog = new LanguageSelectorDialog();
		// A role of 1 edits the A-side language (fromLanguage); any other value edits the B side
		// (toLanguage).
		ArrayList languages = LanguageConstant.getAvailableLanguages();

		// 根据选中的角色确定当前语言
		String currentLang = (role == 1) ? activity.fromLanguage : activity.toLanguage;

		// 设置选中状态
		for (Object item : languages) {
			LanguageItem languageItem = (LanguageItem) item;
			// Assigning the comparison result, rather than only setting matches to true, also
			// clears a true flag an item may still carry, so only entries whose code equals the
			// current tag appear selected.
			languageItem.selected = languageItem.code.equals(currentLang);
		}

		dialog.languages = languages;
		// The role is handed to the callback together with the activity, so the handler receives
		// which side opened the picker.
		dialog.callback = new ActionHandler(role, 3, activity);
		dialog.show(activity.getSupportFragmentManager(), "LanguageSelectorBottomSheet");
	}

	// ====================== 生命周期 ======================

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		// Clearing the callback stops the TTS manager from keeping one created for this activity
		// after it is gone. Routing back to the speaker undoes any earpiece routing chosen by the
		// split or headset play types.
		TtsManagerHolder.ttsManager.setCallback(null);
		AudioRouteManagerHolder.manager.routePlaybackToSpeaker();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Re-reading on every resume shows a value saved while the screen was in the background.
		// The In and A labels both show fromLanguage, and the Out and B labels both show
		// toLanguage.
		fromLanguage = ((SharedPreferences) r_2.o().c).getString("ct_lang_in", LanguageConstant.getChineseLanguageTag());
		toLanguage = ((SharedPreferences) r_2.o().c).getString("ct_lang_out", LanguageConstant.getEnglishLanguageTag());
		((ConvBinding)this.binding).tvLanguageIn.setText(LanguageConstant.getLanguageName(this, fromLanguage));
		((ConvBinding)this.binding).tvLanguageOut.setText(LanguageConstant.getLanguageName(this, toLanguage));
		((ConvBinding)this.binding).tvLanguageA.setText(LanguageConstant.getLanguageName(this, fromLanguage));
		((ConvBinding)this.binding).tvLanguageB.setText(LanguageConstant.getLanguageName(this, toLanguage));

		// Pairs with saveChatList in onStop, so the list is restored each time the screen comes
		// back to the foreground.
		viewModel.loadCachedChatList();
	}

	@Override
	public final void onStop() {
		super.onStop();
		viewModel.saveChatList();
	}

	@Override
	public final ViewBinding createBinding() {
		// missingId is set to each ID just before its lookup, so a null result stops the chain and
		// the exception names the first absent view in this order. For example, if iv_back is
		// missing, nothing after it is looked up and the message names iv_back.
		View view = getLayoutInflater().inflate(R.layout.activity_conv_translation, null, false);
		// 逐个查找必需的子视图，缺失时记录其 ID 并抛出异常
		int missingId = R.id.cl_title_bar;
		// cl_title_bar, ll_talk, tv_test and tv_title must be present, but they are not passed to
		// the binding.
		if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
			missingId = R.id.iv_back;
			ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
			if (ivBack != null) {
				missingId = R.id.iv_change;
				ImageView ivChange = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_change);
				if (ivChange != null) {
					missingId = R.id.iv_ct_mode_ftf;
					ImageView ivCtModeFtf = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_ct_mode_ftf);
					if (ivCtModeFtf != null) {
						missingId = R.id.iv_more;
						ImageView ivMore = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_more);
						if (ivMore != null) {
							missingId = R.id.iv_talk_a;
							ImageView ivTalkA = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_talk_a);
							if (ivTalkA != null) {
								missingId = R.id.iv_talk_b;
								ImageView ivTalkB = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_talk_b);
								if (ivTalkB != null) {
									missingId = R.id.lav_talk_a;
									LottieAnimationView lavTalkA = (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.lav_talk_a);
									if (lavTalkA != null) {
										missingId = R.id.lav_talk_b;
										LottieAnimationView lavTalkB = (LottieAnimationView) ViewFinder.findChildViewById(view,
												R.id.lav_talk_b);
										if (lavTalkB != null) {
											missingId = R.id.ll_language_in;
											LinearLayout llLanguageIn = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_language_in);
											if (llLanguageIn != null) {
												missingId = R.id.ll_language_out;
												LinearLayout llLanguageOut = (LinearLayout) ViewFinder.findChildViewById(view,
														R.id.ll_language_out);
												if (llLanguageOut != null) {
													missingId = R.id.ll_language_select;
													LinearLayout llLanguageSelect = (LinearLayout) ViewFinder.findChildViewById(view,
															R.id.ll_language_select);
													if (llLanguageSelect != null) {
														missingId = R.id.ll_no_record;
														LinearLayout llNoRecord = (LinearLayout) ViewFinder.findChildViewById(view,
																R.id.ll_no_record);
														if (llNoRecord != null) {
															missingId = R.id.ll_talk;
															if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_talk) != null) {
																missingId = R.id.rv_conv;
																RecyclerView rvConv = (RecyclerView) ViewFinder.findChildViewById(view,
																		R.id.rv_conv);
																if (rvConv != null) {
																	missingId = R.id.tv_language_a;
																	TextView tvLanguageA = (TextView) ViewFinder.findChildViewById(view,
																			R.id.tv_language_a);
																	if (tvLanguageA != null) {
																		missingId = R.id.tv_language_b;
																		TextView tvLanguageB = (TextView) ViewFinder.findChildViewById(view,
																				R.id.tv_language_b);
																		if (tvLanguageB != null) {
																			missingId = R.id.tv_language_in;
																			TextView tvLanguageIn = (TextView) ViewFinder.findChildViewById(view,
																					R.id.tv_language_in);
																			if (tvLanguageIn != null) {
																				missingId = R.id.tv_language_out;
																				TextView tvLanguageOut = (TextView) ViewFinder.findChildViewById(view,
																						R.id.tv_language_out);
																				if (tvLanguageOut != null) {
																					missingId = R.id.tv_test;
																					if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_test)
																							!= null) {
																						missingId = R.id.tv_title;
																						if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title)
																								!= null) {
																							return new ConvBinding((ConstraintLayout) view, ivBack,
																									ivChange, ivCtModeFtf, ivMore, ivTalkA, ivTalkB,
																									lavTalkA, lavTalkB, llLanguageIn, llLanguageOut, llLanguageSelect,
																									llNoRecord, rvConv, tvLanguageA, tvLanguageB, tvLanguageIn,
																									tvLanguageOut);
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; the resource name of the recorded ID becomes
		// part of the NullPointerException message.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void initViewModel() {
		ResultKey.first.refresh();

		// onResume and onStop both call this field, so it must be assigned before they run.
		viewModel = (ChatListViewModel) new ViewModelFactory(this).get(ChatListViewModel.class);

		((VersionedLiveData) SharedConfig.sharedConfig.target).observe(this, new ConvTranslationObserver(this, 0));

		viewModel.getChatListLiveData().observe(this, new ConvTranslationObserver(this, 1));
		viewModel.getPlayStateLiveData().observe(this, new DefaultObserver(3));

		// 选中消息的 LiveData 首次使用时创建，并由数据源转发更新
		ChatListViewModel model = viewModel;
		// The guard creates selectedLiveData and installs the repository's error forwarder into it
		// only once for a given view model. If the view model already holds the LiveData, both
		// steps are skipped and the forwarder is not set again.
		if (model.selectedLiveData == null) {
			MutableLiveData selectedLiveData = model.selectedLiveData = new MutableLiveData();
			model.repository.setErrorListener(new LiveDataForwarder(selectedLiveData, 2));
		}
		model.selectedLiveData.observe(this, new ConvTranslationObserver(this, 2));
	}

	@Override
	public final void initListeners() {
		// 注册返回键拦截
		getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

		((ConvBinding)this.binding).ivBack.setOnClickListener(new ConvTransClickListener(this, 0));
		((ConvBinding)this.binding).ivTalkA.setOnClickListener(new ConvTranslationClick(this, 0));
		((ConvBinding)this.binding).ivTalkB.setOnClickListener(new ConvTranslationClick(this, 1));
		((ConvBinding)this.binding).ivChange.setOnClickListener(new ConvTransClickListener(this, 1));
		((ConvBinding)this.binding).llLanguageIn.setOnClickListener(new ConvTranslationClick(this, 2));
		((ConvBinding)this.binding).llLanguageOut.setOnClickListener(new ConvTranslationClick(this, 3));
		((ConvBinding)this.binding).ivMore.setOnClickListener(new ConvTransClickListener(this, 2));
		// Needs initViews to have run first; otherwise convAdapter is still null here.
		convAdapter.payload = new CallbackDispatcher(25, this);
		((ConvBinding)this.binding).ivCtModeFtf.setOnClickListener(new ConvTranslationClick(this, 4));
	}

	@Override
	public final void initViews() {
		// 初始化播放类型名称列表
		playTypeNames = new ArrayList<>();
		// Three labels are added in a fixed order: auto, device, phone.
		playTypeNames.add(getString(R.string.ysai_play_type_auto));
		playTypeNames.add(getString(R.string.ysai_play_type_device));
		playTypeNames.add(getString(R.string.ysai_play_type_phone));

		convAdapter = new MultiTypeRecordAdapter();
		// The item animator is set to null just after this, which turns off RecyclerView's add,
		// remove and change animations for this list.
		Base64Padder.setLayoutManager(1, ((ConvBinding)this.binding).rvConv);
		((ConvBinding)this.binding).rvConv.setAdapter(convAdapter);
		((ConvBinding)this.binding).rvConv.setItemAnimator(null);

		// 初始化播放图标状态
		refreshPlayIcons();
	}

	/**
	 * 显示录音提示弹框
	 */
	public final void showRecordTip() {
		CommonDialog dialog = tipDialog;
		// Showing a DialogFragment that is already added throws IllegalStateException, so a call
		// while the tip is open is ignored.
		if (dialog.isAdded()) return;
		dialog.title = getString(R.string.ysai_tip);
		dialog.message = getString(R.string.ysai_record_tip);
		dialog.confirmListener = new ActivityCallback(0, this);
		dialog.show(getSupportFragmentManager(), tag);
	}

	/**
	 * 根据当前播放类型刷新A/B播放按钮图标
	 */
	public final void refreshPlayIcons() {
		// Uses the same preference key and default as applyPlayType. Split gives A the headset
		// icon and B the normal icon, headset gives both the headset icon, and auto or any other
		// value gives both the normal icon.
		int playType = ((SharedPreferences) r_2.o().c).getInt("ct_play_type", AppConstants.PLAY_TYPE_AUTO);

		if (playType == AppConstants.PLAY_TYPE_SPLIT) {
			((ConvBinding)this.binding).ivTalkA.setImageResource(R.drawable.ai_ic_headset);
			((ConvBinding)this.binding).ivTalkB.setImageResource(R.drawable.ai_ic_talk_normal);
		} else if (playType == AppConstants.PLAY_TYPE_AUTO) {
			((ConvBinding)this.binding).ivTalkA.setImageResource(R.drawable.ai_ic_talk_normal);
			((ConvBinding)this.binding).ivTalkB.setImageResource(R.drawable.ai_ic_talk_normal);
		} else if (playType == AppConstants.PLAY_TYPE_HEADSET) {
			((ConvBinding)this.binding).ivTalkA.setImageResource(R.drawable.ai_ic_headset);
			((ConvBinding)this.binding).ivTalkB.setImageResource(R.drawable.ai_ic_headset);
		} else {
			((ConvBinding)this.binding).ivTalkA.setImageResource(R.drawable.ai_ic_talk_normal);
			((ConvBinding)this.binding).ivTalkB.setImageResource(R.drawable.ai_ic_talk_normal);
		}
	}

}
