/*
 * Adapts one stored object, a, to whichever callback interface is called: each method casts a to
 * the type it needs and forwards to it. The constructor argument must therefore match the role the
 * instance serves, and a mismatch fails with a ClassCastException. The roles cover
 * Task-to-coroutine bridging, RxJava completable relays, analytics events, a game screen, rewards,
 * lazy provider assembly and one-time stream hand-off. a(View) stands apart and builds a
 * device-info JSON object with an output-device flag.
 */
package com.iab.omid.library.unity3d.processor;

import android.app.UiModeManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;
import androidx.emoji2.text.EmojiProcessor;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.connector.AnalyticsConnector$AnalyticsConnectorListener;
import com.google.firebase.inappmessaging.display.dagger.internal.DoubleCheck;
import com.google.firebase.inappmessaging.display.dagger.internal.Provider;
import com.google.firebase.inappmessaging.display.internal.bindingwrappers.CardBindingWrapper_Factory;
import com.google.firebase.inappmessaging.display.internal.injection.modules.InflaterModule_ProvidesBannerMessageFactory;
import com.iab.omid.library.unity3d.utils.c$a;
import com.galvira.myadmanager.PopNativeAd;
import com.zalnetix.SpiderSolitaire.Spider.SpiderGame;
import com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAdListener;

import io.grpc.Uri$Builder;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.flowable.FlowableCreate$BaseEmitter;

import java.io.InputStream;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.Result$Failure;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import org.json.JSONException;
import org.json.JSONObject;

public final class c implements AnalyticsConnector$AnalyticsConnectorListener, PopNativeAd.DialogInterface, OnUserEarnedRewardListener, CompletableObserver, OnCompleteListener {
    /**
     * The single delegate; its runtime type decides which methods may be called, and next() clears
     * it.
     */
    public Object a;

    @Override
    public final void onComplete(Task task) {
        CancellableContinuationImpl continuation = (CancellableContinuationImpl) this.a;
        Exception exception = task.getException();
        // The exception is checked first, so a failed task always resumes with a Result failure; a
        // cancelled task with no exception cancels the continuation, and otherwise the task's
        // result resumes it.
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.cancel(null);
                return;
            }
            continuation.resumeWith(task.getResult());
            return;
        }
        continuation.resumeWith(new Result$Failure(exception));
    }

    @Override
    public final void onComplete() {
        ((CompletableObserver) this.a).onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        ((CompletableObserver) this.a).onError(th);
    }

    @Override
    public final void onMessageTriggered(int i, Bundle bundle) {
        // Only listener id 2 is forwarded, as the bundle's events string; other ids are ignored.
        if (i == 2) {
            ((FlowableCreate$BaseEmitter) this.a).onNext(bundle.getString("events"));
        }
    }

    @Override
    public final void OnClickListener() {
        ((SpiderGame) this.a).finish();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        ((CompletableObserver) this.a).onSubscribe(disposable);
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The reward item is not passed on; the wrapper only learns that a reward was earned.
        ScarRewardedAdListener scarRewardedAdListener = (ScarRewardedAdListener) this.a;
        scarRewardedAdListener._adListenerWrapper.onUserEarnedReward();
    }

    /**
     * Requires a to be a non-null EmojiProcessor; otherwise it throws an IllegalStateException
     * whose message names that class.
     */
    public final Uri$Builder build() {
        EmojiProcessor emojiProcessor = (EmojiProcessor) this.a;
        if (emojiProcessor != null) {
            Uri$Builder builder = new Uri$Builder(0);
            // The builder's fields serve only as slots for providers: scheme and path are wrapped
            // by DoubleCheck, query is stored unwrapped, and the four binding factories below read
            // these three, so those must be assigned first.
            builder.scheme = DoubleCheck.provider(new InflaterModule_ProvidesBannerMessageFactory(emojiProcessor, 1));
            builder.path = DoubleCheck.provider(new InflaterModule_ProvidesBannerMessageFactory(emojiProcessor, 2));
            builder.query = new InflaterModule_ProvidesBannerMessageFactory(emojiProcessor, 0);
            // Variants 3 down to 0 take the same three inputs, and each is wrapped by DoubleCheck.
            builder.fragment = DoubleCheck.provider(new CardBindingWrapper_Factory((Provider) builder.scheme, (Provider) builder.path, (InflaterModule_ProvidesBannerMessageFactory) builder.query, 3));
            builder.userInfo = DoubleCheck.provider(new CardBindingWrapper_Factory((Provider) builder.scheme, (Provider) builder.path, (InflaterModule_ProvidesBannerMessageFactory) builder.query, 2));
            builder.host = DoubleCheck.provider(new CardBindingWrapper_Factory((Provider) builder.scheme, (Provider) builder.path, (InflaterModule_ProvidesBannerMessageFactory) builder.query, 1));
            builder.port = DoubleCheck.provider(new CardBindingWrapper_Factory((Provider) builder.scheme, (Provider) builder.path, (InflaterModule_ProvidesBannerMessageFactory) builder.query, 0));
            return builder;
        }
        throw new IllegalStateException(EmojiProcessor.class.getCanonicalName().concat(" must be set"));
    }

    public c() {
    }

    public c(Object obj) {
        this.a = obj;
    }

    /**
     * The view is never read; the base object comes from utils.c.a with four zeros.
     */
    public final JSONObject a(View view) {
        JSONObject deviceInfo = com.iab.omid.library.unity3d.utils.c.a(0, 0, 0, 0);
        UiModeManager uiModeManager = LazyKt__LazyJVMKt.a;
        // i defaults to 2 and becomes ResultKt.a only when the UI mode type is 4,
        // UI_MODE_TYPE_TELEVISION; a null UiModeManager keeps the default.
        int i = 2;
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            if (currentModeType != 1 && currentModeType == 4) {
                i = ResultKt.a;
            }
        }
        try {
            // noOutputDevice is true only when the table entry at that ordinal equals 1; a
            // JSONException is logged, and the object is still returned.
            deviceInfo.put("noOutputDevice", c$a.a[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(i)] == 1);
        } catch (JSONException e) {
            Log.e("OMIDLIB", "Error with setting output device status", e);
        }
        return deviceInfo;
    }

    /**
     * Hands the stored stream to the caller once; a second call returns null because the field is
     * cleared.
     */
    public final InputStream next() {
        InputStream inputStream = (InputStream) this.a;
        this.a = null;
        return inputStream;
    }
}
