/*
 * Adapts one held object to many callback interfaces: the public resource field holds whatever
 * object the called method needs, and every method except a casts it to its own expected type.
 * getObject and returnObject together form a reference-counted pool over the single
 * SharedResourceHolder, sharing its instances map, each instance's refcount and destroyTask, and
 * the lazily made destroyer executor, all under the holder's lock. A value from getObject must be
 * handed back through returnObject with the same key, and the last return schedules its
 * destruction one second later. The other methods forward an ad, analytics, transport or stream
 * event to the object in resource.
 */
package io.grpc.internal;

import android.app.UiModeManager;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;
import androidx.core.provider.FontProvider$$ExternalSyntheticLambda0;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.common.io.BaseEncoding$StandardBaseEncoding;
import com.google.firebase.analytics.connector.AnalyticsConnector$AnalyticsConnectorListener;
import com.google.firebase.sessions.FirebaseSessions$1$$ExternalSyntheticLambda0;
import com.iab.omid.library.unity3d.utils.c;
import com.iab.omid.library.unity3d.utils.c$a;
import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.PopNativeAd;
import com.zalnetix.SpiderSolitaire.Spider.SpiderGame;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.v2100.ScarAdapter;
import com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAd;
import com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAdListener;

import io.grpc.Metadata;
import io.grpc.SynchronizationContext$1;
import io.grpc.okhttp.OkHttpClientStream;
import io.grpc.okhttp.OkHttpClientStream$TransportState;
import io.perfmark.PerfMark;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableCreate$BaseEmitter;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.ResultKt;

import okhttp3.Cache$Companion;

import org.chromium.net.UploadDataProviders$FileChannelProvider;
import org.json.JSONException;
import org.json.JSONObject;

public final class SharedResourcePool
        implements AnalyticsConnector$AnalyticsConnectorListener,
        PopNativeAd.DialogInterface,
        IScarLoadListener,
        OnUserEarnedRewardListener,
        ManagedClientTransport$Listener,
        ObjectPool,
        Function,
        UploadDataProviders$FileChannelProvider {
    /**
     * The no-argument constructor leaves this null, so it has to be assigned before any method
     * that reads it is called.
     */
    public Object resource;

    public SharedResourcePool(Object resource) {
        this.resource = resource;
    }

    public SharedResourcePool() {
    }

    @Override // com.galvira.myadmanager.PopNativeAd.DialogInterface
    public void OnClickListener() {
        SpiderGame spiderGame = (SpiderGame) this.resource;
        // The static native ad is only destroyed when the game has an ad manager, and it is nulled
        // afterwards so a later click does not destroy it a second time.
        if (spiderGame.adManager != null && AdManager.mNativeAd != null) {
            AdManager.mNativeAd.destroy();
            AdManager.mNativeAd = null;
        }
        // Closes this activity and the ones below it in the same task.
        spiderGame.finishAffinity();
    }

    public JSONObject a(View rootView) {
        boolean isNoOutputDevice = false;
        JSONObject infoObject = c.a(0, 0, 0, 0);
        // deviceType falls back to 2 when there is no UI mode manager or the mode is not a
        // television; it is then passed through ordinal into the c$a.a table, and only a result of
        // 1 sets the no-output flag.
        UiModeManager uiModeManager = LazyKt__LazyJVMKt.a;
        int currentModeType;
        int deviceType;
        // UI mode type 4 is a television
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            deviceType = ResultKt.a;
        } else {
            deviceType = 2;
        }
        switch (c$a.a[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(deviceType)]) {
            case 1:
                isNoOutputDevice = true;
                break;
            default:
                break;
        }
        // A JSONException here is only logged, so the object is still returned, just without the
        // flag.
        try {
            infoObject.put("noOutputDevice", isNoOutputDevice);
        } catch (JSONException e) {
            Log.e("OMIDLIB", "Error with setting output device status", e);
        }
        return infoObject;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        List list = (List) obj;
        // Sorts the incoming list in place with the comparator held in resource and returns that
        // same list, so the caller's list is changed too.
        Collections.sort(list, (FontProvider$$ExternalSyntheticLambda0) this.resource);
        return list;
    }

    @Override // org.chromium.net.UploadDataProviders.FileChannelProvider
    public FileChannel getChannel() throws IOException {
        ParcelFileDescriptor pfd = (ParcelFileDescriptor) this.resource;
        // A descriptor that reports no size (-1) is not a regular file; one that does is wrapped
        // in a stream that closes it when the stream closes, and that stream's channel is
        // returned.
        if (pfd.getStatSize() != -1L) {
            return new ParcelFileDescriptor.AutoCloseInputStream(pfd).getChannel();
        }
        pfd.close();
        FirebaseSessions$1$$ExternalSyntheticLambda0.m$1(pfd, "Not a file: ");
        return null;
    }

    @Override // io.grpc.internal.ObjectPool
    public Object getObject() {
        Object object;
        // The resource object is the key into the holder's map, and since both this method and
        // returnObject hold the holder's lock, calls for any key run one at a time.
        SharedResourceHolder$Resource resource = (SharedResourceHolder$Resource) this.resource;
        SharedResourceHolder sharedResourceHolder = SharedResourceHolder.holder;
        synchronized (sharedResourceHolder) {
            SharedResourceHolder$Instance instance = (SharedResourceHolder$Instance) sharedResourceHolder.instances.get(resource);
            // The first request for a key builds the payload with resource.create and caches it
            // for every later caller.
            if (instance == null) {
                instance = new SharedResourceHolder$Instance(resource.create());
                sharedResourceHolder.instances.put(resource, instance);
            }
            Future future = instance.destroyTask;
            // Cancelling without interrupting lets a resource that was released and asked for
            // again within the delay be reused rather than rebuilt.
            if (future != null) {
                future.cancel(false);
                instance.destroyTask = null;
            }
            // Each call raises the count by one and must be balanced by exactly one returnObject
            // of the same payload.
            instance.refcount++;
            object = instance.payload;
        }
        return object;
    }

    @Override // com.unity3d.scar.adapter.common.scarads.IScarLoadListener
    public void onAdLoaded() {
        // The captured fields of the SynchronizationContext$1 are read as the adapter, the ad
        // metadata and the rewarded ad, and the ad is stored under its placement id.
        SynchronizationContext$1 anonymousClass1 = (SynchronizationContext$1) this.resource;
        ((ScarAdapter) anonymousClass1.this$0)._loadedAds.put(((ScarAdMetadata) anonymousClass1.val$task)._placementId, (ScarRewardedAd) anonymousClass1.val$runnable);
    }

    @Override // com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener
    public void onMessageTriggered(int id, Bundle bundle) {
        // Only message id 2 is passed on, emitting its "events" string downstream; any other id is
        // ignored.
        if (id == 2) {
            ((FlowableCreate$BaseEmitter) this.resource).onNext(bundle.getString("events"));
        }
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((ScarRewardedAdListener) this.resource)._adListenerWrapper.onUserEarnedReward();
    }

    @Override // io.grpc.internal.ManagedClientTransport.Listener
    public void transportInUse(boolean inUse) {
        ManagedChannelImpl managedChannelImpl = (ManagedChannelImpl) this.resource;
        // The delayed transport's in-use state is recorded before leaving idle mode, so the
        // aggregator is already up to date when exitIdleMode runs.
        managedChannelImpl.inUseStateAggregator.updateObjectInUse(managedChannelImpl.delayedTransport, inUse);
        if (inUse) {
            managedChannelImpl.exitIdleMode();
        }
    }

    @Override // io.grpc.internal.ObjectPool
    public void returnObject(Object object) {
        SharedResourceHolder$Resource key = (SharedResourceHolder$Resource) this.resource;
        SharedResourceHolder sharedResourceHolder = SharedResourceHolder.holder;
        synchronized (sharedResourceHolder) {
            SharedResourceHolder$Instance instance = (SharedResourceHolder$Instance) sharedResourceHolder.instances.get(key);
            // Returning a key that has no cached instance throws, and the payload must be the very
            // object that was handed out, compared by reference.
            if (instance == null) {
                throw new IllegalArgumentException("No cached instance found for " + key);
            }
            Cache$Companion.checkArgument("Releasing the wrong instance", object == instance.payload);
            // For example, two getObject calls leave refcount at 2; two returns bring it to 0 and
            // schedule destruction; a third return before that task runs fails here.
            Cache$Companion.checkState("Refcount has already reached zero", instance.refcount > 0);
            int newRefcount = instance.refcount - 1;
            instance.refcount = newRefcount;
            if (newRefcount == 0) {
                boolean notScheduled = true;
                if (instance.destroyTask != null) {
                    notScheduled = false;
                }
                Cache$Companion.checkState("Destroy task already scheduled", notScheduled);
                // The destroyer is created on the first drop to zero and then reused: one thread
                // named from the grpc-shared-destroyer pattern.
                if (sharedResourceHolder.destroyer == null) {
                    sharedResourceHolder.destroyerFactory.getClass();
                    sharedResourceHolder.destroyer = Executors.newSingleThreadScheduledExecutor(GrpcUtil.getThreadFactory("grpc-shared-destroyer-%d"));
                }
                // Destruction runs one second later on that thread, and any exception it raises is
                // logged; a getObject call within that second cancels it.
                instance.destroyTask = sharedResourceHolder.destroyer.schedule(new LogExceptionRunnable(new RetriableStream$4(sharedResourceHolder, instance, key, object, 23)), 1L, TimeUnit.SECONDS);
            }
        }
    }

    public void writeHeaders(Metadata requestHeaders, byte[] payload) {
        PerfMark.traceTask();
        try {
            OkHttpClientStream okHttpClientStream = (OkHttpClientStream) this.resource;
            // The path is a slash and the full method name, as in "/pkg.Service/Method".
            String str = "/" + (String) okHttpClientStream.method.fullMethodName;
            // A non-null payload switches the stream to GET and appends the payload as Base64 to
            // the path, so bytes {1,2,3} give "?AQID".
            if (payload != null) {
                okHttpClientStream.useGet = true;
                str = str + "?" + BaseEncoding$StandardBaseEncoding.BASE64.encode(payload);
            }
            // The headers and path are handed to the transport state only while its lock is held.
            synchronized (((OkHttpClientStream) this.resource).state.lock) {
                OkHttpClientStream$TransportState._access$400(((OkHttpClientStream) this.resource).state, requestHeaders, str);
            }
        } catch (Throwable th) {
            // On failure the same PerfMark step as the normal exit is tried, and any error it
            // raises is attached to the original as suppressed before the original is rethrown.
            try {
                PerfMark.impl.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        PerfMark.impl.getClass();
    }
}
