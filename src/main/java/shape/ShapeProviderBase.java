/*
 * One class answering many unrelated callback, factory and provider interfaces, with the final
 * kind field, fixed at construction, selecting the branch taken by create and getCornerFactor.
 * Each idN method returns N, the disk cache methods store and find nothing, and the camera and
 * media methods forward to Android APIs. create yields either a ContextComponent or a Cleaner
 * drained by a new daemon thread. The insets callback folds insets into a padding holder and
 * applies it to the view.
 */
package shape;

import app.task.DialogCallback;

import app.assistant.MultiSourceAdapter;
import app.dispatch.FeedbackHolder;
import app.task2.TaskRunnable2;
import app.core2.Logger;

import cache.CacheKey;
import camera.ProfileProvider;
import cleanup.CleanableReference;
import cleanup.Cleaner;
import cleanup.ContextComponent;
import components.Callback;
import components.Resolver;
import concurrent.ExecutorWrapper;
import diskcache.DiskCache;
import events.Listener;
import functions.Transform;
import insets.Insets;
import insets.InsetsController;
import media.ByteBufferDataSource;
import media.MediaInitializer;
import providers.Provider;

import model.Model;
import model.ModelDefaults;
import model.ModelEntry;
import model.ModelRegistry;
import model.ModelTable;
import model.ScaleInfo;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.CamcorderProfile;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.View;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executors;

public class ShapeProviderBase implements Callback
        , com.google.gson.internal.ObjectConstructor,
        ModelRegistry,
        Transform,
        com.google.android.material.internal.n_2,
        Listener,
        DiskCache,
        ProfileProvider,
        MediaInitializer,
        DialogCallback,
        Provider, OnRcspActionCallback {

  /**
   * ShapeBase passes 0. create treats 3 specially and getCornerFactor treats 6 specially; every
   * other value takes their default branch.
   */
  public ShapeProviderBase(int i) {
    this.kind = i;
  }

  public final int kind;

  /**
   * Fixes kind at 15. On API level R (30) and above it builds an InsetsController with code 22 and
   * sets its view; below R it builds a MultiSourceAdapter.
   */
  public ShapeProviderBase(View view) {
    super();
    this.kind = 15;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        new InsetsController(22, view).view = view;
    }
    else{
        new MultiSourceAdapter(22, view);
    }


}

  @Override
  public void put(CacheKey key, FeedbackHolder caughtMessage) {

  }

  /**
   * Each idN method returns its own constant N and reads no state.
   */
  @Override
  public int id45() {
      return 45;
  }



  /**
   * Looks the package up with the GET_SIGNATURES flag and returns the signatures array of that
   * PackageInfo; an unknown package name throws NameNotFoundException.
   */
  public Signature[] getSignatures(PackageManager manager, String s) throws PackageManager.NameNotFoundException {
      PackageInfo info = manager.getPackageInfo(s, PackageManager.GET_SIGNATURES);
      return info.signatures;
  }

  @Override
  public int id25() {
      return 25;
  }

  @Override
  public void initExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException {
      mediaExtractor.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));

  }

  @Override
  public int id14() {
        return 14;
  }

  @Override
  public int id0() {
      return 0;
  }

  @Override
  public int id1() {
    return 1;
  }

  @Override
  public int id20()
  {
      return 20;
  }


  @Override
  public int id40()
  {
      return 40;
  }

@Override
  public int id30() {
    return 30;
  }

    @Override
    public Object create(Resolver container) {
        Object component;
        // Kind 3 resolves a Context from the container; every other kind ignores the container and
        // builds a Cleaner.
        switch(this.kind) {
            case 3:
                Context context = (Context) container.get(Context.class);
                component = new ContextComponent(context);
                break;
            default:
                // The cleaner starts with one CleanableReference that shares its queue and
                // reference set, built around an action created with argument 1.
                Cleaner cleaner = new Cleaner();
                androidx.emoji2.text.o_2 action = new androidx.emoji2.text.o_2(1);
                ReferenceQueue queue = cleaner.queue;
                Set references = cleaner.references;
                references.add(new CleanableReference(cleaner, queue, references, action));
                // Daemon thread that drains the cleaner's reference queue.
                TaskRunnable2 worker = new TaskRunnable2(queue, 7, references);
                Thread thread = new Thread(worker, "MlKitCleaner");
                // Being a daemon, this thread does not keep the JVM running. Each call with a kind
                // other than 3 starts its own thread, so repeated calls create repeated cleaner
                // threads.
                thread.setDaemon(true);
                thread.start();
                component = cleaner;
                break;
        }

        return component;
    }

  @Override
  public int id2() {
    return 2;
  }

  @Override
  public int id43() {
    return 43;
  }

  @Override
  public int id10() {
    return 10;
  }

  @Override
  public boolean hasProfile(int cameraId, int quality) {
    return CamcorderProfile.hasProfile(cameraId, quality);
  }

  @Override
  public void initRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // Same ByteBuffer requirement as initExtractor: any other obj type throws
        // ClassCastException.
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
  }

  @Override
  public int id11() {
    return 11;
  }

  @Override
  public int id15() {
    return 15;
  }

  @Override
  public int id4() {
    return 4;
  }

  @Override
  public int id3() {
    return 3;
  }

  @Override
  public int id39() {
    return 39;
  }



@Override
public int id41() {
    return 41;
}

  @Override
  public File getFile(CacheKey adVastMediaFile) {
    return null;
  }

  @Override
  public int id13() {
    return 13;
  }


@Override
  public int id38() {
    return 38;
  }

  @Override
  public int id32() {
    return 32;
  }

  @Override
  public int id23() {
    return 23;
  }

  @Override
  public int id16() {
    return 16;
  }

  @Override
  public int id42() {
    return 42;
  }

  @Override
  public int id19() {
    return 19;
  }

@Override
  public CamcorderProfile getProfile(int cameraId, int quality) {
    return CamcorderProfile.get(cameraId, quality);
  }

  @Override
  public int id34() {
    return 34;
  }

  @Override
  public int id35() {
    return 35;
  }

  @Override
  public void clear() {
  }

  @Override
  public int id28() {
    return 28;
  }

  @Override
  public int id7() {
    return 7;
  }

  @Override
  public int id26() {
    return 26;
  }

  @Override
  public int id5() {
    return 5;
  }

  @Override
  public int id22() {
    return 22;
  }



@Override
  public int id24() {
    return 24;
  }

  @Override
  public int id36() {
    return 36;
  }


@Override
  public int id33() {
    return 33;
  }

  @Override
  public int id12() {
    return 12;
  }

  /** A tip dialog's confirm only closes it. */
  @Override
  public void onConfirm() {
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
    Logger.log("EqModelImpl", "configEqInfo onError");

  }

  @Override
  public void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
    // A non-Boolean result throws ClassCastException here, before the success message is logged.
    Boolean bool = (Boolean) obj;

    Logger.log("EqModelImpl", "configEqInfo onSuccess");

  }

  @Override
  public float getCornerFactor(ScaleInfo info) {
      // Kind 6 divides 65536 by the scale of the info, so a scale of 2 gives 32768 and a scale of
      // 0 gives infinity, since float division does not throw.
      switch (this.kind) {
          case 6:
              {
                  HashMap table = ModelDefaults.table;
                  return 65536.0F / info.getScale();
              }
          default:
              // Other kinds need info.model to be a ModelTable. They take the entry at its current
              // index and return the entry size times the level's scale, over 18; for example,
              // size 36 at scale 1 gives 2.
              Model model = info.model;
              int level = info.level;
              int index = ((ModelTable) model).currentIndex();
              ModelEntry entry = ModelTable.entries[index];

              float scale = ModelTable.scaleFor(level);
              HashMap table = ModelDefaults.table;
              float scaled = (scale * 1.0f);
              float size = entry.size * scaled;
              return size / 18;
      }
  }

  @Override
  public int id9() {
    return 9;
  }

  @Override
  public Object construct() {
    // Each call returns a new, empty Gson LinkedTreeMap.
    return new com.google.gson.internal.LinkedTreeMap(true);
  }

  @Override
  public int id6() {
    return 6;
  }

  @Override
  public int id18() {
    return 18;
  }

  @Override
  public int id8() {
      return 8;
  }

  @Override
  public int id17() {
   return 17;
  }

  @Override
  public Object apply(Object value) {
    // Identity transform that returns the same object it receives.
    return value;
  }

  @Override
  public int id29() {
   return 29;
  }

  @Override
  public int id37() {
   return 37;
  }

  @Override
  public Object get() {
    // Each call creates a new single-thread executor wrapped with code 3, so separate calls never
    // share a worker thread.
    return new ExecutorWrapper(3, Executors.newSingleThreadExecutor());
  }

  @Override
  public int id44() {
   return 44;
  }

  @Override
  public int id27() {
    return 27;
  }

  @Override
  public int id21() {
    return 21;
  }

  @Override
  public int id31() {
    return 31;
  }


  @Override // com.google.android.material.internal.n_2
  public Insets l(View view, Insets insets, com.google.android.material.internal.o_2 initialPadding) {
    // Direction 1 is LAYOUT_DIRECTION_RTL, where start padding takes the right inset and end
    // padding the left. For example, left to right with a left inset of 10 and a of 16 gives a
    // start padding of 26.
    int rtl = view.getLayoutDirection() == 1 ? 1 : 0;
    int systemWindowInsetLeft = insets.getLeft();
    int systemWindowInsetRight = insets.getRight();
    // The holder is changed in place, so a second call with the same holder adds the insets again;
    // the top value b is left as is.
    initialPadding.d = insets.getBottom() + initialPadding.d;
    initialPadding.a = rtl != 0 ? systemWindowInsetRight + initialPadding.a : systemWindowInsetLeft
            + initialPadding.a;
    initialPadding.c = rtl != 0 ? systemWindowInsetLeft + initialPadding.c : systemWindowInsetRight
            + initialPadding.c;
    view.setPaddingRelative(
            initialPadding.a,
            initialPadding.b,
            initialPadding.c,
            initialPadding.d);
    // The insets go back unchanged, so none are consumed here.
    return insets;
  }

}
