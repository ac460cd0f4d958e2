/*
 * Adapts one delegate object in the field center to many unrelated callback interfaces: tasks,
 * completable streams, ad rewards, a dialog click, settings parsing and preference writes. Each
 * method casts center to the type it needs, so an instance only serves the methods that match what
 * its constructor or a caller stored there, and any other method throws ClassCastException. next()
 * hands off center once and then clears it.
 */
package com.galvira.myframework.math;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsJsonTransform;
import com.iab.omid.library.unity3d.devicevolume.a;
import com.iab.omid.library.unity3d.utils.c;
import com.galvira.myadmanager.PopNativeAd;
import com.zalnetix.SpiderSolitaire.Spider.SpiderGame;
import com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAdListener;

import io.grpc.Attributes$Builder;
import io.grpc.okhttp.OkHttpChannelBuilder$1;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.io.InputStream;
import java.util.LinkedHashMap;

import kotlin.Result$Failure;

import kotlinx.coroutines.CancellableContinuationImpl;

import org.json.JSONException;
import org.json.JSONObject;

public final class Circle implements SuccessContinuation,
        PopNativeAd.DialogInterface, OnUserEarnedRewardListener, CompletableObserver, OnCompleteListener {
    // Delegate object; its type depends on which role this instance serves.
    public Object center;

    /**
     * Size 7 builds the two-slot int array that a(View) needs. Any other size builds a
     * LinkedHashMap whose initial capacity is (int)(8 / 0.75 + 1) = (int)11.67 = 11.
     */
    public Circle(int size) {
        switch (size) {
            case 7:
                this.center = new int[2];
                return;
            default:
                this.center = new LinkedHashMap((int) (8 / 0.75F + 1.0F));
                return;
        }
    }

    /**
     * Closes the dialog by calling finish on the SpiderGame stored in center.
     */
    @Override
    public void OnClickListener() {
        ((SpiderGame) center).finish();
    }

    /**
     * The same array is overwritten on every call, so position values from an earlier call do not
     * survive the next one. A null view yields an all-zero rectangle.
     */
    public JSONObject a(View view) {
        int[] location = (int[]) center;
        if (view == null) {
            return c.a(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(location);
        return c.a(location[0], location[1], width, height);
    }

    public InputStream next() {
        InputStream inputStream = (InputStream)center;
        // Clearing center makes this a one-time handoff: a second call returns null.
        center = null;
        return inputStream;
    }

    /**
     * Leaves center null until a caller assigns it, so the delegating callbacks would throw
     * NullPointerException until then.
     */
    public Circle() {
    }

    public Circle(Object holder) {
        super();
        this.center = holder;
    }

    @Override  // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        CancellableContinuationImpl cancellableContinuation = (CancellableContinuationImpl) center;
        // A task exception takes precedence over cancellation. A cancelled task with no exception
        // cancels the continuation, and only a clean success resumes with the result.
        Exception e = task.getException();
        if (e == null) {
            if (task.isCanceled()) {
                cancellableContinuation.cancel(null);
                return;
            }
            cancellableContinuation.resumeWith(task.getResult());
            return;
        }
        // Wrapping the exception in Kotlin's Result failure type makes the continuation resume by
        // throwing it rather than returning it as a value.
        cancellableContinuation.resumeWith(new Result$Failure(e));
    }

    @Override
    public void onComplete() {
        ((CompletableObserver) center).onComplete();
    }

    @Override
    public void onError(Throwable e) {
        ((CompletableObserver) center).onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        ((CompletableObserver) center).onSubscribe(d);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((ScarRewardedAdListener)center)._adListenerWrapper.onUserEarnedReward();
    }

    public Settings parseSettingsJson(JSONObject jsonObject) throws JSONException {
        int version = jsonObject.getInt("settings_version");
        SettingsJsonTransform settingsJsonTransform;
        // Only settings_version 3 gets the matching transform. For example, version 2 logs an
        // error and falls back to the other transform, and both receive center as their first
        // argument.
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            settingsJsonTransform = new a(22);
        } else {
            settingsJsonTransform = new OkHttpChannelBuilder$1(22);
        }
        return settingsJsonTransform.buildFromJson(((OkHttpChannelBuilder$1)center), jsonObject);
    }

    public void setBooleanPreference(String key, boolean value) {
        FirebaseApp firebaseApp = (FirebaseApp) center;
        // Checks that the app is still live before its context is read.
        firebaseApp.checkNotDeleted();
        // Mode 0 opens the preferences file as private to the app. apply() writes it
        // asynchronously, so the value may not be on disk when this method returns.
        SharedPreferences p = ((Application)firebaseApp.applicationContext).getSharedPreferences("com.google.firebase.inappmessaging", 0);
        SharedPreferences.Editor editor = p.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override  // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        Settings settings = (Settings)obj;
        Attributes$Builder attributesBuilder = (Attributes$Builder) center;
        // With no settings, no reports are sent, but the returned task still completes normally.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        CrashlyticsController crashlyticsController = (CrashlyticsController) attributesBuilder.newdata;
        CrashlyticsController._access$800(crashlyticsController);
        // Reports are sent before unsentReportsHandled is completed, so anything waiting on it
        // runs only after sendReports has returned.
        crashlyticsController.reportingCoordinator.sendReports(null, crashlyticsController.crashlyticsWorkers.common);
        crashlyticsController.unsentReportsHandled.trySetResult(null);
        return Tasks.forResult(null);
    }

    /**
     * Stores a new Vector2 holding the given coordinates as the delegate.
     */
    public Circle(float x, float y) {
        super();
        this.center = new Vector2(0);
        ((Vector2)this.center).x = x;
        ((Vector2)this.center).y = y;
    }
}
