/*
 * Wraps one foreign object per instance and adapts it to whichever library callback interface a
 * caller needs: Room migrations, Glide loaders, fetchers and cache keys, WebView provider
 * forwarding, WorkManager remote dispatch, AppCompat menu callbacks, in-app message timers,
 * Crashlytics continuations, analytics session tracking and ad JSON output. The constructor picks
 * a classId and fills configurators. Each interface method then casts configurators to the one
 * type it expects. So an instance only works for the methods that match how it was built, and any
 * other call fails with a ClassCastException.
 */
package io.grpc;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter$Callback;
import androidx.appcompat.widget.ActionMenuView$OnMenuItemClickListener;
import androidx.core.splashscreen.SplashScreen$Impl31;
import androidx.core.view.SoftwareKeyboardControllerCompat$Impl30;
import androidx.emoji2.text.EmojiProcessor;
import androidx.room.ObservedTableVersions;
import androidx.room.concurrent.FileLock;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.webkit.internal.WebViewProviderFactory;
import androidx.work.multiprocess.IListenableWorkerImpl;
import androidx.work.multiprocess.IListenableWorkerImpl$Stub$Proxy;
import androidx.work.multiprocess.RemoteDispatcher;
import androidx.work.multiprocess.RemoteExecuteKt$execute$3$1;
import androidx.work.multiprocess.RemoteListenableDelegatingWorker;
import androidx.work.multiprocess.parcelable.ParcelableRemoteWorkRequest;

import com.bumptech.glide.load.Option$CacheKeyUpdater;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.engine.DecodeJob;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.AssetUriLoader$AssetFetcherFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.GlideSuppliers$1;
import com.bumptech.glide.util.pool.FactoryPools$Factory;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzk;
import com.google.android.gms.ads.internal.util.client.zzl;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbj;
import com.google.android.gms.cloudmessaging.zzm;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbkg;
import com.google.android.gms.internal.ads.zzbkw;
import com.google.android.gms.internal.ads.zzdkb;
import com.google.android.gms.internal.ads.zzgzl;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhh;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzji;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzoc;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.internal.zzaf;
import com.google.android.play.core.appupdate.zzg;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController$2;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks$InAppMessagingDismissType;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay$4;
import com.google.firebase.inappmessaging.display.internal.Logging;
import com.google.firebase.inappmessaging.display.internal.RenewableTimer$Callback;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.zalnetix.SpiderSolitaire.MainActivity;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.internal.http.StatusLine;

import okio.Okio;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Implements many unrelated callbacks at once. classId records which of them an instance was built
 * for, and build() and the int constructor read it to choose a branch.
 */
public final class ConfiguratorRegistry implements MenuPresenter$Callback, ActionMenuView$OnMenuItemClickListener, 
    WebViewProviderFactory, RemoteDispatcher, FactoryPools$Factory, ModelLoaderFactory, AssetUriLoader$AssetFetcherFactory, Option$CacheKeyUpdater, zzk, 
    zzbkg, zzgzl, zzaf, SuccessContinuation, RenewableTimer$Callback {
    /**
     * Lazily filled by getDefaultRegistry under the class lock, so every caller of that method
     * shares one instance.
     */
    public static ConfiguratorRegistry instance;
    public static ConfiguratorRegistry snackbarManager;
    /**
     * Its runtime type depends on the constructor and classId. For example, it is a LinkedHashMap
     * for id 11, a ByteBuffer for id 18 and an AtomicBoolean for the boolean constructor.
     */
    public Object configurators;
    public final int classId;

    /**
     * Only ids 11, 12, 18 and 25 get an allocation here. Every other id leaves configurators null
     * until a caller assigns it.
     */
    public ConfiguratorRegistry(int i) {
        this.classId = i;
        switch (classId) {
            case 11:
                // Maps each start version to a TreeMap from end version to Migration; addMigration
                // relies on this type.
                this.configurators = new LinkedHashMap();
                break;
            case 12:
                configurators = null;
                break;
            case 18:
                // Four bytes hold exactly one int, which update() writes on every call.
                configurators = ByteBuffer.allocate(4);
                break;
            case 25:
                configurators = new Object();
                // Builds a Handler bound to the main looper, with a zzm callback that receives
                // this instance.
                new Handler(Looper.getMainLooper(), new zzm(this, 2));
                break;
            default:
                break;
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances. The default
     * instance has classId 0 and holds an immutable empty list.
     */
    public static synchronized ConfiguratorRegistry getDefaultRegistry() {
        ConfiguratorRegistry registry = instance;
        if (registry == null) {
            ConfiguratorRegistry manager = new ConfiguratorRegistry(0);
            manager.configurators = Collections.EMPTY_LIST;
            registry = manager;
            instance = manager;
        }
        return registry;
    }

    /**
     * Requires the id-11 map. Migrations are grouped by start version, and each group's TreeMap
     * keeps end versions in ascending order. Adding 1→2 and then 1→3 puts both in the group for
     * key 1, under keys 2 and 3. A second 1→2 logs a warning and replaces the first.
     */
    public void addMigration(Migration migration) {
        // Throws NullPointerException for a null migration before any map is touched.
        migration.getClass();
        int startVersion = migration.startVersion;
        int endVersion = migration.endVersion;
        LinkedHashMap linkedHashMap = (LinkedHashMap) configurators;
        TreeMap treeMap = (TreeMap) linkedHashMap.get(Integer.valueOf(startVersion));
        if (treeMap == null) {
            treeMap = new TreeMap();
            // Creates the inner map on first use, so later migrations from the same start version
            // share it.
            linkedHashMap.put(Integer.valueOf(startVersion), treeMap);
        }
        if (treeMap.containsKey(Integer.valueOf(endVersion))) {
            Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(endVersion)) + " with " + migration);
        }
        treeMap.put(Integer.valueOf(endVersion), migration);
    }

    @Override // com.bumptech.glide.load.model.ModelLoaderFactory
    public ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        // With id 16, configurators must be an AssetManager, and this instance also serves as the
        // fetcher factory through buildFetcher. Any other id expects Resources and delegates to a
        // loader built for Uri to AssetFileDescriptor.
        switch (this.classId) {
            case 16:
                return new AssetUriLoader(0, (AssetManager) configurators, this);
            default:
                return new AssetUriLoader((Resources) configurators, multiModelLoaderFactory.build(android.net.Uri.class, AssetFileDescriptor.class));
        }
    }

    @Override // com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory
    public DataFetcher buildFetcher(AssetManager assetManager, String str) {
        // Each call makes a new stream fetcher for the given asset path.
        return new StreamAssetPathFetcher(assetManager, str, 0);
    }

    @Override // com.bumptech.glide.util.pool.FactoryPools.Factory
    public Object create() {
        // configurators must be a StatusLine whose protocol and message fields carry the two
        // DecodeJob dependencies. Every call builds a fresh job from them.
        return new DecodeJob((GlideSuppliers$1) ((StatusLine) configurators).protocol, (EmojiProcessor) ((StatusLine) configurators).message);
    }

    @Override // androidx.webkit.internal.WebViewProviderFactory
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // Forwards to the provider boundary object and converts the result to the support-library
        // boundary interface. The next three getters follow the same pattern.
        return (WebViewProviderBoundaryInterface) Okio.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) configurators).createWebView(webView));
    }

    @Override // androidx.work.multiprocess.RemoteDispatcher
    public void execute(IInterface iInterface, RemoteExecuteKt$execute$3$1 callback) throws RemoteException {
        IListenableWorkerImpl iListenableWorkerImpl = (IListenableWorkerImpl) iInterface;
        iListenableWorkerImpl.getClass();
        RemoteListenableDelegatingWorker remoteListenableDelegatingWorker = (RemoteListenableDelegatingWorker) this.configurators;
        String workerClassName = remoteListenableDelegatingWorker.getInputData().getString("androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME");
        if (workerClassName != null) {
            ParcelableRemoteWorkRequest parcelableRemoteWorkRequest = new ParcelableRemoteWorkRequest(workerClassName, remoteListenableDelegatingWorker.workerParameters);
            byte[] marshall = DBUtil.marshall(parcelableRemoteWorkRequest);
            marshall.getClass();
            IListenableWorkerImpl$Stub$Proxy proxy = (IListenableWorkerImpl$Stub$Proxy) iListenableWorkerImpl;
            Parcel obtain = Parcel.obtain();
            try {
                // The write order is interface token, marshalled request, then callback binder.
                // The receiving side reads the parcel in that same order.
                obtain.writeInterfaceToken(IListenableWorkerImpl.DESCRIPTOR);
                obtain.writeByteArray(marshall);
                obtain.writeStrongInterface(callback);
                // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting, and no reply
                // parcel is needed.
                proxy.mRemote.transact(1, obtain, null, 1);
                return;
            } finally {
                // Recycles the parcel even when transact throws, so it is always returned to the
                // pool.
                obtain.recycle();
            }
        }
        Uri$$ExternalSyntheticBUOutline0.m$1("Need to specify a class name for the RemoteListenableWorker to delegate to.");
    }

    @Override // androidx.webkit.internal.WebViewProviderFactory
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) Okio.castToSuppLibClass(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) configurators).getProfileStore());
    }

    @Override // androidx.webkit.internal.WebViewProviderFactory
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) Okio.castToSuppLibClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.configurators).getStatics());
    }

    @Override // androidx.webkit.internal.WebViewProviderFactory
    public String[] getWebViewFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.configurators).getSupportedFeatures();
    }

    @Override // androidx.webkit.internal.WebViewProviderFactory
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) Okio.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.configurators).getWebkitToCompatConverter());
    }

    @Override // androidx.appcompat.view.menu.MenuPresenter.Callback
    public void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        ((AppCompatDelegateImpl) configurators).checkCloseActionMenu(menuBuilder);
    }

    @Override // com.google.firebase.inappmessaging.display.internal.RenewableTimer.Callback
    public void onFinish() {
        FirebaseInAppMessagingDisplay$4 timerCallback = (FirebaseInAppMessagingDisplay$4) this.configurators;
        FirebaseInAppMessagingDisplay firebaseInAppMessagingDisplay = timerCallback.this$0;
        if (firebaseInAppMessagingDisplay.inAppMessage != null) {
            FirebaseInAppMessagingDisplayCallbacks firebaseInAppMessagingDisplayCallbacks = firebaseInAppMessagingDisplay.callbacks;
            if (firebaseInAppMessagingDisplayCallbacks != null) {
                FirebaseInAppMessagingDisplayCallbacks$InAppMessagingDismissType dismissType = FirebaseInAppMessagingDisplayCallbacks$InAppMessagingDismissType.AUTO;
                ((DisplayCallbacksImpl) firebaseInAppMessagingDisplayCallbacks).messageDismissed(dismissType);
            }
        }
        Activity activity = timerCallback.val$activity;
        Logging.logd("Dismissing fiam");
        firebaseInAppMessagingDisplay.removeDisplayedFiam(activity);
        // Clearing both fields makes the null check at 248 skip reporting for any later dismissal
        // of the same message.
        firebaseInAppMessagingDisplay.inAppMessage = null;
        firebaseInAppMessagingDisplay.callbacks = null;
    }

    @Override // androidx.appcompat.view.menu.MenuPresenter.Callback
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        // Returns true whether or not the window has a callback to notify.
        Window.Callback callback = ((AppCompatDelegateImpl) configurators).mWindow.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menuBuilder);
            return true;
        }
        return true;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        Settings settings = (Settings) obj;
        CrashlyticsController crashlyticsController = ((CrashlyticsController$2) configurators).this$0;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        return Tasks.whenAll(CrashlyticsController._access$800(crashlyticsController), crashlyticsController.reportingCoordinator.sendReports(null, crashlyticsController.crashlyticsWorkers.common));
    }

    @Override // com.bumptech.glide.load.Option.CacheKeyUpdater
    public void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Integer num = (Integer) obj;
        if (num == null) {
            return;
        }
        messageDigest.update(bArr);
        ByteBuffer byteBuffer = (ByteBuffer) configurators;
        // The four-byte buffer is shared by all callers, so it is locked. Its position is reset so
        // putInt always writes at index 0; without the reset, a second putInt would overflow the
        // buffer.
        synchronized (byteBuffer) {
            ((Buffer) byteBuffer).position(0);
            messageDigest.update(((ByteBuffer) configurators).putInt(num.intValue()).array());
        }
    }

    /**
     * Checks the stored state against the current wall-clock time. If zzp reports true, the method
     * sets the zzg flag. It then starts a new session immediately, but only while this process is
     * in the foreground.
     */
    public void zza_3() {
        zzoc tracker = (zzoc) this.configurators;
        tracker.zzg();
        zzic measurement = (zzic) tracker.inUseObjects;
        zzhh storage = measurement.zzg;
        zzic.zzN(storage);
        DefaultClock clock = measurement.zzm;
        clock.getClass();
        if (storage.zzp(System.currentTimeMillis())) {
            storage = measurement.zzg;
            zzic.zzN(storage);
            storage.zzg.zzb(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            if (processInfo.importance == 100) {
                zzgu log = measurement.zzh;
                zzic.zzP(log);
                log.zzl.zza("Detected application was in foreground");
                clock.getClass();
                zzc(System.currentTimeMillis());
            }
        }
    }

    /**
     * Called with a timestamp j. If zzp reports true for j, the method sets the zzg flag and calls
     * zzi$1. It always records j in zzk. It then starts a session at j whenever the zzg flag reads
     * as set.
     */
    public void zzb(long j) {
        zzoc tracker = (zzoc) this.configurators;
        tracker.zzg();
        tracker.zzn$2();
        zzic measurement = (zzic) tracker.inUseObjects;
        zzhh storage = measurement.zzg;
        zzic.zzN(storage);
        boolean timedOut = storage.zzp(j);
        if (timedOut) {
            zzic.zzN(storage);
            storage.zzg.zzb(true);
            measurement.zzv().zzi$1();
        }
        zzic.zzN(storage);
        storage.zzk.zzb(j);
        // This reads the same zzg flag that the true branch above sets.
        if (storage.zzg.zza()) {
            zzc(j);
        }
    }

    /**
     * Does nothing unless zzB returns true. Otherwise it records j, logs the start and derives the
     * session id as whole seconds. For example, j = 12345678 gives id 12345.
     */
    public void zzc(long j) {
        zzoc tracker = (zzoc) this.configurators;
        tracker.zzg();
        zzic measurement = (zzic) tracker.inUseObjects;
        if (measurement.zzB()) {
            zzhh storage = measurement.zzg;
            zzic.zzN(storage);
            storage.zzk.zzb(j);
            measurement.zzm.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            zzgu log = measurement.zzh;
            zzic.zzP(log);
            log.zzl.zzb("Session started, time", Long.valueOf(elapsedRealtime));
            Long sessionId = Long.valueOf(j / 1000);
            zzlj eventLogger = measurement.zzo;
            zzic.zzO(eventLogger);
            // Sets the _sid user property before the id is stored and the _s event is logged.
            eventLogger.zzN(j, sessionId, "auto", "_sid");
            zzic.zzN(storage);
            storage.zzl.zzb(sessionId.longValue());
            // Clears the flag, so zzb does not start another session until zzp reports true again.
            storage.zzg.zzb(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId.longValue());
            zzic.zzO(eventLogger);
            eventLogger.zzG("auto", "_s", bundle, j);
            String ffr = storage.zzq.zza();
            // The _ssr event is logged only when the zzq string is non-empty. A null or empty
            // string ends the method after the _s event.
            if (TextUtils.isEmpty(ffr)) {
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", ffr);
            zzic.zzO(eventLogger);
            eventLogger.zzG("auto", "_ssr", bundle2, j);
        }
    }

    @Override // com.google.android.gms.internal.ads.zzgzl
    public void zzb(Object obj) {
        ((zzdkb) this.configurators).zza((zzbj) obj);
    }

    @Override // com.google.android.play.core.appupdate.internal.zzaf
    public Object zza() {
        zzg provided = (zzg) ((zzaf) this.configurators).zza();
        if (provided != null) {
            return provided;
        }
        Uri$$ExternalSyntheticBUOutline0.m("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    /**
     * Builds the id-28 instance used by then(). The string argument is not stored.
     */
    public ConfiguratorRegistry(CrashlyticsController$2 controllerTask, String str) {
        this.classId = 28;
        this.configurators = controllerTask;
    }

    @Override // com.google.android.gms.ads.internal.util.client.zzk
    public void zza(JsonWriter jsonWriter) throws IOException {
        Object obj = zzl.zzb;
        jsonWriter.name("params").beginObject();
        byte[] body = (byte[]) this.configurators;
        int length = body.length;
        // Flag 0 is Base64.DEFAULT. The string is built even for large bodies, because the digest
        // is computed from it.
        String encodeToString = Base64.encodeToString(body, 0);
        if (length < 10000) {
            jsonWriter.name("body").value(encodeToString);
        } else {
            String digest = zzf.zzf(encodeToString);
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    public ConfiguratorRegistry(boolean z) {
        this.classId = 7;
        this.configurators = new AtomicBoolean(z);
    }

    /**
     * The caller supplies both the id and the object and must keep them consistent, because every
     * method casts configurators to its own expected type.
     */
    public ConfiguratorRegistry(Object obj, int i) {
        this.classId = i;
        this.configurators = obj;
    }

    /**
     * On API 30 and later it wraps the view in the Impl30 keyboard controller. Older releases use
     * the ObservedTableVersions wrapper instead.
     */
    public ConfiguratorRegistry(View view) {
        this.classId = 5;
        if (Build.VERSION.SDK_INT >= 30) {
            SoftwareKeyboardControllerCompat$Impl30 impl = new SoftwareKeyboardControllerCompat$Impl30(view, 6);
            impl.mView = view;
            this.configurators = impl;
            return;
        }
        this.configurators = new ObservedTableVersions(view, 6);
    }

    public ConfiguratorRegistry(EditText editText) {
        this.classId = 8;
        this.configurators = new FileLock(editText);
    }

    @Override // com.google.android.gms.internal.ads.zzbkg
    public void zza(ImageView.ScaleType scaleType) {
        zzbkw delegate = ((NativeAdView) this.configurators).zzb;
        if (delegate == null || scaleType == null) {
            return;
        }
        try {
            delegate.zzdB(ObjectWrapper.wrap(scaleType));
        } catch (RemoteException e) {
            zzo.zzg("Unable to call setMediaViewImageScaleType on delegate", e);
        }
    }

    @Override // com.google.android.gms.internal.ads.zzgzl
    public void zza(Throwable th) {
        ((zzdkb) this.configurators).zzb(th.getMessage());
    }

    /**
     * On API 31 and later the activity is wrapped in SplashScreen$Impl31. Earlier releases use
     * FileLock.
     */
    public ConfiguratorRegistry(MainActivity mainActivity) {
        this.classId = 4;
        this.configurators = Build.VERSION.SDK_INT >= 31 ? new SplashScreen$Impl31(mainActivity) : new FileLock(mainActivity);
    }

    /**
     * Only a one-character string is mapped through zzjl.zzj. Null, empty or longer strings stay
     * UNINITIALIZED, so "1" is mapped but "12" is not. The result is wrapped with classId 22.
     */
    public static ConfiguratorRegistry zzc(String str) {
        zzji state = zzji.UNINITIALIZED;
        if (!TextUtils.isEmpty(str) && str.length() <= 1) {
            state = zzjl.zzj(str.charAt(0));
        }
        return new ConfiguratorRegistry(state, 22);
    }
}
