/*
 * Drives a device-activation screen where the user picks one of four price cards (or a free-trial
 * card) and then either requests a free trial activation or gets WeChat payment data. initData
 * reads the device identity from the launching Intent, restores a per-user discount flag,
 * registers the WeChat API, wires view-model LiveData observers and starts the charge-list,
 * set-info and trial-eligibility requests. bindChargeInfos fills the cards from an eight-item
 * charge list, where discountApplied picks the first or second half, and selectOneCharge records
 * the card that startPay later uses. applyDiscountIfNeeded flips discountApplied, rebinds the
 * cards and persists the flag under the key initData reads. onResume uses payPending and
 * payStartTime to enforce a one-minute payment window.
 */
package com.selviro.ai.ui;

import app.config2.ResultKey;
import analytics.Analytics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.fragment.app.AiBackPressedCallback;
import androidx.lifecycle.MutableLiveData;



import com.bumptech.glide.manager.r_2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calralix.audio.R;
import com.selviro.ai.data.response.ChargeInfo;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;

import app.common.CallbackDispatcher;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.AuthManager;
import app.config2.LicenseManagerHolder;

import app.core.CallbackAdapter;
import app.assistant.MultiSourceAdapter;

import ui.binding.AuthPayBinding;

import app.task.CommonDialog;
import app.task.DialogCallback;
import app.task.DiscountDialog;
import app.task.LoadingDialogFragment;

import java.util.HashMap;
import java.util.List;

import listeners.AuthPayActionListener;
import app.ui.listeners.AuthPayClickListener;
import app.ui.listeners.AuthPayRunnable;
import app.ui.listeners.ChargeInfoObserver;

import app.network.ApiClient;

import ai.feature.db.ViewModelFactory;

import app.strings.StringUtils;

import text.TextFormatter;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.MainHandler;
import app.util3.MainHandlerHolder;
import app.util3.ToastUtil;

import viewbinding.ViewBinding;

import app.chat2.AuthPayViewModel;
import app.chat2.PayCallback;

import app.voice2.ActivityActionCallbackWrapper;
import app.voice2.VoiceCallbackHandler;

public class AuthPayActivity extends BaseActivity<AuthPayBinding> {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Alias of DEFAULT_INDEX, so both constants are always equal.
     */
    public static final int ZERO = DEFAULT_INDEX;
    public AuthPayViewModel viewModel;
    /**
     * Each dialog is one reused instance, and every show site checks isAdded first so it is never
     * shown twice at once.
     */
    public final DiscountDialog confirmDialog = new DiscountDialog();
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    public final CommonDialog tipDialog = new CommonDialog();
    /**
     * Created only in initData, and startPay's payment branch dereferences it, so startPay must
     * not run before initData.
     */
    public IWXAPI wxApi;
    public String deviceName;
    public String deviceMac;
    /**
     * Starts as empty rather than null, and initData turns a missing extra back into empty,
     * because both request paths in startPay require these to be non-null.
     */
    public String deviceBid = "";
    public String devicePid = "";
    /**
     * Set only by selectOneCharge from a card's tag; startPay logs and stops when it is still
     * null.
     */
    public ChargeInfo selectedChargeInfo;
    /**
     * Chooses which half of the charge list the cards show (false: indices 0-3, true: 4-7); loaded
     * from preferences in initData and set in applyDiscountIfNeeded.
     */
    public boolean discountApplied = false;

    public final AiBackPressedCallback backPressCallback = new AiBackPressedCallback(this, 2);

    /**
     * Wall-clock start of a payment in milliseconds, compared in onResume against
     * System.currentTimeMillis while payPending is true.
     */
    public long payStartTime;
    public boolean payPending;
    // 支付超时检查任务
    public final AuthPayRunnable payTimeoutTask = new AuthPayRunnable(this, 0);

    // 从支付页返回时检查是否已超时，未超时则重新安排检查
    @Override
    public final void onResume() {
        super.onResume();
        if (payPending) {
            // Example: a payment started 45000 ms ago is still inside the window and is
            // rescheduled; one started 70000 ms ago is treated as failed.
            long elapsed = System.currentTimeMillis() - payStartTime;
            AuthPayRunnable timeoutTask = payTimeoutTask;
            // Past one minute the payment is given up: the flag is cleared, the queued timeout
            // task is removed, the loading dialog is hidden and a failure tip is shown.
            if (elapsed > 60000L) {
                payPending = false;
                MainHandlerHolder.handler.removeCallbacks(timeoutTask);
                hideLoadingDialog();
                showTipDialog(getString(R.string.ysai_payment_failed), null);
                return;
            }
            // A zero or negative elapsed time, for example after the device clock moved back,
            // skips rescheduling; removing before posting keeps only one queued copy of the task.
            if (elapsed > 0L) {
                MainHandler handler = MainHandlerHolder.handler;
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, elapsed);
            }
        }
    }

    @Override
    public final ViewBinding inflateBinding() {
        return AuthPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        // The entry event is sent only when the analytics holder's flag is set; the event id
        // variant depends on isSpeakingMode, and the count is always 1.
        r_2 analytics = ResultKey.first;
        if (analytics.b) {
            boolean microsoft = AppStateHolder.state.isSpeakingMode();
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            String eventId = microsoft ? "device_activation_payment_enter_microsoft" : "device_activation_payment_enter";
            Analytics.onEvent((Context) analytics.d, eventId, map);
        }
        Intent intent = getIntent();
        deviceName = intent.getStringExtra("device_name");
        deviceMac = intent.getStringExtra("device_mac");
        deviceBid = intent.getStringExtra("device_bid");
        devicePid = intent.getStringExtra("device_pid");

        // Name and MAC are mandatory, so a blank one closes the screen before any request or
        // binding; bid and pid may be absent.
        if (AppUtils.isBlank(deviceName) || AppUtils.isBlank(deviceMac)) {
            finish();
            return;
        }

        if (deviceBid == null) deviceBid = "";
        if (devicePid == null) devicePid = "";

        binding.tvDeviceInfo.setText(getString(R.string.ysai_device_name_mac_format, deviceName, deviceMac));

        // 从本地读取折扣领取状态
        r_2 userManager = ResultKey.second;
        // The preference key is "user_discount" plus the uid's hashCode, and applyDiscountIfNeeded
        // writes the same key, so both must stay identical. It defaults to false when nothing is
        // stored.
        if (userManager.b) {
            UserInfo userInfo = userManager.q();
            r_2 preferenceStore = r_2.o();
            String sharedPreferencesName = "user_discount" + userInfo.getUid().hashCode();
            discountApplied = ((SharedPreferences) preferenceStore.c).getBoolean(sharedPreferencesName, false);
        }

        AppConfig settings = AppStateHolder.state;
        // The same token value serves as the WeChat app id for both creating and registering the
        // API.
        wxApi = WXAPIFactory.createWXAPI(this, settings.token);
        wxApi.registerApp(settings.token);

        // Observer 0 watches the charge list and observer 1 the trial LiveData; trialLiveData is
        // created lazily here so observe is never called on null.
        viewModel = new ViewModelFactory(this).get(AuthPayViewModel.class);
        viewModel.getChargeListLiveData().observe(this, new ChargeInfoObserver(this, 0));
        if (viewModel.trialLiveData == null) {
            viewModel.trialLiveData = new MutableLiveData();
        }
        viewModel.trialLiveData.observe(this, new ChargeInfoObserver(this, 1));

        // Both requests run independently and deliver their results into the view model through
        // their callbacks, not to this method.
        ApiClient.getInstance().getChargeList(deviceBid, devicePid).enqueue(new PayCallback(viewModel, 0));
        ApiClient.getInstance().getSetInfo().enqueue(new CallbackDispatcher(16, viewModel));

        // A blank device model falls back to an empty client id; a blank uid logs an error and
        // skips the trial-eligibility request.
        String uid = userManager.q().getUid();
        String clientId = LicenseManagerHolder.manager.devModel;
        String trialClientId = "";
        if (!AppUtils.isBlank(clientId)) {
            trialClientId = clientId;
        }
        if (AppUtils.isBlank(uid)) {
            FileLogger.logError("AuthPayViewModel", "fetchUserEligibleForTrial params invalid");
            return;
        }
        ApiClient.getInstance().checkTrialEligibility(uid, trialClientId).enqueue(new PayCallback(viewModel, 1));
    }

    @Override
    public final void setListeners() {
        // 注册返回按钮回调
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        binding.ivBack.setOnClickListener(new AuthPayClickListener(this, 0)); // 返回
        binding.tvActivateNow.setOnClickListener(new AuthPayActionListener(this, 0)); // 立即激活
        // All four price cards and the free-trial card share listener variant 1.
        binding.llPrice1.setOnClickListener(new AuthPayClickListener(this, 1)); // 选择的资费卡片
        binding.llPrice2.setOnClickListener(new AuthPayClickListener(this, 1)); // 选择的资费卡片
        binding.llPrice3.setOnClickListener(new AuthPayClickListener(this, 1)); // 选择的资费卡片
        binding.llPrice4.setOnClickListener(new AuthPayClickListener(this, 1)); // 选择的资费卡片
        binding.llDemoVideo.setOnClickListener(new AuthPayActionListener(this, 1)); // 演示视频
        binding.llFreeTrial.setOnClickListener(new AuthPayClickListener(this, 1)); // 选择的资费卡片
    }

    public final void startPay() {
        // 支付前检查是否同意协议
        if (!binding.cbUserAgreeCheck.isChecked()) {
            AppUtils.shakeCheckBox(binding.cbUserAgreeCheck);
            ToastUtil.show(this, getString(R.string.ysai_activation_agreement_warn));
            return;
        }

        if (selectedChargeInfo == null) {
            FileLogger.logError(tag, "selectedChargeInfo is null");
            return;
        }

        final String chargeId = selectedChargeInfo.getChargeId();
        FileLogger.logDebug(tag, "selectedChargeInfo " + selectedChargeInfo.toString());

        // A charge id of "0" takes the trial-activation path; any other id goes to WeChat payment.
        if (chargeId.equals("0")) {
            // The loading dialog cannot be cancelled by the user, and an already-added dialog is
            // not shown again.
            if (!loadingDialog.isAdded()) {
                loadingDialog.setCancelable(false);
                loadingDialog.show(getSupportFragmentManager(), tag);
            }

            MultiSourceAdapter callback = new MultiSourceAdapter(25, this);
            String uid = ResultKey.second.q().getUid();
            String packageName = AppUtils.appContext.getPackageName();
            StringBuilder builder = TextFormatter.newBuilder("userTrialActivation uid:", uid,
                    " chargeId:0 packageName:", packageName, " bid:");
            StringUtils.appendAll(builder, deviceBid, " pid:", devicePid, " mac:");
            FileLogger.logInfo("AuthPayViewModel",
                    builder.append(deviceMac).append(" deviceName:").append(deviceName).toString());
            // bid and pid only need to be non-null, so the empty strings from initData pass. If
            // any check fails, the callback's onAuthFailed is called directly instead of sending a
            // request.
            if (!AppUtils.isBlank(uid) && !AppUtils.isBlank("0") && !AppUtils.isBlank(packageName)
                    && deviceBid != null && devicePid != null && !AppUtils.isBlank(deviceName)
                    && !AppUtils.isBlank(deviceMac)) {
                AuthManager clientInfo = LicenseManagerHolder.manager;
                ApiClient.getInstance().activateUserTrial(uid, "0", packageName, deviceBid, devicePid, deviceMac,
                        deviceName, "0", clientInfo.devModel, clientInfo.devVersion, clientInfo.devSerial)
                        .enqueue(new CallbackAdapter(19, callback));
                return;
            }
            FileLogger.logError("AuthPayViewModel", "userTrialActivation params invalid");
            callback.onAuthFailed();

        } else {
            // The payment path stops with a toast when WeChat is not installed, before any request
            // is built.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.show(this, getString(R.string.ysai_wechat_not_install));
                return;
            }

            // 使用微信支付
            final String payType = "1";
            VoiceCallbackHandler callback = new VoiceCallbackHandler(20, this);
            StringBuilder builder = TextFormatter.newBuilder("getPayData chargeId:", chargeId, " payType:", payType,
                    " bid:");
            StringUtils.appendAll(builder, deviceBid, " pid:", devicePid, " mac:");
            FileLogger.logInfo("AuthPayViewModel",
                    builder.append(deviceMac).append(" deviceName:").append(deviceName).toString());
            // Here the MAC must pass isValidMac, a stricter test than the blank check in the trial
            // path. On failure callback.onFailure runs directly.
            if (!AppUtils.isBlank(chargeId) && !AppUtils.isBlank(payType) && deviceBid != null && devicePid != null
                    && !AppUtils.isBlank(deviceName) && AppUtils.isValidMac(deviceMac)) {
                AuthManager clientInfo = LicenseManagerHolder.manager;
                ApiClient.getInstance().getChargePayData(chargeId, payType, deviceBid, devicePid, deviceMac, deviceName, "0",
                        clientInfo.devModel, clientInfo.devVersion, clientInfo.devSerial)
                        .enqueue(new CallbackAdapter(18, callback));
                return;
            }
            callback.onFailure();
        }
    }

    // 未领取过折扣时展示折扣弹窗，已领取则关闭页面
    public final void applyDiscountIfNeeded() {
        // A discount that was already claimed, either earlier in this session or restored from
        // preferences, closes the screen instead of offering the discount again.
        if (discountApplied) {
            finish();
            return;
        }

        // 在当前 chargeList 的后4项中查找折扣商品
        ChargeInfo discountChargeInfo = null;
        List<ChargeInfo> chargeInfoList = viewModel.getChargeListLiveData().getValue();
        // Only indices 4-7 are scanned, in order, and the first with isDiscount "1" wins. Example:
        // if items 4 and 6 are both flagged, item 4 is offered. Lists shorter than eight items
        // offer nothing and leave the screen open.
        if (chargeInfoList != null && chargeInfoList.size() >= 8) {
            ChargeInfo chargeInfo0 = chargeInfoList.get(4);
            ChargeInfo chargeInfo1 = chargeInfoList.get(5);
            ChargeInfo chargeInfo2 = chargeInfoList.get(6);
            ChargeInfo chargeInfo3 = chargeInfoList.get(7);
            if ("1".equals(chargeInfo0.getIsDiscount())) {
                discountChargeInfo = chargeInfo0;
            } else if ("1".equals(chargeInfo1.getIsDiscount())) {
                discountChargeInfo = chargeInfo1;
            } else if ("1".equals(chargeInfo2.getIsDiscount())) {
                discountChargeInfo = chargeInfo2;
            } else if ("1".equals(chargeInfo3.getIsDiscount())) {
                discountChargeInfo = chargeInfo3;
            }
        }

        if (discountChargeInfo != null) {
            // The flag is set before rebinding so bindChargeInfos switches to offset 4 and the
            // cards show the discounted half.
            discountApplied = true;

            bindChargeInfos(viewModel.getChargeListLiveData().getValue());

            // 将折扣领取信息本地保存
            r_2 userManager = ResultKey.second;
            if (userManager.b) {
                UserInfo userInfo = userManager.q();
                String sharedPreferencesName = "user_discount" + userInfo.getUid().hashCode();
                r_2.o().y(sharedPreferencesName, true);
            }

            // 展示折扣提示
            String timeText = getTimeText(discountChargeInfo);
            String message = getString(R.string.ysai_discount_format, timeText, discountChargeInfo.getSalePrice());
            // The hint combines the period text and the sale price of the chosen item; the dialog
            // is not shown again if it is already added.
            if (!confirmDialog.isAdded()) {
                confirmDialog.hint = message;
                confirmDialog.binding = new ActivityActionCallbackWrapper(19, this);
                confirmDialog.show(getSupportFragmentManager(), tag);
            }
        }
    }

    public final void bindChargeInfos(List<ChargeInfo> chargeInfoList) {
        // Fewer than eight items leaves the cards and the current selection untouched.
        if (chargeInfoList == null || chargeInfoList.size() < 8) {
            return;
        }

        // 获取资费卡片数据（未领取折扣时使用前4项，领取后使用后4项）
        int cardOffset = discountApplied ? 4 : 0;
        ChargeInfo cardData1 = chargeInfoList.get(cardOffset + 0);
        ChargeInfo cardData2 = chargeInfoList.get(cardOffset + 1);
        ChargeInfo cardData3 = chargeInfoList.get(cardOffset + 2);
        ChargeInfo cardData4 = chargeInfoList.get(cardOffset + 3);

        // The mapping is rotated: the first item of the half goes on card 4, and the next three go
        // on cards 1-3.
        binding.llPrice1.setTag(cardData2);
        binding.llPrice2.setTag(cardData3);
        binding.llPrice3.setTag(cardData4);
        binding.llPrice4.setTag(cardData1);

        // The span covers index 0 to 1, only the "¥" sign, which is drawn at half size next to the
        // number.
        SpannableString salePrice0 = new SpannableString("¥" + cardData2.getSalePrice());
        salePrice0.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString oldPrice0 = new SpannableString("¥" + cardData2.getOldPrice());
        oldPrice0.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvPriceTime1.setText(getTimeText(cardData2));
        binding.tvPrice1.setText(salePrice0);
        // The crossed-out old price is visible only on discounted items and hidden (GONE)
        // otherwise.
        binding.tvPriceOld1.setVisibility("1".equals(cardData2.getIsDiscount()) ? View.VISIBLE : View.GONE);
        binding.tvPriceOld1.setText(oldPrice0);

        SpannableString salePrice1 = new SpannableString("¥" + cardData3.getSalePrice());
        salePrice1.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString oldPrice1 = new SpannableString("¥" + cardData3.getOldPrice());
        oldPrice1.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvPriceTime2.setText(getTimeText(cardData3));
        binding.tvPrice2.setText(salePrice1);
        binding.tvPriceOld2.setVisibility("1".equals(cardData3.getIsDiscount()) ? View.VISIBLE : View.GONE);
        binding.tvPriceOld2.setText(oldPrice1);

        SpannableString salePrice2 = new SpannableString("¥" + cardData4.getSalePrice());
        salePrice2.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString oldPrice2 = new SpannableString("¥" + cardData4.getOldPrice());
        oldPrice2.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvPriceTime3.setText(getTimeText(cardData4));
        binding.tvPrice3.setText(salePrice2);
        binding.tvPriceOld3.setVisibility("1".equals(cardData4.getIsDiscount()) ? View.VISIBLE : View.GONE);
        binding.tvPriceOld3.setText(oldPrice2);

        SpannableString salePrice3 = new SpannableString("¥" + cardData1.getSalePrice());
        salePrice3.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString oldPrice3 = new SpannableString("¥" + cardData1.getOldPrice());
        oldPrice3.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvPriceTime4.setText(getTimeText(cardData1));
        binding.tvPrice4.setText(salePrice3);
        binding.tvPriceOld4.setVisibility("1".equals(cardData1.getIsDiscount()) ? View.VISIBLE : View.GONE);
        binding.tvPriceOld4.setText(oldPrice3);

        // 设置默认选中项：折扣商品
        if ("1".equals(cardData1.getIsDiscount())) { // 最后一项是折扣商品
            selectOneCharge(binding.llPrice4);
        } else if ("1".equals(cardData2.getIsDiscount())) {
            selectOneCharge(binding.llPrice1);
        } else if ("1".equals(cardData3.getIsDiscount())) {
            selectOneCharge(binding.llPrice2);
        } else if ("1".equals(cardData4.getIsDiscount())) {
            selectOneCharge(binding.llPrice3);
        } else {
            selectOneCharge(binding.llPrice1);
        }
    }

    // 单选资费卡片
    public void selectOneCharge(View selectedChargeCardView) {
        // A view whose tag is not a ChargeInfo, such as a card before binding, changes neither the
        // selection nor any selected state.
        Object tag = selectedChargeCardView.getTag();
        if (tag instanceof ChargeInfo) {
            selectedChargeInfo = (ChargeInfo) selectedChargeCardView.getTag();

            // All five cards, including free trial, are cleared before the chosen one is marked,
            // so at most one appears selected.
            binding.llPrice1.setSelected(false);
            binding.llPrice2.setSelected(false);
            binding.llPrice3.setSelected(false);
            binding.llPrice4.setSelected(false);
            binding.llFreeTrial.setSelected(false);
            selectedChargeCardView.setSelected(true);
        }
    }

    // 设置划线
    @Override
    public final void applyStrikeThroughFlags() {
        // OR-ing keeps the existing paint flags and only adds the strike-through.
        binding.tvPriceOld1.setPaintFlags(binding.tvPriceOld1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvPriceOld2.setPaintFlags(binding.tvPriceOld2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvPriceOld3.setPaintFlags(binding.tvPriceOld3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvPriceOld4.setPaintFlags(binding.tvPriceOld4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    // 获取周期字符串
    public final String getTimeText(ChargeInfo chargeInfo) {
        // Null input and any time type other than "1"-"4" yield an empty string; types 2-4 format
        // getTimeCount into the day, month or year string.
        if (chargeInfo == null) {
            return "";
        }
        String timeType = chargeInfo.getTimeType();
        if ("1".equals(timeType)) {
            return getString(R.string.ysai_free_forever);
        } else if ("2".equals(timeType)) {
            return getString(R.string.ysai_days_format, chargeInfo.getTimeCount());
        } else if ("3".equals(timeType)) {
            return getString(R.string.ysai_months_format, chargeInfo.getTimeCount());
        } else if ("4".equals(timeType)) {
            return getString(R.string.ysai_years_format, chargeInfo.getTimeCount());
        }

        return "";
    }

    public final void hideLoadingDialog() {
        // dismiss can throw IllegalStateException, for example when the dialog is not attached, so
        // the error is logged instead of crashing.
        try {
            loadingDialog.dismiss();
        } catch (IllegalStateException e) {
            FileLogger.logError(tag, "hideLoadingDialog error");
        }
    }

    public final void showTipDialog(String message, DialogCallback callback) {
        // While the tip is already showing, a new message is dropped rather than queued.
        if (tipDialog.isAdded()) {
            return;
        }
        // The tip has no icon and no cancel button and can't be dismissed by back or outside taps;
        // the confirm listener may be null, as in onResume.
        tipDialog.iconRes = 0;
        tipDialog.showCancel = false;
        tipDialog.setCancelable(false);
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = message;
        tipDialog.confirmListener = callback;
        tipDialog.show(getSupportFragmentManager(), tag);
    }
}
