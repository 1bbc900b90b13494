/*
 * Gathers many unrelated callback and helper roles in one class: the int kind chosen by the
 * constructor decides which role an instance plays and what the two untyped fields owner and state
 * must hold. Each method casts owner and state to the types its role expects, so an instance
 * should only receive calls that match the constructor used, and a mismatched call fails at the
 * cast. The roles include a camera capture-session wrapper, a tag query on the work database, a
 * keyed lock pool, an event loader over SQLite, HTTP result routing, authorization dialogs and an
 * HTTPS report upload. Three static flags are shared by every instance so that one-time setup runs
 * once per process.
 */
package app.dispatch;

import app.task.DialogCallback;
import app.task.CommonDialog;
import app.task.PermissionsDialog;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.s_2;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase_Impl;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.ToastUtil;

import com.airbnb.lottie.i0_2;
import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.calralix.audio.data.response.CommonResponse;
import com.calralix.audio.data.response.ResponseCode;
import com.calralix.audio.ui.ModifyMailActivity;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.WebMsUsagePayActivity;

import d0.i2_2;
import d0.l2_2;
import d0.n2_2;
import d0.o2;
import d0.s0;
import d0.t_2;
import d0.u2_2;
import d0.x2_2;
import d0.y1_2;

import f3.w_2;

import app.chat2.CallTransSummaryViewModel;
import app.chat2.TaskStatus;
import app.chat2.UpdateResultListener;

import http.Call;
import http.HttpCallback;
import http.HttpResponse;

import j4.k_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import kotlin.jvm.internal.Intrinsics;

import app.task3.ActivityResultCallback;

import n6.l_2;

import org.apache.http.conn.ssl.SSLSocketFactory;

import app.config2.AppStateHolder;
import app.config2.AuthCallback;
import app.config2.AuthManager;
import app.config2.LicenseManagerHolder;
import app.config2.LicenseView;
import app.config2.ResultKey;
import app.config2.SdkInitManagerHolder;

import q.c1_2;
import q.f1_2;
import q.p0_2;
import q.y_2;

import app.ui.listeners.CallTransSummaryCallback;
import app.ui.listeners.MultiCallback;
import app.ui.listeners.MultiCallback3;

import w6.a0_2;
import w6.d0_2;

import app.bluetooth.device.LoginHolder;

import app.media.r1_2;
import app.media.x_2;

import y7.v_2;

import app.core2.q5;
import app.core2.RuntimePermissionRequest;
import app.core2.v5_2;

import app.core2.Logger;

import app.player.PlaybackPreparer;
import app.assistant.AiAuthHelper;
import app.assistant.AuthResultListener;
import app.assistant.ResultDispatcher;
import app.assistant.TaskCallback;
import app.assistant.TaskDispatcher;
import app.common.CallbackDispatcher;
import app.auth.SharedConstants;

/**
 * The implemented interfaces are the union of every role. Switch statements on kind in getRoot,
 * onConfirm, onFailure, onResponse and toString pick per-role behaviour, while most other methods
 * assume a single role without checking kind.
 */
public class MultiRoleHolder implements c6.f_2, HttpCallback, w_2, androidx.viewbinding.ViewBinding, LicenseView, AuthCallback, g0.d_2, k_2, DialogCallback, w6.z_2, y5.b_2 {

   /**
    * Set after the first upload connection has its hostname verifier and TLS socket factory
    * installed; being static, it stays set for every later connection and every instance.
    */
   public static boolean sslConfigured;
   /**
    * Set once the imprint path of uploadReport has registered its "iscfg" and "cfgfd" handlers, so
    * that registration runs only while the flag is unset.
    */
   public static boolean imprintCallbackSet;
   /**
    * Set once the non-imprint path has registered its own "cfgfd" handler; it is independent of
    * imprintCallbackSet, so each path registers its handler separately.
    */
   public static boolean configCallbackSet;
   /**
    * Role selector fixed at construction and read by the switch statements. Constructors that take
    * an explicit int accept any value, so the caller must pass one that matches the owner and
    * state objects supplied.
    */
   public final int kind;
   /**
    * owner and state carry the role's collaborators and their types differ per kind, for example a
    * Context for uploadReport, a HashMap of lock entries for kind 17 and a CameraCaptureSession
    * for kind 22.
    */
   public Object owner;
   public Object state;

   /**
    * General constructor taking the role's collaborators directly; note the parameter order is
    * owner, kind, state.
    */
   public MultiRoleHolder(Object owner, int kind, Object state) {
      this.kind = kind;
      this.owner = owner;
      this.state = state;
   }

   /**
    * Sets only the role; owner and state stay null and the flag argument is not stored.
    */
   public MultiRoleHolder(int kind, boolean flag) {
      this.kind = kind;
   }

   /**
    * state is left null, so this constructor only suits roles that never read state or that
    * null-check it, as uploadReport does with its RequestStats.
    */
   public MultiRoleHolder(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
      this.state = null;
   }

   /**
    * Same as the general constructor but ordered kind, state, owner; swapping the two objects
    * would make every later cast in the role fail.
    */
   public MultiRoleHolder(int kind, Object state, Object owner, boolean flag) {
      this.kind = kind;
      this.state = state;
      this.owner = owner;
   }

   /**
    * Work database role (kind 0): owner is the database that getWorkTags queries, and state is
    * built from the same database.
    */
   public MultiRoleHolder(WorkDatabase_Impl database) {
      this.kind = 0;
      this.owner = database;
      this.state = new lg.a_2(database, 9, false);
      new lg.h(database, 20);
   }

   /**
    * Kind 5: owner is a single frame-info object that fillParams overwrites on every call, and
    * state is the callback that unwrap returns.
    */
   public MultiRoleHolder(i0_2 callback) {
      this.kind = 5;
      this.owner = new f4.b_2();
      this.state = callback;
   }

   /**
    * Roles whose collaborators are built here rather than passed in; any kind not listed falls to
    * the default branch.
    */
   public MultiRoleHolder(int kind) {
      this.kind = kind;
      switch(this.kind) {
      // Both fields must be assigned before handleEvent runs, because it reads owner and state;
      // the initial operation state is published immediately.
      case 7:
         this.owner = new MutableLiveData();
         this.state = new q3.k_2();
         this.handleEvent(w_2.I0);
         return;
      // Camera quirk role: both fields hold the results of looking up two quirk classes through
      // i0.a_2.a.
      case 12:
         this.owner = (ImageCaptureFailedForSpecificCombinationQuirk)i0.a_2.a.b(ImageCaptureFailedForSpecificCombinationQuirk.class);
         this.state = (PreviewGreenTintQuirk)i0.a_2.a.b(PreviewGreenTintQuirk.class);
         return;
      // Keyed lock role used by releaseLock: owner maps each key to its lock entry, and state is
      // the pool that freed entries are returned to.
      case 17:
         this.owner = new HashMap();
         this.state = new b4.d_2(28);
         return;
      default:
         this.owner = new f4.b_2();
         this.state = null;
      }
   }

   /**
    * Camera capture-session role (kind 22), used by captureBurst2, setRepeatingBurst2 and
    * setRepeatingRequest2.
    */
   public MultiRoleHolder(CameraCaptureSession session, r.i_2 handler) {
      this.kind = 22;
      // Calling getClass on a null session throws NullPointerException here, so a missing session
      // fails at construction rather than at the first capture call.
      session.getClass();
      this.owner = session;
      this.state = handler;
   }

   /**
    * View binding role (kind 15): only the root layout and the edit text are kept, the three text
    * views are accepted but not stored, and getRoot returns the root.
    */
   public MultiRoleHolder(ConstraintLayout root, TextView textView, EditText editText, TextView secondTextView, TextView thirdTextView) {
      this.kind = 15;
      this.owner = root;
      this.state = editText;
   }

   /**
    * Kind 1 keeps the animator in state and leaves owner null.
    */
   public MultiRoleHolder(Animator animator) {
      this.kind = 1;
      this.owner = null;
      this.state = animator;
   }

   /**
    * Kind 21 keeps only a flag set to true; the executor argument is not stored and owner stays
    * null.
    */
   public MultiRoleHolder(f0.i_2 executor) {
      this.kind = 21;
      this.state = new AtomicBoolean(true);
   }

   /**
    * Kind 28 section-parsing role: state is the reader whose per-PID table c fills, and owner is a
    * scratch buffer over a four-byte array sized for one table entry.
    */
   public MultiRoleHolder(w6.b0_2 reader) {
      this.kind = 28;
      this.state = reader;
      this.owner = new m7.f_2(4, new byte[4]);
   }

   private void onCleared() {
   }

   private void onReset() {
   }

   /**
    * Encodes a bitmap resource to a file by unwrapping the BitmapDrawable held by the resource,
    * pairing its bitmap with owner in an s4.c_2 and delegating to the encoder in state, whose
    * boolean result is returned unchanged.
    */
   @Override
   public boolean A(Object data, File file, j4.h options) {
      l4.z_2 resource = (l4.z_2)data;
      return ((s4.b_2)this.state).A(new s4.c_2(((BitmapDrawable)resource.get()).getBitmap(), (m4.a_2)this.owner), file, options);
   }

   @Override
   public int F(j4.h options) {
      return 2;
   }

   /**
    * Persists the ID set in state as one comma-joined string under "invld_id" in the preferences
    * of the Context in owner; the method is synchronized on this holder while the string is built
    * and written.
    */
   public synchronized void saveInvalidIds() {
      // An empty set writes nothing, leaving any earlier stored value in place.
      if (!((HashSet)this.state).isEmpty()) {
         StringBuilder builder = new StringBuilder();

         for (String id : (HashSet<String>)this.state) {
            builder.append(id);
            builder.append(',');
         }

         // Drops the comma appended after the last ID: for the set {"a", "b"} the builder holds
         // "a,b," and becomes "a,b", with the order following HashSet iteration.
         builder.deleteCharAt(builder.length() - 1);
         // commit writes synchronously, and its boolean result is ignored.
         lf.AnalyticsPrefs.get((Context)this.owner).edit().putString("invld_id", builder.toString()).commit();
      }

   }

   /**
    * Loads every stored event for the transport context in state, attaches each event's metadata
    * and returns the list. The SQLiteDatabase arrives as value, and owner is the store whose field
    * supplies the row limit.
    */
   @Override
   public Object apply(Object value) {
      c6.h store = (c6.h)this.owner;
      w5.b_2 transportContext = (w5.b_2)this.state;
      SQLiteDatabase database = (SQLiteDatabase)value;
      t5.b_2 encoding = c6.h.e;
      store.getClass();
      ArrayList events = new ArrayList();
      // A null context id means the context has no row, so the events list stays empty.
      Long contextId = c6.h.f(database, transportContext);
      // The events query is capped through the limit argument taken from store.d.b, and each row
      // is added to events by the lg.c_2 row handler.
      if (contextId != null) {
         c6.h.D(database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, (String)null, (String)null, (String)null, String.valueOf(store.d.b)), new lg.c_2(store, events, transportContext));
      }

      HashMap metadata = new HashMap();
      // Builds an IN list of the loaded event ids: ids 4 and 7 give "event_id IN (4,7)", while no
      // events give "event_id IN ()", which SQLite accepts and which matches no rows.
      StringBuilder builder = new StringBuilder("event_id IN (");

      for(int i = 0; i < events.size(); i++) {
         builder.append(((c6.b_2)events.get(i)).a);
         if (i < events.size() - 1) {
            builder.append(',');
         }
      }

      builder.append(')');
      // metadata maps each event id to the set of its name/value entries, filled by the c6.d_2 row
      // handler.
      c6.h.D(database.query("event_metadata", new String[]{"event_id", "name", "value"}, builder.toString(), (String[])null, (String)null, (String)null, (String)null), new c6.d_2(metadata));
      ListIterator iterator = events.listIterator();

      // Rebuilding through the list iterator keeps the original event order, and events without
      // metadata are left as they were.
      while(iterator.hasNext()) {
         c6.b_2 event = (c6.b_2)iterator.next();
         long eventId = event.a;
         if (metadata.containsKey(eventId)) {
            // A builder obtained from the event's c field receives each metadata name and value,
            // and its result replaces the event with the same id and context.
            c1_2 eventBuilder = event.c.c();

            for (c6.g entry : (Set<c6.g>)metadata.get(eventId)) {
               eventBuilder.c(entry.a, entry.b);
            }

            w5.b_2 eventContext = event.b;
            w5.a_2 updatedEvent = eventBuilder.f();
            iterator.set(new c6.b_2(eventId, eventContext, updatedEvent));
         }
      }

      return events;
   }

   @Override
   public void b(v_2 timestampAdjuster, l_2 extractorOutput, d0_2 idGenerator) {
   }

   /**
    * Parses one table section from sectionData and registers a reader in reader.g for every PID
    * listed in it that does not have one yet.
    */
   @Override
   public void c(e5.b_2 sectionData) {
      w6.b0_2 reader = (w6.b0_2)this.state;
      SparseArray readers = reader.g;
      m7.f_2 scratch = (m7.f_2)this.owner;
      // Nothing happens unless the first value read is 0 and the next one has bit 128 set.
      if (sectionData.q() == 0) {
         if ((sectionData.q() & 128) != 0) {
            sectionData.B(6);
            // programCount is sectionData.b() divided by four with the remainder dropped, so 14
            // gives 3; each entry is copied into the four-byte scratch buffer before its fields
            // are read.
            int programCount = sectionData.b() / 4;

            for(int i = 0; i < programCount; ++i) {
               sectionData.e(0, 4, scratch.b);
               scratch.n(0);
               int programNumber = scratch.h(16);
               scratch.q(3);
               // An entry whose program number is 0 is skipped without creating a reader.
               if (programNumber == 0) {
                  scratch.q(13);
               } else {
                  int pid = scratch.h(13);
                  // A PID that already has a reader keeps it, so duplicate entries add nothing,
                  // and reader.m counts only newly added readers.
                  if (readers.get(pid) == null) {
                     readers.put(pid, new a0_2(new s_2(reader, pid)));
                     ++reader.m;
                  }
               }
            }

            // Unless reader.a is 2, the reader at key 0 is removed once the section is handled.
            if (reader.a != 2) {
               readers.remove(0);
            }
         }
      }

   }

   /**
    * Posts body over HTTPS to path on each candidate host in turn and returns the first accepted
    * response, or null when every host fails. owner must be a Context, and state is an optional
    * RequestStats whose timing and counters are updated per attempt. updateLastSuccess decides
    * whether a success records its start time as lastRequest, and imprintRequest chooses which
    * response handlers get registered.
    */
   public byte[] uploadReport(String path, boolean updateLastSuccess, boolean imprintRequest, byte[] body) {
      // The first pair is reset from the second pair as it stood before this call's overseas
      // overrides below; any stored domain_p or domain_s value, decoded with jf.a_2.a, then
      // replaces it.
      v6_2.a = v6_2.c;
      v6_2.b = v6_2.d;
      Context context = (Context)this.owner;
      String domainPrimary = cf.a_2.g(context, "domain_p", "");
      String domainSecondary = cf.a_2.g(context, "domain_s", "");
      if (!TextUtils.isEmpty(domainPrimary)) {
         v6_2.a = jf.a_2.a(domainPrimary);
      }

      if (!TextUtils.isEmpty(domainSecondary)) {
         v6_2.b = jf.a_2.a(domainSecondary);
      }

      String overseaPrimary = cf.a_2.g(context, "oversea_domain_p", "");
      String overseaSecondary = cf.a_2.g(context, "oversea_domain_s", "");
      if (!TextUtils.isEmpty(overseaPrimary)) {
         v6_2.c = jf.a_2.a(overseaPrimary);
      }

      if (!TextUtils.isEmpty(overseaSecondary)) {
         v6_2.d = jf.a_2.a(overseaSecondary);
      }

      // Hosts default to the overseas pair and switch to the other pair only when hf.c_2.e starts
      // with "460" or "461"; either way there are at most two attempts.
      hf.a_2.a = new String[]{v6_2.c, v6_2.d};
      if (!TextUtils.isEmpty(hf.c_2.e) && (hf.c_2.e.startsWith("460") || hf.c_2.e.startsWith("461"))) {
         hf.a_2.a = new String[]{v6_2.a, v6_2.b};
      }

      int index = 0;
      byte[] response = null;

      // Try each host in turn until one returns a response.
      while(true) {
         String[] hosts = hf.a_2.a;
         // After every host has failed, the loop returns the last received value, which is null.
         if (index >= hosts.length) {
            return response;
         }

         String host = hosts[index];
         // Handler registration sits inside the loop but is guarded by the static flags, so it
         // happens before the first request of the process and is skipped on later hosts and later
         // calls.
         if (imprintRequest) {
            if (!imprintCallbackSet) {
               nf.AnalyticsLog.debug("MobclickRT", "--->>> 注册零号报文 imprint 应答处理回调。");
               kf.b_2 imprintDispatcher = kf.b_2.i(context);
               lf.h imprintHandler = new lf.h(this);
               imprintDispatcher.getClass();
               kf.b_2.k("iscfg", imprintHandler);
               kf.b_2 configDispatcher = kf.b_2.i(context);
               lf.g configHandler = new lf.g(this, 1);
               configDispatcher.getClass();
               kf.b_2.j("cfgfd", configHandler);
               imprintCallbackSet = true;
            }
         } else if (!configCallbackSet) {
            kf.b_2 configDispatcher = kf.b_2.i(context);
            lf.g configHandler = new lf.g(this, 0);
            configDispatcher.getClass();
            kf.b_2.j("cfgfd", configHandler);
            configCallbackSet = true;
         }

         // The URL joins the host, as returned by tf.a_2.c, and path with File.separator, which is
         // "/" on Android.
         String url = tf.a_2.b(tf.a_2.c(host), File.separator, path);
         nf.AnalyticsLog.info("MobclickRT", "[有状态] 上报url: " + url);
         HttpsURLConnection connection = null;
         OutputStream outputStream = null;
         byte[] received = null;

         try {
            // lastRequestTime is stamped before the connection opens, so the spent time measured
            // after connect covers opening, writing the body and connecting.
            analytics.stats.RequestStats stats = (analytics.stats.RequestStats)this.state;
            if (stats != null) {
               stats.lastRequestTime = System.currentTimeMillis();
            }

            connection = (HttpsURLConnection)(new URL(url)).openConnection();
            // Because sslConfigured is static, this branch runs for one connection per process.
            if (!sslConfigured) {
               connection.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
               SSLContext sslContext = SSLContext.getInstance("TLS");
               sslContext.init(null, null, new SecureRandom());
               connection.setSSLSocketFactory(sslContext.getSocketFactory());
               sslConfigured = true;
            }

            connection.setRequestProperty("X-Umeng-UTC", String.valueOf(System.currentTimeMillis()));
            lf.f_2.m(context);
            lf.f_2 sdkInfo = lf.f_2.a;
            connection.setRequestProperty("X-Umeng-Sdk", (String)sdkInfo.b);
            lf.f_2.m(context);
            connection.setRequestProperty("Content-Type", (String)sdkInfo.c);
            connection.setRequestProperty("Msg-Type", "envelope/json");
            connection.setRequestProperty("X-Umeng-Pro-Ver", "1.0.0");
            connection.setRequestProperty("SM-IMP", "1");
            connection.setRequestProperty("User-Agent", jf.a_2.j());
            // Both connect and read give up after 30 seconds.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            outputStream = connection.getOutputStream();
            outputStream.write(body);
            outputStream.flush();
            connection.connect();
            analytics.stats.RequestStats timing = (analytics.stats.RequestStats)this.state;
            if (timing != null) {
               // Stored as an int millisecond count; a request started at 1000 and finished at
               // 2500 stores 1500.
               timing.lastRequestSpentMs = (int)(System.currentTimeMillis() - timing.lastRequestTime);
            }

            int responseCode = connection.getResponseCode();
            String contentType = connection.getHeaderField("Content-Type");
            // An attempt counts only with status 200 and a Content-Type of application/thrift,
            // compared ignoring case; anything else leaves received null, and the host counts as
            // failed.
            boolean isThrift = !TextUtils.isEmpty(contentType) && contentType.equalsIgnoreCase("application/thrift");
            if (responseCode == 200 && isThrift) {
               InputStream inputStream = connection.getInputStream();

               try {
                  received = jf.b_2.d(inputStream);
               } finally {
                  jf.b_2.e(inputStream);
               }
            }
         } catch (Throwable e) {
            received = null;
         }

         // Cleanup runs outside the try for both successful and failed attempts. A failing output
         // close is reported through ef.a_2.a, while an IOException from closing the input stream
         // is ignored.
         if (outputStream != null) {
            try {
               outputStream.close();
            } catch (Exception e) {
               ef.a_2.a(context, e);
            }
         }

         if (connection != null) {
            try {
               connection.getInputStream().close();
            } catch (IOException e) {
            }

            connection.disconnect();
         }

         response = received;
         if (response != null) {
            analytics.stats.RequestStats stats = (analytics.stats.RequestStats)this.state;
            if (stats != null) {
               ++stats.successCount;
               // lastRequest takes the start time of the successful attempt only when the caller
               // asks for it.
               if (updateLastSuccess) {
                  stats.lastRequest = stats.lastRequestTime;
               }
            }

            return response;
         }

         // Each failing host adds one to failedCount, so two failing hosts add two.
         analytics.stats.RequestStats stats = (analytics.stats.RequestStats)this.state;
         if (stats != null) {
            ++stats.failedCount;
         }

         ++index;
      }
   }

   /**
    * Licence activation succeeded: the licence view in owner is told first, then the default
    * handler is registered through the static AuthManager call.
    */
   @Override
   public void onSuccess() {
      ((LicenseView)this.owner).onActivated();
      ((AuthManager)this.state).getClass();
      AuthManager.registerDefaultHandler();
   }

   /**
    * Authorization was rejected: the loading dialog is hidden before the error dialog is
    * configured, and the dialog's confirm action is a CallbackDispatcher of kind 28 over the
    * helper.
    */
   @Override
   public void onInvalid() {
      AiAuthHelper helper = (AiAuthHelper)this.state;
      helper.hideLoadingDialog();
      FragmentActivity activity = helper.hostActivity;
      CommonDialog dialog = helper.authErrorDialog;
      // The dialog is configured and shown only when it is not already added. authPending is set only here,
      // not in onRefresh, whose dialog is otherwise the same.
      if (!dialog.isAdded()) {
         helper.authPending = true;
         dialog.iconRes = 0;
         dialog.setCancelable(false);
         dialog.showCancel = true;
         dialog.title = activity.getString(R.string.ysai_feature_not_enabled);
         dialog.message = activity.getString(R.string.ysai_auth_code_tip);
         dialog.okText = activity.getString(R.string.ysai_scanning);
         dialog.confirmListener = new CallbackDispatcher(28, helper);
         dialog.show(activity.getSupportFragmentManager(), "AiAuthHelper");
      }

   }

   /**
    * Computes stream specs for a camera: specs already held by attached use cases are kept, and
    * new use cases get specs chosen from the camera's supported combination table held in state.
    * It returns all specs, with suggested ones replacing existing entries for the same use case,
    * plus the frame-rate value from the combination; with no new use cases that value is
    * Integer.MAX_VALUE.
    */
   public h0.j_2 buildCameraConfigs(int cameraMode, d0.z_2 cameraInfoInternal, ArrayList newUseCases, ArrayList attachedUseCases, t_2 cameraConfig, Range targetFrameRate, boolean flag) {
      Intrinsics.checkNotNullParameter(cameraInfoInternal, "cameraInfoInternal");
      Intrinsics.checkNotNullParameter(cameraConfig, "cameraConfig");
      Intrinsics.checkNotNullParameter(targetFrameRate, "targetFrameRate");
      ArrayList surfaceInfos = new ArrayList();
      String cameraId = cameraInfoInternal.d();
      Intrinsics.checkNotNullExpressionValue(cameraId, "getCameraId(...)");
      Map existingSpecs = new LinkedHashMap();
      Map surfaceInfoToUseCase = new LinkedHashMap();
      int attachedCount = attachedUseCases.size();
      int attachedIndex = 0;

      // Every attached use case must already carry a stream spec with a resolution; a missing one
      // throws IllegalArgumentException before any new spec is computed.
      while(attachedIndex < attachedCount) {
         Object item = attachedUseCases.get(attachedIndex);
         attachedIndex++;
         r1_2 useCase = (r1_2)item;
         d0.k_2 streamSpec = useCase.h;
         if (streamSpec == null) {
            throw new IllegalArgumentException("Attached stream spec cannot be null for already attached use cases.");
         }

         // state must hold the combination table; null throws IllegalStateException.
         q.d0_2 combinations = (q.d0_2)this.state;
         if (combinations == null) {
            throw new IllegalStateException("Required value was null.");
         }

         int imageFormat = useCase.g_2.n();
         d0.k_2 currentSpec = useCase.h;
         Size resolution;
         if (currentSpec != null) {
            resolution = currentSpec.a;
         } else {
            resolution = null;
         }

         if (resolution == null) {
            throw new IllegalArgumentException("Attached surface resolution cannot be null for already attached use cases.");
         }

         i2_2 configSource = useCase.g_2.r();
         f1_2 combination = (f1_2)combinations.b.get(cameraId);
         boolean hasCombination = combination != null;
         // q5.a receives the message and whether the camera id was found in the table;
         // combination.l then supplies the size definition for the image format.
         q5.a("No such camera id in supported combination list: ".concat(cameraId), hasCombination);
         d0.l_2 sizeDefinition = combination.l(imageFormat);
         i2_2 defaultConfigSource = n2_2.e;
         n2_2 surfaceConfig = y8.d0_2.c(imageFormat, resolution, sizeDefinition, cameraMode, l2_2.CAPTURE_SESSION_TABLES, configSource);
         int format = useCase.g_2.n();
         d0.k_2 attachedSpec = useCase.h;
         Size attachedSize;
         if (attachedSpec != null) {
            attachedSize = attachedSpec.a;
         } else {
            attachedSize = null;
         }

         Intrinsics.checkNotNull(attachedSize);
         x_2 dynamicRange = streamSpec.c;
         ArrayList captureTypes = p0.d_2.H(useCase);
         s0 implementationOptions = streamSpec.f;
         // The session type defaults to 0 and the frame range to d0.k_2.h when the use-case config
         // sets neither; a config whose range lookup yields null throws.
         int sessionType = (Integer)useCase.g_2.g(u2_2.x0, 0);
         y1_2 useCaseConfig = useCase.g_2;
         Range defaultFrameRange = d0.k_2.h;
         Range frameRange = (Range)useCaseConfig.g(u2_2.y0, defaultFrameRange);
         if (frameRange == null) {
            throw new IllegalArgumentException("Required value was null.");
         }

         Boolean strictFrameRate = (Boolean)useCase.g_2.g(u2_2.z0, Boolean.FALSE);
         Objects.requireNonNull(strictFrameRate);
         boolean isStrictFrameRate = strictFrameRate;
         // Each attached surface is recorded twice: as a surface info keyed back to its use case,
         // so specs returned for it can be mapped back, and as the use case's current spec.
         d0.e_2 surfaceInfo = new d0.e_2(surfaceConfig, format, attachedSize, dynamicRange, captureTypes, implementationOptions, sessionType, frameRange, isStrictFrameRate);
         surfaceInfos.add(surfaceInfo);
         surfaceInfoToUseCase.put(surfaceInfo, useCase);
         existingSpecs.put(useCase, streamSpec);
      }

      // The pair only bundles the two maps: first holds the existing specs and second the
      // surface-info-to-use-case lookup.
      Pair pair = new Pair(existingSpecs, surfaceInfoToUseCase);
      Object second = pair.second;
      Intrinsics.checkNotNullExpressionValue(second, "second");
      Map attachedInfoToUseCase = (Map)second;
      // Config pairs are built from the new use cases, the camera config's t_2.a0 value (x2_2.a
      // when unset), owner and the target frame rate; each new use case needs an entry here or the
      // loop below throws.
      HashMap configPairs = h0.g.w(newUseCases, (x2_2)cameraConfig.g(t_2.a0, x2_2.a), (q.g0_2)this.owner, targetFrameRate);
      String newCameraId = cameraInfoInternal.d();
      Intrinsics.checkNotNullExpressionValue(newCameraId, "getCameraId(...)");
      Map suggestedSpecs = new LinkedHashMap();
      int maxFrameRate;
      if (!newUseCases.isEmpty()) {
         LinkedHashMap configToUseCase = new LinkedHashMap();
         LinkedHashMap configToSizes = new LinkedHashMap();
         Rect sensorRect = null;

         // If the camera info throws NullPointerException for the sensor rectangle, sensorSize
         // stays null and the size resolver is built without it.
         try {
            sensorRect = cameraInfoInternal.f();
         } catch (NullPointerException e) {
         }

         Size sensorSize = sensorRect != null ? e0.f_2.f(sensorRect) : null;
         f1.g sizeResolver = new f1.g(cameraInfoInternal, sensorSize);
         int newCount = newUseCases.size();
         int newIndex = 0;
         // Set when any merged config's v() returns 2.
         boolean hasVideoCapture = false;

         while(newIndex < newCount) {
            Object item = newUseCases.get(newIndex);
            newIndex++;
            r1_2 useCase = (r1_2)item;
            Object configPair = configPairs.get(useCase);
            if (configPair == null) {
               throw new IllegalArgumentException("Required value was null.");
            }

            h0.f_2 configs = (h0.f_2)configPair;
            u2_2 mergedConfig = useCase.n(cameraInfoInternal, configs.a, configs.b);
            Intrinsics.checkNotNullExpressionValue(mergedConfig, "mergeConfigs(...)");
            // Both maps are keyed by the merged config, so combination.j reports specs per config,
            // and the loop further down maps them back to use cases through configToUseCase.
            configToUseCase.put(mergedConfig, useCase);
            configToSizes.put(mergedConfig, sizeResolver.b(mergedConfig));
            if (mergedConfig.v() == 2) {
               hasVideoCapture = true;
            }
         }

         q.d0_2 combinations = (q.d0_2)this.state;
         if (combinations == null) {
            throw new IllegalStateException("Required value was null.");
         }

         Set attachedInfos = attachedInfoToUseCase.keySet();
         ArrayList attachedInfoList = new ArrayList(attachedInfos);
         int useCaseCount = newUseCases.size();
         int checkIndex = 0;
         boolean hasMatch;

         // hasMatch becomes true as soon as one new use case passes h0.g.A, and the loop stops
         // there.
         while(true) {
            if (checkIndex >= useCaseCount) {
               hasMatch = false;
               break;
            }

            Object item = newUseCases.get(checkIndex);
            checkIndex++;
            if (h0.g.A((r1_2)item)) {
               hasMatch = true;
               break;
            }
         }

         // q5.a receives the message and whether any sizes were gathered; configToSizes has one
         // entry per distinct merged config.
         q5.a("No new use cases to be bound.", !configToSizes.isEmpty());
         f1_2 combination = (f1_2)combinations.b.get(newCameraId);
         boolean hasCombination = combination != null;
         q5.a("No such camera id in supported combination list: ".concat(newCameraId), hasCombination);
         // The result carries specs for the new configs, specs for the attached surface infos and
         // the frame-rate value chosen with them.
         o2 result = combination.j(cameraMode, attachedInfoList, configToSizes, hasVideoCapture, hasMatch, flag);
         HashMap newSpecs = result.a;
         HashMap attachedSpecs = result.b;
         maxFrameRate = result.c;

         // Every new config must have a spec in the result; a missing one throws
         // IllegalArgumentException.
         for (Map.Entry entry : (Set<Map.Entry>)configToUseCase.entrySet()) {
            Object useCase = entry.getValue();
            Object spec = newSpecs.get(entry.getKey());
            if (spec == null) {
               throw new IllegalArgumentException("Required value was null.");
            }

            suggestedSpecs.put(useCase, spec);
         }

         // Attached specs whose surface info is known are added as well, so a new spec for an
         // attached use case replaces its existing one in the merge below.
         for (Map.Entry entry : (Set<Map.Entry>)attachedSpecs.entrySet()) {
            if (attachedInfoToUseCase.containsKey(entry.getKey())) {
               Object useCase = attachedInfoToUseCase.get(entry.getKey());
               if (useCase == null) {
                  throw new IllegalArgumentException("Required value was null.");
               }

               suggestedSpecs.put(useCase, entry.getValue());
            }
         }
      } else {
         maxFrameRate = Integer.MAX_VALUE;
      }

      Object first = pair.first;
      Intrinsics.checkNotNullExpressionValue(first, "first");
      Map existing = (Map)first;
      // Existing specs are copied first and suggested specs put afterwards, so on a shared use
      // case the suggested spec wins, while insertion order keeps attached use cases first.
      AbstractMap allSpecs = new LinkedHashMap(existing);
      allSpecs.putAll(suggestedSpecs);
      return new h0.j_2(allSpecs, maxFrameRate);
   }

   /**
    * Builds an x5.d_2 from the Context in owner's field a and the clock supplied by the provider
    * in state; each call builds a new instance.
    */
   @Override
   public Object get() {
      Context context = (Context)((of.b_2)this.owner).a;
      Object clock = ((MultiCallback3)this.state).get();
      return new x5.d_2(context, (lg.e_2)clock);
   }

   /**
    * Every kind returns owner as the root, so owner must be a ConstraintLayout whichever branch
    * runs.
    */
   @Override
   public View getRoot() {
      switch(this.kind) {
      case 15:
         return (View)((ConstraintLayout)this.owner);
      case 16:
         return (View)((ConstraintLayout)this.owner);
      default:
         return (View)((ConstraintLayout)this.owner);
      }
   }

   /**
    * Confirm on a permission explanation: kind 26 asks SettingsActivity for the camera permission
    * with an Intent as owner, and every other kind asks WebMsUsagePayActivity for storage write
    * permission with a String as owner.
    */
   @Override
   public void onConfirm() {
      switch(this.kind) {
      case 26:
         SettingsActivity settingsActivity = (SettingsActivity)this.state;
         String cameraPrompt = settingsActivity.getString(R.string.ysai_camera_permission_prompt);
         PermissionsDialog cameraDialog = settingsActivity.permissionDialog;
         // The hint dialog is shown only when it is not already added, but the permission request
         // below is issued either way.
         if (!cameraDialog.isAdded()) {
            cameraDialog.title = settingsActivity.getString(R.string.ysai_permission_hint);
            cameraDialog.message = cameraPrompt;
            cameraDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.className);
         }

         // The TaskDispatcher gets kind 17 with the Intent here and kind 20 with the String on the
         // other path, so owner is passed on to the permission result handler.
         RuntimePermissionRequest.with(settingsActivity).permission("android.permission.CAMERA").request(new TaskDispatcher(this, 17, (Intent)this.owner));
         break;
      default:
         WebMsUsagePayActivity payActivity = (WebMsUsagePayActivity)this.state;
         String storagePrompt = payActivity.getString(R.string.ysai_storage_permission_write_prompt);
         PermissionsDialog storageDialog = payActivity.webViewState;
         if (!storageDialog.isAdded()) {
            storageDialog.title = payActivity.getString(R.string.ysai_permission_hint);
            storageDialog.message = storagePrompt;
            storageDialog.show(payActivity.getSupportFragmentManager(), payActivity.className);
         }

         RuntimePermissionRequest.with(payActivity).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new TaskDispatcher(this, 20, (String)this.owner));
      }

   }

   /**
    * Runs a burst on the session in owner, wrapping callback with executor in a q.k_2 and passing
    * the handler field a of the r.i_2 in state; the session's sequence id is returned.
    */
   public int captureBurst2(List requests, f0.i_2 executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
      q.k_2 wrapper = new q.k_2(executor, callback);
      r.i_2 handler = (r.i_2)this.state;
      return ((CameraCaptureSession)this.owner).captureBurst(requests, wrapper, handler.a);
   }

   /**
    * Authorization error: the loading dialog is hidden first, then AiAuthHelper.showAuthFailure
    * reports the code and message.
    */
   @Override
   public void onError3(int code, String message) {
      AiAuthHelper helper = (AiAuthHelper)this.state;
      helper.hideLoadingDialog();
      AiAuthHelper.showAuthFailure(helper, code, message);
   }

   /**
    * Returns the distinct tags stored for workSpecId in the work database held in owner.
    */
   public ArrayList getWorkTags(String workSpecId) {
      RoomDatabase database = (WorkDatabase_Impl)this.owner;
      androidx.room.t_2 query = androidx.room.t_2.a(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
      // A null id binds SQL NULL, and because "work_spec_id=NULL" is never true in SQL, the result
      // is then an empty list.
      if (workSpecId == null) {
         query.Q(1);
      } else {
         query.l(1, workSpecId);
      }

      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, query, false);

      ArrayList tags;
      try {
         tags = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            // A null tag column is kept as a null list element rather than dropped.
            tags.add(cursor.isNull(0) ? null : cursor.getString(0));
         }
      } finally {
         cursor.close();
         query.g();
      }

      return tags;
   }

   /**
    * Same dialog as onInvalid, except that authPending is left unchanged and the confirm action is
    * a TaskCallback of kind 1.
    */
   @Override
   public void onRefresh() {
      AiAuthHelper helper = (AiAuthHelper)this.state;
      helper.hideLoadingDialog();
      FragmentActivity activity = helper.hostActivity;
      CommonDialog dialog = helper.authErrorDialog;
      if (!dialog.isAdded()) {
         dialog.iconRes = 0;
         dialog.setCancelable(false);
         dialog.showCancel = true;
         dialog.title = activity.getString(R.string.ysai_feature_not_enabled);
         dialog.message = activity.getString(R.string.ysai_auth_code_tip);
         dialog.okText = activity.getString(R.string.ysai_scanning);
         dialog.confirmListener = new TaskCallback(helper, 1);
         dialog.show(activity.getSupportFragmentManager(), "AiAuthHelper");
      }

   }

   /**
    * Licence activation on the helper side: app settings are loaded first, then SDK initialisation
    * starts, and its result reaches a ResultDispatcher built from the helper in state and the
    * request callback in owner.
    */
   @Override
   public void onActivated() {
      AiAuthHelper helper = (AiAuthHelper)this.state;
      ActivityResultCallback request = (ActivityResultCallback)this.owner;
      Type resultType = AuthManager.LICENSE_LIST_TYPE;
      LicenseManagerHolder.manager.getClass();
      AppStateHolder.state.loadSettings();
      SdkInitManagerHolder.sdkInitManager.initSdk(new ResultDispatcher(helper, request));
   }

   /**
    * Ignores frameInfo and returns the callback held in state.
    */
   public Object unwrap(f4.b_2 frameInfo) {
      return (i0_2)this.state;
   }

   /**
    * Copies the seven keyframe values into the single frame-info object in owner and passes it to
    * unwrap; because the object is reused, each call overwrites the values from the previous call.
    */
   public Object fillParams(float startFrame, float endFrame, Object startValue, Object endValue, float linearProgress, float interpolatedProgress, float overallProgress) {
      f4.b_2 frameInfo = (f4.b_2)this.owner;
      frameInfo.a = startFrame;
      frameInfo.b = endFrame;
      frameInfo.c = startValue;
      frameInfo.d = endValue;
      frameInfo.e = linearProgress;
      frameInfo.f = interpolatedProgress;
      frameInfo.g = overallProgress;
      return this.unwrap(frameInfo);
   }

   /**
    * Cancellation takes no action for any kind.
    */
   @Override
   public void onCancel() {
      int currentKind = this.kind;
   }

   @Override
   public void onFail(int code, String message) {
      // Kind 19 hands the refusal to the licence view it holds; kind 18 (AiAuthHelper.requestAuth) is that view itself.
      ((LicenseView)(this.kind == 18 ? this : this.owner)).onError3(code, message);
   }

   /**
    * Completion of a camera close request: the finished request in owner is removed from the
    * pending set p of the camera in state, and the device is closed once no request remains and
    * the camera's state allows it.
    */
   @Override
   public void onSuccess(Object result) {
      Void ignored = (Void)result;
      ((y_2)this.state).p.remove((p0_2)this.owner);
      int cameraState = q.w_2.l(((y_2)this.state).L);
      // States 1 and 5 go straight to the close check; state 6 always, and state 7 only when k is
      // non-zero, log a reopen check first; every other state returns with the device left open.
      if (cameraState != 1 && cameraState != 5) {
         if (cameraState != 6 && (cameraState != 7 || ((y_2)this.state).k == 0)) {
            return;
         }

         ((y_2)this.state).v("Camera reopen required. Checking if the current camera can be closed safely.", (Throwable)null);
      }

      if (((y_2)this.state).p.isEmpty()) {
         y_2 camera = (y_2)this.state;
         // j is cleared after closing, so a later completion does not close the same device twice.
         if (camera.j != null) {
            camera.v("closing camera", (Throwable)null);
            ((y_2)this.state).j.close();
            ((y_2)this.state).j = null;
         }
      }

   }

   /**
    * Kinds 6, 8 and 9 report the failure to their own listener; every other kind hands the call,
    * the owner callback and the error to the executor in state as an androidx.emoji2.text.l_2 task
    * of type 15.
    */
   @Override
   public void onFailure(Call call, Throwable error) {
      switch(this.kind) {
      case 6:
         Logger.info("UserViewModel", "editEmail " + error);
         ((PlaybackPreparer)this.owner).onModifyFailed(error);
         break;
      // The mind-map state is set to FAILED before the callback shows the message.
      case 8:
         e1.b_2.v(error, new StringBuilder("mindMapSummaryIfly onFailure "), "CallTransSummaryViewModel");
         ((CallTransSummaryViewModel)this.state).getMindMapState().postValue(TaskStatus.FAILED);
         ((CallTransSummaryCallback)this.owner).showSummary("mindMapSummaryIfly onFailure");
         break;
      case 9:
         FileLogger.info("UserViewModel", "editPhone " + error);
         ((UpdateResultListener)this.owner).onFailure();
         break;
      default:
         Executor executor = ((hk.k_2)this.state).a;
         HttpCallback callback = (HttpCallback)this.owner;
         executor.execute(new androidx.emoji2.text.l_2(call, callback, error, 15));
      }

   }

   @Override
   public void onResponse(Call call, HttpResponse response) {
      // Same split as onFailure(): kinds 6, 8 and 9 are handled here, and the others are forwarded through
      // the executor.
      switch(this.kind) {
      case 6:
         // Kind 6 email change: the progress view is dismissed. On error code 0 the email from
         // emailListener.owner is stored in the activity's user info, saved through
         // LoginHolder.requestManager and a success result is shown; any other code is turned into
         // text by ResponseCode.getCodeString.
         PlaybackPreparer emailListener = (PlaybackPreparer)this.owner;
         Logger.info("UserViewModel", "editEmail " + response);
         CommonResponse emailResponse = (CommonResponse)response.body;
         // A missing body is reported to onModifyFailed as a NullPointerException, so the else
         // branch always works with a non-null response.
         if (emailResponse == null) {
            emailListener.onModifyFailed(new NullPointerException("response is null"));
         } else {
            emailListener.getClass();
            ModifyMailActivity activity = (ModifyMailActivity)emailListener.target;
            activity.progressHelper.dismiss();
            int errorCode;
            if (emailResponse == null) {
               errorCode = -999;
            } else {
               errorCode = emailResponse.getErrorCode();
            }

            String message;
            if (emailResponse == null) {
               message = "";
            } else {
               message = emailResponse.getMessage();
            }

            if (errorCode == 0) {
               activity.userInfo.setEmail((String)emailListener.owner);
               LoginHolder.requestManager.N(activity.userInfo);
               activity.showResult(true, activity.getString(R.string.wk_modification_successful), new MultiCallback(17, emailListener));
            } else {
               activity.showResult(false, ResponseCode.getCodeString(activity, errorCode, message), null);
            }

            // The code is read again to log the outcome and, on success, to also set the email on
            // the object returned by requestManager.p().
            if (emailResponse.getErrorCode() == 0) {
               Logger.info("UserViewModel", "editEmail SUCCESS " + emailResponse.getMessage());
               LoginHolder.requestManager.p().setEmail((String)emailListener.owner);
            } else {
               Logger.error("UserViewModel", "editEmail error " + emailResponse.getMessage());
            }
         }
         break;
      case 8:
         CallTransSummaryCallback summaryCallback = (CallTransSummaryCallback)this.owner;
         CallTransSummaryViewModel viewModel = (CallTransSummaryViewModel)this.state;
         // Kind 8 mind-map request: an unsuccessful HTTP status, a missing body or a missing task
         // id each post FAILED and show a message, while a task id posts PROCESSING and starts
         // polling.
         boolean successful = response.raw.isSuccessful();
         TaskStatus failed = TaskStatus.FAILED;
         if (!successful) {
            FileLogger.error("CallTransSummaryViewModel", "mindMapSummaryIfly response error");
            viewModel.getMindMapState().postValue(failed);
            summaryCallback.showSummary("mindMapSummaryIfly response error");
         } else {
            IflySummaryResponse summaryResponse = (IflySummaryResponse)response.body;
            if (summaryResponse != null && summaryResponse.getData() != null) {
               FileLogger.info("CallTransSummaryViewModel", "mindMapSummaryIfly response " + summaryResponse);
               String taskId = (String)summaryResponse.getData();
               if (taskId == null) {
                  FileLogger.error("CallTransSummaryViewModel", "mindMapSummaryIfly taskId error");
                  viewModel.getMindMapState().postValue(failed);
                  summaryCallback.showSummary("mindMapSummaryIfly taskId error");
               } else {
                  viewModel.mindMapTaskId = taskId;
                  // The task id is also saved under "mind_map_task_id_" plus the call id, so call
                  // id 42 gives the key "mind_map_task_id_42", before polling starts.
                  r_2.o().A("mind_map_task_id_" + viewModel.callId, taskId);
                  viewModel.getMindMapState().postValue(TaskStatus.PROCESSING);
                  viewModel.startMindMapPolling();
               }
            } else {
               FileLogger.error("CallTransSummaryViewModel", "mindMapSummaryIfly commonResponse error");
               // Code 20003 shows the record-too-short text instead of the generic error message.
               if (summaryResponse != null && 20003 == summaryResponse.getCode()) {
                  viewModel.getMindMapState().postValue(failed);
                  summaryCallback.showSummary(AppUtils.appContext.getString(R.string.ysai_record_too_short));
               } else {
                  viewModel.getMindMapState().postValue(failed);
                  summaryCallback.showSummary("mindMapSummaryIfly commonResponse error");
               }
            }
         }
         break;
      case 9:
         // Kind 9 phone change: any non-null body goes to onSuccess whatever its error code, but
         // the stored user name, taken from state as a String, changes only on code 0.
         UpdateResultListener phoneListener = (UpdateResultListener)this.owner;
         FileLogger.info("UserViewModel", "editPhone " + response);
         com.selviro.ai.data.response.CommonResponse phoneResponse = (com.selviro.ai.data.response.CommonResponse)response.body;
         if (phoneResponse == null) {
            phoneListener.onFailure();
         } else {
            phoneListener.onSuccess(phoneResponse);
            if (phoneResponse.getErrorCode() == 0) {
               FileLogger.info("UserViewModel", "editPhone SUCCESS " + phoneResponse.getMessage());
               ResultKey.second.q().setUserName((String)this.state);
            } else {
               FileLogger.error("UserViewModel", "editPhone error " + phoneResponse.getMessage());
            }
         }
         break;
      // Forwarded as task type 14, the counterpart of type 15 used for failures in onFailure.
      default:
         Executor executor = ((hk.k_2)this.state).a;
         HttpCallback callback = (HttpCallback)this.owner;
         executor.execute(new androidx.emoji2.text.l_2(call, callback, response, 14));
      }

   }

   /**
    * Dismissal of the auth dialog: when ResultKey.second.b is false the user is asked to log in,
    * otherwise AuthPayActivity is started with four device extras from the shared AuthManager.
    * Both paths then call onCancel on the helper's listener when one is set.
    */
   @Override
   public void onDismiss() {
      AiAuthHelper helper = (AiAuthHelper)this.state;
      helper.hideLoadingDialog();
      Context context = helper.hostActivity;
      if (!ResultKey.second.b) {
         ToastUtil.show(context, context.getString(R.string.ysai_please_log_in));
         AuthResultListener listener = (AuthResultListener) helper.callback;
         if (listener != null) {
            listener.onCancel();
         }
      } else {
         // The context is the host activity, so the intent is started without a new-task flag.
         Intent intent = new Intent(context, AuthPayActivity.class);
         AuthManager manager = (AuthManager)SharedConstants.shared.authManager;
         // Extra keys and AuthManager fields pair exactly as written: device_name takes pidCode,
         // device_mac deviceId, device_bid devVersion and device_pid devSerial.
         intent.putExtra("device_name", manager.pidCode);
         intent.putExtra("device_mac", manager.deviceId);
         intent.putExtra("device_bid", manager.devVersion);
         intent.putExtra("device_pid", manager.devSerial);
         context.startActivity(intent);
         AuthResultListener listener = (AuthResultListener) helper.callback;
         if (listener != null) {
            listener.onCancel();
         }
      }

   }

   @Override
   public void s(Throwable error) {
   }

   /**
    * Publishes each operation state through the LiveData in owner and settles the future in state:
    * an f3.v_2 completes it, an f3.t_2 fails it with its a value, and any other state is only
    * published.
    */
   public void handleEvent(v5_2 operationState) {
      // postValue hands the value to the main thread, so when several states arrive before it
      // runs, observers see only the latest, while the future is settled right here in call order.
      q3.k_2 future = (q3.k_2)this.state;
      ((MutableLiveData)this.owner).postValue(operationState);
      if (operationState instanceof f3.v_2) {
         future.i((f3.v_2)operationState);
      } else if (operationState instanceof f3.t_2) {
         future.j(((f3.t_2)operationState).a);
      }

   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 3:
         // Kind 3 formats owner and state as a name and a version, so "abc" and "1.2" give
         // "RomInfo{name=abc, version=1.2}"; other kinds use Object.toString.
         StringBuilder builder = (new StringBuilder("RomInfo{name=")).append((String)this.owner).append(", version=");
         return tf.a_2.b(builder, (String)this.state, "}");
      default:
         return super.toString();
      }
   }

   /**
    * Releases one holder's interest in the lock entry stored under safeKey in owner; when the last
    * holder leaves, the entry is dropped from the map and recycled, and the lock itself is
    * unlocked last.
    */
   public void releaseLock(String safeKey) {
      n4.b_2 lock;
      synchronized(this) {
         Object entry = ((HashMap)this.owner).get(safeKey);
         e5.g.c(entry, "Argument must not be null");
         lock = (n4.b_2)entry;
         int interestedThreads = lock.b;
         // A count below 1 throws IllegalStateException, so an extra release for the key fails
         // instead of driving the count negative.
         if (interestedThreads < 1) {
            throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lock.b);
         }

         // The count is decremented and stored in one step: 2 becomes 1 and the entry stays
         // mapped, while 1 becomes 0 and the entry is removed.
         if ((lock.b = interestedThreads - 1) == 0) {
            n4.b_2 removed = (n4.b_2)((HashMap)this.owner).remove(safeKey);
            // The removed entry must be the same one read above, otherwise IllegalStateException
            // is thrown.
            if (!removed.equals(lock)) {
               throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
            }

            b4.d_2 pool = (b4.d_2)this.state;
            synchronized((ArrayDeque)pool.b) {
               // The freed entry goes back to the deque in pool.b only while it holds fewer than
               // 10 entries, so at most 10 are kept; access is synchronized on the deque itself.
               if (((ArrayDeque)pool.b).size() < 10) {
                  ((ArrayDeque)pool.b).offer(removed);
               }
            }
         }
      }

      // Unlocking happens after the synchronized block ends, so this call never holds the holder's
      // monitor while unlocking.
      lock.a.unlock();
   }

   /**
    * Same wrapping as captureBurst2, for a repeating burst.
    */
   public int setRepeatingBurst2(List requests, f0.i_2 executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
      q.k_2 wrapper = new q.k_2(executor, callback);
      r.i_2 handler = (r.i_2)this.state;
      return ((CameraCaptureSession)this.owner).setRepeatingBurst(requests, wrapper, handler.a);
   }

   /**
    * Same wrapping as captureBurst2, for a single repeating request.
    */
   public int setRepeatingRequest2(CaptureRequest request, f0.i_2 executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
      q.k_2 wrapper = new q.k_2(executor, callback);
      r.i_2 handler = (r.i_2)this.state;
      return ((CameraCaptureSession)this.owner).setRepeatingRequest(request, wrapper, handler.a);
   }
}
