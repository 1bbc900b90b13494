/*
 * Collects unrelated callback and factory implementations in one stateless class: it has no
 * fields, so calls may come in any order. Most members are no-ops or return constants, and the
 * numbered getters return their own number. The Bluetooth action callbacks and the HTTP callback
 * only write log lines. The two factory methods build new objects: a sorted map, or a wrapper
 * around the resolver's collection set. getScaleFactor inverts a scale value.
 */
package audio.eq;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Path;

import collection.CollectionWrapper;
import collection.ObjectCollection;

import app.util3.ShareCallback;
import app.util3.FileLogger;

import com.bumptech.glide.manager.f_2;
import com.google.gson.internal.ObjectConstructor;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.ai.data.response.CommonResponse;

import app.chat.Disposable;

import model.ModelRegistry;
import model.ScaleInfo;
import model.ModelDefaults;

import http.HttpResponse;
import http.HttpCallback;
import http.Call;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

import observer.Observer;

import ma.Callback;
import ma.Resolver;

import event.Listener;

import image.ImageCallback;

import lifecycle.Lifecycle;

import app.core2.Logger;

public final class EqModelImpl implements f_2, ObjectConstructor, Disposable, ModelRegistry, HttpCallback, Listener, Observer, Lifecycle, ShareCallback, OnRcspActionCallback<Boolean>, Callback {

    /**
     * Each call allocates a new Path holding one straight segment from (x1, y1) to (x2, y2), so
     * callers can change the result without touching other paths.
     */
    public static Path createLinePath(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    /**
     * Each numbered getter returns the number in its own name, for example getSetting17 returns
     * 17; none of them reads any state.
     */
    @Override
    public int getSetting0() {
        return 0;
    }

    @Override
    public int getSetting1() {
        return 1;
    }

    /**
     * The getters are declared in string order of their names, so getSetting10 comes right after
     * getSetting1; declaration order has no effect on the values.
     */
    @Override
    public int getSetting10() {
        return 10;
    }

    @Override
    public int getSetting11() {
        return 11;
    }

    @Override
    public int getSetting12() {
        return 12;
    }

    @Override
    public int getSetting13() {
        return 13;
    }

    @Override
    public int getSetting14() {
        return 14;
    }

    @Override
    public int getSetting15() {
        return 15;
    }

    @Override
    public int getSetting16() {
        return 16;
    }

    @Override
    public int getSetting17() {
        return 17;
    }

    @Override
    public int getSetting18() {
        return 18;
    }

    @Override
    public int getSetting19() {
        return 19;
    }

    @Override
    public int getSetting2() {
        return 2;
    }

    @Override
    public int getSetting20() {
        return 20;
    }

    @Override
    public int getSetting21() {
        return 21;
    }

    @Override
    public int getSetting22() {
        return 22;
    }

    @Override
    public int getSetting23() {
        return 23;
    }

    @Override
    public int getSetting24() {
        return 24;
    }

    @Override
    public int getSetting25() {
        return 25;
    }

    @Override
    public int getSetting26() {
        return 26;
    }

    @Override
    public int getSetting27() {
        return 27;
    }

    @Override
    public int getSetting28() {
        return 28;
    }

    @Override
    public int getSetting29() {
        return 29;
    }

    @Override
    public int getSetting3() {
        return 3;
    }

    @Override
    public int getSetting30() {
        return 30;
    }

    @Override
    public int getSetting31() {
        return 31;
    }

    @Override
    public int getSetting32() {
        return 32;
    }

    @Override
    public int getSetting33() {
        return 33;
    }

    @Override
    public int getSetting34() {
        return 34;
    }

    @Override
    public int getSetting35() {
        return 35;
    }

    @Override
    public int getSetting36() {
        return 36;
    }

    @Override
    public int getSetting37() {
        return 37;
    }

    @Override
    public int getSetting38() {
        return 38;
    }

    @Override
    public int getSetting39() {
        return 39;
    }

    @Override
    public int getSetting4() {
        return 4;
    }

    @Override
    public int getSetting40() {
        return 40;
    }

    @Override
    public int getSetting41() {
        return 41;
    }

    @Override
    public int getSetting42() {
        return 42;
    }

    @Override
    public int getSetting43() {
        return 43;
    }

    @Override
    public int getSetting44() {
        return 44;
    }

    @Override
    public int getSetting45() {
        return 45;
    }

    @Override
    public int getSetting5() {
        return 5;
    }

    @Override
    public int getSetting6() {
        return 6;
    }

    @Override
    public int getSetting7() {
        return 7;
    }

    @Override
    public int getSetting8() {
        return 8;
    }

    @Override
    public int getSetting9() {
        return 9;
    }

    /**
     * The bitmap is ignored and the callback is never invoked here.
     */
    @Override
    public void showBitmap(Bitmap bitmap, ImageCallback callback) {
    }

    @Override
    public void onError2(String str) {
    }

    /**
     * Only the fact of success is logged; the Boolean result and the device are not read.
     */
    @Override
    public void onSuccess(BluetoothDevice bluetoothDevice, Boolean bool) {
        Logger.log("EqModelImpl", "configEqInfo onSuccess");
    }

    @Override
    public void onSuccess() {
    }

    /**
     * The BaseError is not inspected, so the log line carries no error code or message.
     */
    @Override
    public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        Logger.log("EqModelImpl", "configEqInfo onError");
    }

    @Override
    public float getScaleFactor(ScaleInfo scaleInfo) {
        // Reads the defaults table so its class is initialised first
        HashMap hashMap = ModelDefaults.values;
        // Returns the reciprocal of the scale, so a scale of 2.0 gives 0.5. Because the division
        // is done in float, a zero scale gives infinity instead of throwing.
        return 1.0f / scaleInfo.getScale();
    }

    /**
     * The throwable is dropped without any log line, so failed calls leave no trace here.
     */
    @Override
    public void onFailure(Call call, Throwable throwable) {
    }

    @Override
    public void onResponse(Call call, HttpResponse response) {
        // The whole response is logged before the status check, so failed calls are logged too.
        // Only a successful raw response has its body cast and logged, and a body of another type
        // would throw ClassCastException at the cast.
        FileLogger.logInfo("UserViewModel", "logout = " + response);
        if (response.raw.isSuccessful()) {
            CommonResponse commonResponse = (CommonResponse) response.body;
            FileLogger.logInfo("UserViewModel", "logout = " + commonResponse);
        }
    }

    @Override
    public Object construct() {
        // Each call returns a new, empty TreeMap, so later entries iterate in key order and no map
        // is shared between callers.
        return new TreeMap();
    }

    @Override
    public Object createInstance(Resolver resolver) {
        // Every ObjectCollection the resolver supplies is gathered into one Set, which is then
        // wrapped, so callers see all of the collections through a single object.
        Set set = resolver.getAll(ObjectCollection.class);
        return new CollectionWrapper(set);
    }

    /**
     * Empty on purpose in this class; calling it has no effect.
     */
    @Override
    public void A() {
    }
}
