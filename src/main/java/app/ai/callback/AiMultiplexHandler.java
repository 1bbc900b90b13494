/*
 * Routes many unrelated callbacks through one object: each instance keeps an int `kind` and an
 * untyped `target`, and every callback method casts `target` (sometimes unwrapping a holder's own
 * `target`) to the type it expects. Switch-based methods pick a branch by `kind` and fall to
 * `default` for the rest, so an instance only works for the methods that match the target it was
 * built with; any other call fails with a ClassCastException. The work covers an expiring string
 * cache in SharedPreferences, Reed-Solomon error correction over a GaloisField, zoom and pan,
 * routing recorded audio and speaking states to speech models or a web page, turning LLM results
 * into chat messages, and reacting to HTTP replies, dialog choices and area-code picks. The auth
 * path checks network and earphone state before asking `AiAuthHelper` for authorization.
 */
package app.ai.callback;

import app.task.CommonDialog;
import app.task.DialogCallback;
import app.task.OnTextSelectListener;
import app.task.ResultCallback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.emoji2.text.n_2;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.WorkDatabase;

import app.util3.ToastUtil;
import app.util3.AppUtils;
import app.util3.AudioCaptureListener;
import app.util3.FileLogger;

import com.bumptech.glide.manager.r_2;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.iflytek.sparkchain.core.asr.ASR;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.sparkchain.audio.AudioEncoder;
import com.calralix.audio.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.service.AiCallRecordService;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.HongEnWebActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.LoginActivity;

import app.chat2.UpdateResultListener;
import app.chat2.RecordServiceConnection;
import app.chat2.ChatResultHandler;
import app.chat2.ImageChatViewModel;
import app.chat2.LiveDataForwarder2;

import http.Call;
import http.HttpCallback;
import http.HttpResponse;

import app.ai.dispatch.AppLog2;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ui.binding.ActivityLoginBinding;
import ui.binding.EditPasswordBinding;
import ui.binding.ActivityBindPhoneBinding;

import helper.ArrayAsListHelper;

import org.json.JSONObject;

import app.config2.AppStateHolder;
import app.config2.AuthManager;
import app.config2.AudioRouteManager;

import text.TextFormatter;

import app.speech2.TtsModelImpl;
import app.speech2.AiChatModelImpl;
import app.speech2.RtasrModelImpl;
import app.speech2.FreeTalkStopTask;
import model.FreeTalkModel;
import app.speech2.VoiceAssistantModelImpl2;
import app.speech2.ResultCallback3;

import app.ai.tasks.FreeTalkEventHandler;
import app.ai.tasks.RecordingListener;
import app.ai.tasks.AudioCallback;

import app.ui.listeners.FeedbackActionRunnable;
import app.ui.listeners.UiActionTask;

import app.task3.ActivityResultCallback;

import app.dialog.RunnableTask;

import app.assistant.AiAuthHelper;
import app.assistant.AuthCallback;

import app.callback.CallbackDispatcher;

import app.voice2.VoiceCallbackHandler;

import galois.GaloisField;
import galois.ReedSolomonException;

import poly.Polynomial;

import constants.AppConstants;
import app.state.AiSessionState;

import app.logging.LogUtil;

import presenter.Presenter;

import ids.SessionIds;

import quirks.QuirkRegistry;

import zoom.ZoomController;

/**
 * One object serves as whichever listener it was built for; `kind` picks the branch in the
 * switch-based methods and `target` holds the object that branch casts to.
 */
public final class AiMultiplexHandler implements ArrayAsListHelper, LLMCallbacks, AudioCaptureListener, RecordingListener, AudioCallback, DialogCallback, HttpCallback, ResultCallback, UpdateResultListener, OnTextSelectListener {
    /**
     * Branch selector read by the switch-based callbacks; the code tests 12, 13, 14, 15, 21, 23
     * and 26 and sends every other value to `default`, while constructors also set 6, 8 and 17.
     */
    public final int kind;

    /**
     * Untyped on purpose so one class can hold any target; for kinds 13, 14 and 15 and the pay and
     * bind-phone paths it is a holder whose own `target` field carries the real object.
     */
    public final Object target;

    public AiMultiplexHandler(int kind, Object t) {
        this.kind = kind;
        this.target = t;
    }

    /**
     * Kind 8 gets a private-mode SharedPreferences file named "cmcc_ivs_cache" for getCached,
     * putCached and removeCached; any other kind stores a new n_2 built from the context and 1.
     */
    public AiMultiplexHandler(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                // Opening the file through the application context keeps the stored preferences
                // from holding on to the passed-in context.
                this.target = context.getApplicationContext().getSharedPreferences("cmcc_ivs_cache", 0);
                return;
            default:
                this.target = new n_2(context, 1);
                return;
        }
    }

    /**
     * Always kind 6, with the WorkDatabase as the target.
     */
    public AiMultiplexHandler(WorkDatabase workDatabase) {
        this.kind = 6;
        this.target = workDatabase;
    }

    public AiMultiplexHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                // Kind 17 takes the quirk instance held by QuirkRegistry; any other kind gets a
                // plain Object so `target` is never null.
                this.target = (ExtraSupportedSurfaceCombinationsQuirk) QuirkRegistry.instance.get(ExtraSupportedSurfaceCombinationsQuirk.class);
                return;
            default:
                this.target = new Object();
                return;
        }
    }

    private final void doNothing() {
    }

    private final void skip() {
    }

    private final void idle() {
    }

    private final void skipLevel(double level) {
    }

    private final void skipVolume(double level) {
    }

    private final void skipValue(double level) {
    }

    /**
     * Scales the display matrix by the factor `dx` around (pivotX, pivotY), then shifts it by
     * (targetX, translateX) and applies it. Zooming in is refused once the current scale has
     * reached maxScale, but a factor below 1 is always applied, so the user can still zoom out;
     * with maxScale 3 and scale 3, `dx` 1.2 does nothing while `dx` 0.8 scales and shifts. Because
     * postTranslate comes after postScale, the shift is in screen units and is not itself scaled.
     */
    public void applyZoomPan(float dx, float pivotX, float pivotY, float targetX, float translateX) {
        ZoomController zoomController = (ZoomController) this.target;
        if (zoomController.getScale() < zoomController.maxScale || dx < 1.0f) {
            zoomController.displayMatrix.postScale(dx, dx, pivotX, pivotY);
            zoomController.displayMatrix.postTranslate(targetX, translateX);
            zoomController.applyMatrix();
        }
    }

    public void onIgnoredEvent(AppLog2 event) {
    }

    // Values expire after the time stored under key + "_expiry"; -1 means no expiry.
    public synchronized String getCached(String key) {
        try {
            // A missing expiry entry reads as -1, so values stored without a TTL are returned as
            // they are.
            long expiry = ((SharedPreferences) this.target).getLong(key + "_expiry", -1L);
            // The comparison is `<=`, so a value is still returned in the exact millisecond of its
            // expiry; one millisecond later it is gone.
            if (expiry == -1L || System.currentTimeMillis() <= expiry) {
                return ((SharedPreferences) this.target).getString(key, null);
            }
            // A stale read also deletes the value and its expiry entry; removeCached locks the
            // same monitor, which Java lets this thread enter again.
            removeCached(key);
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Stores `value` under `key`; a positive TTL is turned into an absolute time, for example
     * ttlMillis 60000 at time 1,000,000 stores expiry 1,060,000. A TTL of zero or less deletes any
     * earlier expiry, so the new value never expires, even if the old one had a limit.
     */
    public synchronized void putCached(String key, String value, long ttlMillis) {
        try {
            SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
            editor.putString(key, value);
            if (ttlMillis > 0L) {
                editor.putLong(key + "_expiry", System.currentTimeMillis() + ttlMillis);
            } else {
                editor.remove(key + "_expiry");
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a getCached right after sees the new value.
            editor.apply();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public synchronized void removeCached(String key) {
        // Value and expiry go in one edit, so later reads never find one without the other.
        try {
            ((SharedPreferences) this.target).edit().remove(key).remove(key + "_expiry").apply();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object result) {
        EditEmailActivity this_ = (EditEmailActivity) this.target;
        CommonResponse response = (CommonResponse) result;
        if (response.getErrorCode() == 0) {
            String string = this_.getString(R.string.ysai_modification_successful);
            VoiceCallbackHandler voiceCallbackHandler = new VoiceCallbackHandler(23, this);
            int i = EditEmailActivity.DEFAULT_FLAG;
            this_.showTipDialog(string, voiceCallbackHandler);
            return;
        }
        String codeString = ResponseCode.getCodeString(this_, response.getErrorCode());
        int i2 = EditEmailActivity.DEFAULT_FLAG;
        this_.showTipDialog(codeString, null);
    }

    @Override
    public void onFailure() {
        EditEmailActivity this_ = (EditEmailActivity) this.target;
        String string = this_.getString(R.string.ysai_modification_failed);
        int i = EditEmailActivity.DEFAULT_FLAG;
        this_.showTipDialog(string, null);
    }

    @Override
    public void onLevel(double db) {
        switch (this.kind) {
            case 13:
                ActivityResultCallback activityResultCallback = ((FreeTalkModel) ((RecordServiceConnection) this.target).target).languageListener;
                if (activityResultCallback != null) {
                    activityResultCallback.onResult(db);
                    return;
                }
                return;
            case 14:
                ResultCallback3 resultCallback3 = ((RtasrModelImpl) ((RecordServiceConnection) this.target).target).partialCallback;
                if (resultCallback3 != null) {
                    resultCallback3.onResult(db);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onResult(int i, String result) {
        ConvTranslationActivity convTranslationActivity = (ConvTranslationActivity) this.target;
        if (result.equals(convTranslationActivity.getString(R.string.ysai_play_type_auto))) {
            r_2.o().z(AppConstants.PLAY_TYPE_AUTO, "ct_play_type");
        } else if (result.equals(convTranslationActivity.getString(R.string.ysai_play_type_device))) {
            r_2.o().z(AppConstants.PLAY_TYPE_DEVICE, "ct_play_type");
        } else if (result.equals(convTranslationActivity.getString(R.string.ysai_play_type_phone))) {
            r_2.o().z(AppConstants.PLAY_TYPE_PHONE, "ct_play_type");
        } else {
            r_2.o().z(AppConstants.PLAY_TYPE_DEVICE, "ct_play_type");
        }
        int i2 = ConvTranslationActivity.DEFAULT_PLAY_TYPE;
        convTranslationActivity.refreshPlayIcons();
    }

    public void onNothing(AppLog2 event) {
    }

    /**
     * Corrects the codeword `received` in place and returns how many symbols it changed, 0 when no
     * error is found; `twoS` is the number of syndromes to compute, and `target` must be the
     * GaloisField. A ReedSolomonException means the errors could not be located, and `received` is
     * only written after all locations and magnitudes are known.
     */
    public int decodeReedSolomon(int[] received, int twoS) throws ReedSolomonException {
        int[] coefficients = received;
        GaloisField field = (GaloisField) this.target;
        // An empty codeword has no polynomial, so it is rejected at once.
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int length = received.length;
        // strip leading zero coefficients
        if (length > 1 && received[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < length && received[firstNonZero] == 0; firstNonZero++) {
            }
            // An all-zero word becomes the single zero coefficient; otherwise leading zeros are
            // cut, so [0, 0, 5, 7] becomes [5, 7]. Only the copy used for syndromes is trimmed:
            // positions are later counted from the end of the full `received` array.
            if (firstNonZero == length) {
                coefficients = new int[]{0};
            } else {
                int newLength = length - firstNonZero;
                coefficients = new int[newLength];
                System.arraycopy(received, firstNonZero, coefficients, 0, newLength);
            }
        }
        // syndromes: the received polynomial evaluated at consecutive powers of the generator
        int[] syndromes = new int[twoS];
        boolean noError = true;
        for (int i = 0; i < twoS; i++) {
            // Evaluation points are consecutive powers of the generator starting at generatorBase;
            // with base 1 and twoS 4 they are α^1 to α^4.
            int point = field.expTable[field.generatorBase + i];
            int evaluation;
            if (point == 0) {
                // At x = 0 only the constant term is left, and it is the last array entry because
                // index 0 holds the highest degree.
                evaluation = coefficients[coefficients.length - 1];
            } else if (point == 1) {
                // At x = 1 every power is 1, so the value is the field sum of all coefficients,
                // which is XOR.
                evaluation = 0;
                for (int j = 0; j < coefficients.length; j++) {
                    evaluation ^= coefficients[j];
                }
            } else {
                // Horner's rule from the highest-degree coefficient: multiply the running value by
                // the point, then add the next coefficient with XOR.
                evaluation = coefficients[0];
                for (int j = 1; j < coefficients.length; j++) {
                    evaluation = field.multiply(point, evaluation) ^ coefficients[j];
                }
            }
            // Syndrome i is stored at index twoS-1-i, so the first syndrome becomes the constant
            // term in the highest-degree-first layout.
            syndromes[twoS - 1 - i] = evaluation;
            if (evaluation != 0) {
                noError = false;
            }
        }
        // All syndromes zero means `received` is already a valid codeword, so nothing is changed.
        if (noError) {
            return 0;
        }
        Polynomial rLast = new Polynomial(field, syndromes);
        Polynomial zero = field.zero;
        if (twoS < 0) {
            throw new IllegalArgumentException();
        }
        // Builds x^twoS as [1, 0, ..., 0] of length twoS+1. The syndrome polynomial has only twoS
        // entries and so a lower degree, which makes the swap below leave rLast = x^twoS and r =
        // S(x) as the two inputs of the Euclidean algorithm.
        int[] monomial = new int[twoS + 1];
        monomial[0] = 1;
        Polynomial r = new Polynomial(field, monomial);
        if (r.getDegree() >= rLast.getDegree()) {
            Polynomial swap = r;
            r = rLast;
            rLast = swap;
        }
        // t and tLast are the Bezout coefficients of the syndrome polynomial, starting at 1 and 0;
        // the final t is the unnormalized error locator.
        Polynomial t = field.one;
        Polynomial tLast = zero;
        // extended Euclidean algorithm
        while (r.getDegree() * 2 >= twoS) {
            if (r.isZero()) {
                // A zero remainder before that degree is reached means there are more errors than
                // the code can correct.
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            // The inverse of r's leading coefficient turns each division step into one
            // multiplication instead of a field division.
            int dltInverse = field.inverse(r.getCoefficient(r.getDegree()));
            Polynomial q = zero;
            Polynomial term;
            // Long division of rLast by r: each pass subtracts scale·x^degreeDiff·r to cancel
            // rLast's leading term and adds the same monomial to the quotient q; subtraction and
            // addition are both XOR here.
            for (; rLast.getDegree() >= r.getDegree() && !rLast.isZero(); rLast = rLast.addOrSubtract(term)) {
                int degreeDiff = rLast.getDegree() - r.getDegree();
                int scale = field.multiply(rLast.getCoefficient(rLast.getDegree()), dltInverse);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                Polynomial monomialTerm;
                if (scale == 0) {
                    monomialTerm = zero;
                } else {
                    // The monomial scale·x^degreeDiff, written highest degree first as [scale, 0,
                    // ..., 0].
                    int[] monomialCoefficients = new int[degreeDiff + 1];
                    monomialCoefficients[0] = scale;
                    monomialTerm = new Polynomial(field, monomialCoefficients);
                }
                q = q.addOrSubtract(monomialTerm);
                int[] rCoefficients = (int[]) r.coefficients;
                GaloisField rField = (GaloisField) r.field;
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                if (scale == 0) {
                    term = rField.zero;
                } else {
                    int size = rCoefficients.length;
                    // Multiplies r by scale and appends degreeDiff zeros, which multiplies by
                    // x^degreeDiff; r = [a, b] with degreeDiff 2 gives [a·s, b·s, 0, 0].
                    int[] product = new int[degreeDiff + size];
                    for (int i = 0; i < size; i++) {
                        product[i] = rField.multiply(rCoefficients[i], scale);
                    }
                    term = new Polynomial(rField, product);
                }
            }
            GaloisField qField = (GaloisField) q.field;
            // Mixing polynomials from different fields would make the coefficient products
            // meaningless.
            if (!qField.equals((GaloisField) t.field)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            Polynomial qTimesT;
            // Schoolbook product q·t: each pair of coefficients adds into index i+j with XOR,
            // giving qLength+tLength-1 entries; a zero factor gives the zero polynomial directly.
            if (!q.isZero() && !t.isZero()) {
                int[] qCoefficients = (int[]) q.coefficients;
                int qLength = qCoefficients.length;
                int[] tCoefficients = (int[]) t.coefficients;
                int tLength = tCoefficients.length;
                int[] product = new int[qLength + tLength - 1];
                for (int i = 0; i < qLength; i++) {
                    int qCoefficient = qCoefficients[i];
                    for (int j = 0; j < tLength; j++) {
                        product[i + j] ^= qField.multiply(qCoefficient, tCoefficients[j]);
                    }
                }
                qTimesT = new Polynomial(qField, product);
            } else {
                qTimesT = qField.zero;
            }
            // Next Bezout coefficient t_next = q·t + tLast; in characteristic 2 this is the same
            // as tLast - q·t.
            Polynomial tNext = qTimesT.addOrSubtract(tLast);
            // After the division the remainder must have a lower degree than the divisor;
            // otherwise the loop above did not reduce it.
            if (rLast.getDegree() >= r.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + rLast + ", rLast: "
                        + r);
            }
            // Shifts the pairs forward: the remainder becomes r and the old divisor becomes rLast,
            // with t moving the same way.
            Polynomial remainder = rLast;
            rLast = r;
            r = remainder;
            tLast = t;
            t = tNext;
        }
        // Dividing by t(0) makes sigma(0) equal 1; if t(0) is zero that division is impossible and
        // decoding fails.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        Polynomial[] sigmaOmega = new Polynomial[2];
        int inverse = field.inverse(sigmaTildeAtZero);
        sigmaOmega[0] = t.multiply(inverse);
        sigmaOmega[1] = r.multiply(inverse);
        Polynomial sigma = sigmaOmega[0];
        Polynomial omega = sigmaOmega[1];
        // error locations are the inverses of the roots of the error locator
        int numErrors = sigma.getDegree();
        int[] errorLocations;
        // A degree-1 locator is sigma(x) = 1 + X·x with root 1/X, so the error location X is read
        // straight from the x coefficient without a search.
        if (numErrors == 1) {
            errorLocations = new int[]{sigma.getCoefficient(1)};
        } else {
            errorLocations = new int[numErrors];
            int found = 0;
            // Tries every nonzero field element in turn; each root i of sigma marks an error at
            // inverse(i), and the search stops once numErrors roots are found.
            for (int i = 1; i < field.size && found < numErrors; i++) {
                if (sigma.evaluateAt(i) == 0) {
                    errorLocations[found] = field.inverse(i);
                    found++;
                }
            }
            // Fewer roots than sigma's degree means the locator does not split over the field, so
            // the errors cannot be corrected.
            if (found != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        int count = errorLocations.length;
        int[] errorMagnitudes = new int[count];
        // Forney's formula: the magnitude at location Xi is omega(Xi^-1) divided by the product
        // over j ≠ i of (1 + Xj·Xi^-1).
        for (int i = 0; i < count; i++) {
            int xiInverse = field.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < count; j++) {
                if (i != j) {
                    int factor = field.multiply(errorLocations[j], xiInverse);
                    // Adding 1 in this field flips bit 0, so the expression is factor XOR 1: 6
                    // becomes 7 and 7 becomes 6.
                    denominator = field.multiply(denominator, (factor & 1) == 0 ? factor | 1 : factor & ~1);
                }
            }
            int magnitude = errorMagnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
            // An extra multiplication by Xi^-1 is applied only when the syndromes started at a
            // nonzero generator power.
            if (field.generatorBase != 0) {
                errorMagnitudes[i] = field.multiply(magnitude, xiInverse);
            }
        }
        for (int i = 0; i < errorLocations.length; i++) {
            int lastIndex = received.length - 1;
            int location = errorLocations[i];
            // Location 0 has no logarithm, so it cannot name a position.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // Location α^k marks the coefficient of x^k, which sits k places from the end of the
            // full array; with length 10 and α^3 the position is 9 - 3 = 6.
            int position = lastIndex - field.logTable[location];
            // A negative position points past the start of the codeword, so the error cannot be in
            // this message.
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            // Field addition is XOR, so XORing in the magnitude removes the error value from that
            // symbol.
            received[position] ^= errorMagnitudes[i];
        }
        return errorLocations.length;
    }

    @Override
    public void onAudio(int len, byte[] audio) {
        switch (this.kind) {
            case 12:
                if (((TtsModelImpl) this.target).playing && audio.length != 0) {
                    TtsModelImpl ttsModelImpl = (TtsModelImpl) this.target;
                    int length = audio.length;
                    // encode and forward in chunks of at most 1280 bytes
                    for (int i = 0; i < length; i += 1280) {
                        // 3000 bytes become chunks of 1280, 1280 and 440; the last chunk is sized
                        // to what is left, so no padding is sent.
                        byte[] chunk = new byte[Math.min(1280, length - i)];
                        System.arraycopy(audio, i, chunk, 0, chunk.length);
                        // Each chunk goes through the AudioEncoder kept in the model's `listeners`
                        // field; a null result skips that chunk.
                        byte[] encoded = ((AudioEncoder) ttsModelImpl.listeners).a(chunk);
                        if (encoded != null) {
                            ((ASR) ttsModelImpl.queue).write(encoded.clone());
                        }
                    }
                    return;
                }
                return;
            default:
                AudioCallback audioCallback = ((AiCallRecordService) this.target).listener;
                if (audioCallback != null) {
                    audioCallback.onAudioData(audio, len);
                    return;
                }
                return;
        }
    }

    @Override
    public void onSpeakingChanged(boolean speaking) {
        switch (this.kind) {
            case 13:
                FreeTalkModel speechRecognitionModel = (FreeTalkModel) ((RecordServiceConnection) this.target).target;
                HashMap hashMap = FreeTalkModel.LANGUAGE_MAP;
                FreeTalkEventHandler freeTalkEventHandler = speechRecognitionModel.translationListener;
                if (freeTalkEventHandler != null) {
                    freeTalkEventHandler.handle(speaking);
                }
                if (speaking) {
                    System.currentTimeMillis();
                    ExecutorService executorService = speechRecognitionModel.scheduler;
                    if (executorService != null && !executorService.isShutdown()) {
                        speechRecognitionModel.scheduler.shutdown();
                    }
                    speechRecognitionModel.scheduler = Executors.newScheduledThreadPool(1);
                    speechRecognitionModel.scheduler.scheduleWithFixedDelay(new FreeTalkStopTask(speechRecognitionModel, 0), 0L, 1L, TimeUnit.SECONDS);
                    return;
                }
                ExecutorService executorService2 = speechRecognitionModel.scheduler;
                if (executorService2 != null && !executorService2.isShutdown()) {
                    speechRecognitionModel.scheduler.shutdown();
                    return;
                }
                return;
            case 14:
                RtasrModelImpl rtasrModelImpl = (RtasrModelImpl) ((RecordServiceConnection) this.target).target;
                // For kind 14, speaking opens the PCM output stream and silence closes it and
                // clears the field; if close throws, the error is logged and the field keeps the
                // old stream.
                if (speaking) {
                    HashMap hashMap2 = RtasrModelImpl.languageCodeMap;
                    rtasrModelImpl.initPcmOutputStream();
                    return;
                }
                OutputStream outputStream = rtasrModelImpl.pcmStream;
                if (outputStream != null) {
                    try {
                        outputStream.close();
                        rtasrModelImpl.pcmStream = null;
                        return;
                    } catch (IOException e) {
                        LogUtil.logException(e, new StringBuilder("closePcmOutputStream error "), "RTASRModelImplIfApi");
                        return;
                    }
                }
                return;
            default:
                // Any other kind reports the speaking state to the HongEnWebActivity.
                HongEnWebActivity.notifyRecordingState((HongEnWebActivity) ((RecordServiceConnection) this.target).target, speaking);
                return;
        }
    }

    /** A confirmed dialog: the image chat's reset (kind 21), else the pay screen closes. */
    @Override
    public void onConfirm() {
        resetChat();
    }

    @Override
    public void resetChat() {
        switch (this.kind) {
            case 21:
                AIImageUnderstandingActivity aIImageUnderstandingActivity = (AIImageUnderstandingActivity) this.target;
                ImageChatViewModel imageChatViewModel = aIImageUnderstandingActivity.session;
                LLM llm = (LLM) imageChatViewModel.llmSession.target;
                if (llm != null) {
                    llm.clearHistory();
                }
                imageChatViewModel.itemMap.clear();
                imageChatViewModel.getChatList().postValue(new ArrayList());
                aIImageUnderstandingActivity.stopAsrUI();
                aIImageUnderstandingActivity.session.cancelTasks();
                aIImageUnderstandingActivity.session.stopPlayback(null);
                return;
            default:
                ((AuthPayActivity) ((CallbackDispatcher) this.target).target).finish();
                return;
        }
    }

    public Presenter getPresenter() {
        return (Presenter) this.target;
    }

    /**
     * Every instance returns the same fixed id from SessionIds.
     */
    public UUID getSessionId() {
        return SessionIds.DEFAULT;
    }

    public int getPriority() {
        return 1;
    }

    @Override
    public void onRecordStateChanged(boolean recording, boolean isWorkSpeaker) {
        VoiceAssistantModelImpl2 voiceAssistantModelImpl2 = (VoiceAssistantModelImpl2) ((RecordServiceConnection) this.target).target;
        if (!recording && voiceAssistantModelImpl2.running) {
            VoiceAssistantModelImpl2 model = (VoiceAssistantModelImpl2) ((RecordServiceConnection) this.target).target;
            StateInfo stateInfo = new StateInfo(AiSessionState.STOPPED);
            ChatResultHandler chatResultHandler = model.stopListener;
            if (chatResultHandler != null) {
                chatResultHandler.dispatchResult(stateInfo);
            }
            ((VoiceAssistantModelImpl2) ((RecordServiceConnection) this.target).target).pause();
        }
    }

    @Override
    public void onStarted() {
        switch (this.kind) {
            case 12:
                return;
            default:
                AiCallRecordService aiCallRecordService = (AiCallRecordService) this.target;
                AudioCallback audioCallback = aiCallRecordService.listener;
                if (audioCallback != null) {
                    audioCallback.onRecordStateChanged(true, aiCallRecordService.muted);
                    return;
                }
                return;
        }
    }

    @Override
    public void onAudioData(byte[] data, int size) {
        switch (this.kind) {
            case 13:
                // Kind 13 pushes audio to the recognizer stream only while the model is running
                // and has a push stream.
                if (((FreeTalkModel) ((RecordServiceConnection) this.target).target).running) {
                    PushAudioInputStream pushAudioInputStream = ((FreeTalkModel) ((RecordServiceConnection) this.target).target).pushStream;
                    if (pushAudioInputStream != null) {
                        pushAudioInputStream.write(data);
                        return;
                    }
                    return;
                }
                return;
            case 14:
                // Kind 14 needs the model running with no stop requested and a live ioExecutor;
                // the frame is copied because the RunnableTask sends it later on that executor,
                // while `data` stays with the caller. The same bytes are also written to the PCM
                // file on this thread, but only when the executor accepted the frame.
                if (((RtasrModelImpl) ((RecordServiceConnection) this.target).target).running && !((RtasrModelImpl) ((RecordServiceConnection) this.target).target).stopRequested) {
                    byte[] frame = new byte[size];
                    System.arraycopy(data, 0, frame, 0, size);
                    ExecutorService executorService = ((RtasrModelImpl) ((RecordServiceConnection) this.target).target).ioExecutor;
                    if (executorService != null && !executorService.isShutdown()) {
                        ((RtasrModelImpl) ((RecordServiceConnection) this.target).target).ioExecutor.execute(new RunnableTask(this, frame, size, 14));
                        OutputStream outputStream = ((RtasrModelImpl) ((RecordServiceConnection) this.target).target).pcmStream;
                        if (outputStream != null) {
                            try {
                                outputStream.write(data, 0, size);
                                return;
                            } catch (IOException e) {
                                LogUtil.logException(e, new StringBuilder("writePcmData error "), "RTASRModelImplIfApi");
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 15:
                // Kind 15 pushes audio only while the model's `paused` flag is true.
                if (((VoiceAssistantModelImpl2) ((RecordServiceConnection) this.target).target).paused) {
                    PushAudioInputStream pushAudioInputStream2 = ((VoiceAssistantModelImpl2) ((RecordServiceConnection) this.target).target).audioStream;
                    if (pushAudioInputStream2 != null) {
                        pushAudioInputStream2.write(data);
                        return;
                    }
                    return;
                }
                return;
            default:
                HongEnWebActivity hongEnWebActivity = (HongEnWebActivity) ((RecordServiceConnection) this.target).target;
                int i2 = HongEnWebActivity.DEFAULT_ERROR_CODE;
                // Locking the activity keeps the buffer and its fill count, held in `retryCount`,
                // consistent with other code that locks on it.
                synchronized (hongEnWebActivity) {
                    if (hongEnWebActivity.recordingRequested && hongEnWebActivity.isRecording && size > 0) {
                        // Capping at data.length keeps a `size` larger than the array from reading
                        // past its end.
                        int min = Math.min(size, data.length);
                        int offset = 0;
                        // collect 1920-byte frames and pass each one to the page as base64
                        while (offset < min && hongEnWebActivity.recordingRequested) {
                            // Fills audioBuffer up to 1920 bytes: with 1500 already buffered and
                            // 1000 arriving, 420 bytes finish the frame, it is sent, the count
                            // resets, and the other 580 start the next frame.
                            int copied = Math.min(min - offset, 1920 - hongEnWebActivity.retryCount);
                            System.arraycopy(data, offset, hongEnWebActivity.audioBuffer, hongEnWebActivity.retryCount, copied);
                            offset += copied;
                            int filled = hongEnWebActivity.retryCount + copied;
                            hongEnWebActivity.retryCount = filled;
                            if (filled == 1920) {
                                // The full frame is Base64 encoded with flag 2 (NO_WRAP, so no
                                // line breaks), quoted as a JSON string and passed to "onPcmData"
                                // followed by the literal arguments 16000, 1 and 16.
                                hongEnWebActivity.dispatchJsEvent("onPcmData", JSONObject.quote(Base64.encodeToString(hongEnWebActivity.audioBuffer, 2)) + ",16000,1,16");
                                hongEnWebActivity.retryCount = 0;
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onCancel() {
        switch (this.kind) {
            case 21:
                return;
            default:
                ((AuthPayActivity) ((CallbackDispatcher) this.target).target).finish();
                return;
        }
    }

    @Override
    public void onLLMError(LLMError llmError, Object obj) {
        AiChatModelImpl aiChatModelImpl = (AiChatModelImpl) this.target;
        FileLogger.logDebug("AIChatModelImplIf", "onLLMError\n");
        FileLogger.logDebug("AIChatModelImplIf", "onLLMError sid:" + llmError.getSid());
        FileLogger.logError("AIChatModelImplIf", "errCode:" + llmError.getErrCode() + "errDesc:" + llmError.getErrMsg());
        aiChatModelImpl.addMessage(1, (String) obj, AppUtils.appContext.getString(R.string.ysai_generate_error_content));
        aiChatModelImpl.chatting = false;
    }

    @Override
    public void onLLMEvent(LLMEvent llmEvent, Object obj) {
        FileLogger.logDebug("AIChatModelImplIf", "onLLMEvent\n");
        Log.w("AIChatModelImplIf", "onLLMEvent: " + llmEvent.getEventID() + " " + llmEvent.getEventMsg());
    }

    @Override
    public void onLLMResult(LLMResult llmResult, Object obj) {
        AiChatModelImpl aiChatModelImpl = (AiChatModelImpl) this.target;
        FileLogger.logDebug("AIChatModelImplIf", "onLLMResult sid:" + llmResult.getSid());
        String content = llmResult.getContent();
        FileLogger.logError("AIChatModelImplIf", "onLLMResult:" + content);
        int status = llmResult.getStatus();
        String str = (String) obj;
        if (content != null) {
            aiChatModelImpl.addMessage(1, str, content);
        }
        // status 2: last part of the answer
        if (status == 2) {
            // On the final part the token counts are logged, `chatting` is cleared, and a
            // non-empty tag is passed to the model's errorCallback, if one is set.
            int completionTokens = llmResult.getCompletionTokens();
            int promptTokens = llmResult.getPromptTokens();
            int totalTokens = llmResult.getTotalTokens();
            StringBuilder tokenLog = TextFormatter.formatPair(completionTokens, "completionTokens:", "promptTokens:", promptTokens, "totalTokens:");
            tokenLog.append(totalTokens);
            FileLogger.logError("AIChatModelImplIf", tokenLog.toString());
            aiChatModelImpl.chatting = false;
            if (!TextUtils.isEmpty(str)) {
                LiveDataForwarder2 liveDataForwarder2 = aiChatModelImpl.errorCallback;
                if (liveDataForwarder2 != null) {
                    liveDataForwarder2.dispatch(str);
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 23:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) ((UiActionTask) this.target).target;
                int i = BindPhoneActivity.DEFAULT_VALUE;
                FileLogger.logInfo(bindPhoneActivity.tag, "sendVerifyCode error " + th);
                bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.ysai_get_vcode_failed), null);
                return;
            default:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                int i2 = FeedbackActivity.DEFAULT_INT;
                feedbackActivity.runOnUiThread(new FeedbackActionRunnable(feedbackActivity, 1));
                FileLogger.logError(feedbackActivity.tag, "submitFeedback error " + th);
                feedbackActivity.showTipDialog(feedbackActivity.getString(R.string.ysai_upload_error));
                return;
        }
    }

    @Override
    public void onResponse(Call call, HttpResponse httpResponse) {
        switch (this.kind) {
            case 23:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) ((UiActionTask) this.target).target;
                int i = BindPhoneActivity.DEFAULT_VALUE;
                FileLogger.logInfo(bindPhoneActivity.tag, "sendVerifyCode " + httpResponse);
                // A verification code counts as sent only when the raw response succeeded and the
                // body's error code is 0; then the send button is disabled, the verify-code
                // listener starts, and the confirm text color is updated before the success tip. A
                // null body or unsuccessful response shows the generic failure, and other codes
                // show their mapped text.
                if (httpResponse.raw.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) httpResponse.body;
                    FileLogger.logInfo(bindPhoneActivity.tag, "sendVerifyCode = " + commonResponse);
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        ((ActivityBindPhoneBinding) bindPhoneActivity.binding).sendCodeButton.setEnabled(false);
                        bindPhoneActivity.verifyCodeListener.start();
                        BindPhoneActivity.updateConfirmTextColor(bindPhoneActivity);
                        bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.ysai_get_vcode_success), null);
                        return;
                    } else if (commonResponse == null) {
                        bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.ysai_get_vcode_failed), null);
                        return;
                    } else {
                        bindPhoneActivity.showTipDialog(ResponseCode.getCodeString(bindPhoneActivity, commonResponse.getErrorCode()), null);
                        return;
                    }
                }
                bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.ysai_get_vcode_failed), null);
                return;
            default:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                int i2 = FeedbackActivity.DEFAULT_INT;
                // The feedback branch runs the same UI runnable as a failure would, then decides
                // from the body only, without checking the raw response status.
                feedbackActivity.runOnUiThread(new FeedbackActionRunnable(feedbackActivity, 1));
                CommonResponse commonResponse2 = (CommonResponse) httpResponse.body;
                if (commonResponse2 == null) {
                    feedbackActivity.showTipDialog(feedbackActivity.getString(R.string.ysai_upload_error));
                    return;
                } else if (commonResponse2.getErrorCode() == 0) {
                    CommonDialog commonDialog = feedbackActivity.tipDialog;
                    // The isAdded check keeps a second success reply from showing the same dialog
                    // again; the dialog cannot be dismissed by back press and offers no cancel
                    // button, so the user must use its confirm action, a CallbackDispatcher of
                    // kind 28.
                    if (!commonDialog.isAdded()) {
                        commonDialog.iconRes = 0;
                        commonDialog.setCancelable(false);
                        commonDialog.showCancel = false;
                        commonDialog.title = feedbackActivity.getString(R.string.ysai_tip);
                        commonDialog.message = feedbackActivity.getString(R.string.ysai_successfully_submit);
                        commonDialog.confirmListener = new CallbackDispatcher(28, feedbackActivity);
                        commonDialog.show(feedbackActivity.getSupportFragmentManager(), feedbackActivity.tag);
                        return;
                    }
                    return;
                } else if (commonResponse2.getErrorCode() == 1002) {
                    feedbackActivity.showTipDialog(feedbackActivity.getString(R.string.ysai_please_log_in));
                    return;
                } else {
                    feedbackActivity.showTipDialog(feedbackActivity.getString(R.string.ysai_upload_error));
                    return;
                }
        }
    }

    /**
     * Only type-1 items with a non-blank file path open the ImageBrowseActivity, with a file Uri
     * in the "uri" extra; any other item is ignored.
     */
    public void openChatItem(AIChatListItem item) {
        AIDrawActivity aIDrawActivity = (AIDrawActivity) this.target;
        if (item.getType() == 1) {
            String filePath = item.getFilePath();
            if (!AppUtils.isBlank(filePath)) {
                Uri fromFile = Uri.fromFile(new File(filePath));
                Intent intent = new Intent(aIDrawActivity, (Class<?>) ImageBrowseActivity.class);
                intent.putExtra("uri", fromFile);
                aIDrawActivity.startActivity(intent);
            }
        }
    }

    @Override
    public void onStopped() {
        switch (this.kind) {
            case 12:
                return;
            default:
                AiCallRecordService aiCallRecordService = (AiCallRecordService) this.target;
                AudioCallback audioCallback = aiCallRecordService.listener;
                if (audioCallback != null) {
                    audioCallback.onRecordStateChanged(false, aiCallRecordService.muted);
                    return;
                }
                return;
        }
    }

    @Override
    public void onTextSelected(String text) {
        switch (this.kind) {
            case 26:
                EditPasswordActivity editPasswordActivity = (EditPasswordActivity) this.target;
                int i = EditPasswordActivity.DEFAULT_INT;
                ((EditPasswordBinding) editPasswordActivity.binding).areaCodeText.setText("+" + text);
                return;
            default:
                LoginActivity loginActivity = (LoginActivity) this.target;
                int i2 = LoginActivity.defaultFlag;
                ((ActivityLoginBinding) loginActivity.binding).areaCodeText.setText("+" + text);
                return;
        }
    }

    public void cancelPending() {
        // Only forwards a cancel to the auth helper's callback, if one is set.
        AuthCallback authCallback = ((AiAuthHelper) this.target).callback;
        if (authCallback != null) {
            authCallback.onCancel();
        }
    }

    public void checkAndStart() {
        AiAuthHelper aiAuthHelper = (AiAuthHelper) this.target;
        FragmentActivity activity = aiAuthHelper.hostActivity;
        boolean isNetworkConnected = AppUtils.isNetworkConnected(activity);
        // `cancel` starts true and is cleared only on the path that passes both checks, so every
        // failed check ends in the callback's onCancel.
        boolean cancel = true;
        if (!isNetworkConnected) {
            CommonDialog commonDialog = aiAuthHelper.authErrorDialog;
            // With no network, a tip dialog that cannot be cancelled is shown, but only if it is
            // not already added.
            if (!commonDialog.isAdded()) {
                commonDialog.iconRes = 0;
                commonDialog.setCancelable(false);
                commonDialog.showCancel = false;
                commonDialog.title = activity.getString(R.string.ysai_tip);
                commonDialog.message = activity.getString(R.string.ysai_connect_tip);
                commonDialog.show(activity.getSupportFragmentManager(), "AiAuthHelper");
            }
        } else {
            Type type = AuthManager.LICENSE_LIST_TYPE;
            // Authorization also stops, with a toast asking for earphones, when
            // AppStateHolder.state.enableVibration is set and no earphone is connected.
            if (AppStateHolder.state.enableVibration && !app.manager.AudioRouteManagerHolder.manager.isEarphoneConnected()) {
                ToastUtil.show(activity, activity.getString(R.string.ysai_use_earphone_tip));
            } else {
                cancel = false;
            }
        }
        if (cancel) {
            AuthCallback authCallback = aiAuthHelper.callback;
            if (authCallback != null) {
                authCallback.onCancel();
            }
            return;
        }
        // After both checks pass, requestAuth gets an ActivityResultCallback of kind 5 wrapping
        // this object.
        aiAuthHelper.requestAuth(new ActivityResultCallback(5, this));
    }
}
