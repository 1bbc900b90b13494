/*
 * Runs the next activation step when an earlier operation reports success or failure, and picks
 * the behavior by kind. The first constructor sets kind 0 or 1, with an AuthManager as owner and a
 * LicenseView as target. The second sets kind 2, with an AuthListener as owner and an
 * AuthRequestTask as target, and the default branch handles it. Both fields are typed Object and
 * cast in each branch. So the first constructor must be given 0 or 1, or the default branch fails
 * its casts with ClassCastException.
 */
package app.config2;

import android.content.SharedPreferences;

import com.calralix.audio.R;
import com.selviro.ai.data.LicenseInfo;

import app.auth.AuthListener;
import app.auth.AuthRequestTask;
import app.core.TaggedHolder;
import app.core2.PrefKeys;
import retrofit2.Call;
import app.util3.AppUtils;

import java.util.Collections;
import java.util.List;

public final class ActivationTask implements ActivationListener {
    /**
     * Selects the branch in onSuccess and onFailure; any value other than 0 or 1 takes the default
     * branch.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    public ActivationTask(AuthManager owner, LicenseView view, int action) {
        kind = action;
        this.owner = owner;
        target = view;
    }

    /**
     * The TaggedHolder argument is not stored; the listener goes into owner, and the default
     * branch casts it back.
     */
    public ActivationTask(TaggedHolder owner, AuthRequestTask target, AuthListener cb) {
        kind = 2;
        this.target = target;
        this.owner = cb;
    }

    @Override
    public void onSuccess() {
        switch (this.kind) {
            default:
                AuthListener listener = (AuthListener) this.owner;
                try {
                    AuthRequestTask authRequestTask = (AuthRequestTask) this.target;
                    // The request task builds the call. A null call is reported as error code 1,
                    // and a RuntimeException while building or queueing is caught below and
                    // reported the same way.
                    Call authRequest = authRequestTask.execute();
                    if (authRequest == null) {
                        listener.onError(1, "授权请求为空");
                        return;
                    } else {
                        // The call's result reaches the listener through CallbackDispatcher, and
                        // this method returns without waiting for it.
                        authRequest.enqueue(new app.common.CallbackDispatcher(21, listener));
                        return;
                    }
                } catch (RuntimeException e) {
                    // Uses the exception message when there is one, otherwise a fixed fallback
                    // text, so onError never gets a null message.
                    listener.onError(1, e.getMessage() == null ? "授权初始化失败" : e.getMessage());
                    return;
                }
            case 0:
                LicenseView licenseStatusView = (LicenseView) this.target;
                licenseStatusView.onActivated();
                AuthManager.registerDefaultHandler();
                return;
            case 1:
                AuthManager authManager = (AuthManager) this.owner;
                LicenseView licenseStatusView2 = (LicenseView) this.target;
                List<LicenseInfo> cachedLicenses = AuthManager.loadCachedLicenses(authManager.deviceId);
                // The cache path needs a valid cache for this device id and at least one cached
                // license. Otherwise control falls through to restoreAuthentication below.
                if (authManager.isCacheValid(authManager.deviceId) && !cachedLicenses.isEmpty()) {
                    List<LicenseInfo> list = AuthManager.loadCachedLicenses(authManager.deviceId);
                    if (list == null) {
                        list = Collections.EMPTY_LIST;
                    }
                    LicenseInfo selectedLicense = null;
                    // First choice is the first non-null license whose feature type is exactly 0.
                    for (LicenseInfo license : list) {
                        if (license != null && license.getFeatureType() == 0) {
                            selectedLicense = license;
                            break;
                        }
                    }
                    if (selectedLicense == null) {
                        for (LicenseInfo license2 : list) {
                            // The fallback is the first license with a negative feature type whose
                            // mask sets any of the three lowest bits. Mask 5 qualifies (5 & 7 =
                            // 5); mask 8 does not (8 & 7 = 0).
                            if (license2 != null && license2.getFeatureType() < 0 && (license2.getFeatureMask() & 7) != 0) {
                                selectedLicense = license2;
                                break;
                            }
                        }
                    }
                    // A chosen license with a blank license string counts as none: the view is
                    // told the data is invalid and no restore is tried.
                    if (selectedLicense == null || AppUtils.isBlank(selectedLicense.getLicense())) {
                        licenseStatusView2.onInvalid();
                        return;
                    } else {
                        ((SharedPreferences) com.bumptech.glide.manager.r_2.o().c).getLong(PrefKeys.deviceKey(authManager.deviceId), 0L);
                        // Applies the license before notifying the view and registering the
                        // default handler, the same final steps kind 0 takes.
                        authManager.applyLicense(selectedLicense);
                        licenseStatusView2.onActivated();
                        AuthManager.registerDefaultHandler();
                        return;
                    }
                }
                // With no usable cache, authentication is restored asynchronously; the dispatcher
                // carries the manager, the view and false.
                authManager.restoreAuthentication(new com.selviro.bas.ble.CallbackDispatcher(19, authManager, licenseStatusView2, false));
                return;
        }
    }

    @Override
    public void onFailure() {
        switch (this.kind) {
            default:
                ((AuthListener) this.owner).onError(1, "授权初始化失败");
                return;
            case 0:
                ((LicenseView) this.target).onError3(1, AppUtils.appContext.getString(R.string.ysai_activation_failed_network_error));
                return;
            case 1:
                LicenseView licenseStatusView = (LicenseView) this.target;
                licenseStatusView.onError3(1, AppUtils.appContext.getString(R.string.ysai_activation_failed_network_error));
                return;
        }
    }
}
