/*
 * Packs many small callbacks into one final class whose int classId picks the behaviour, so one
 * shared instance can act as a measurement flag reader, a Task continuation, a settings transform
 * or an RxJava consumer. The nineteen static instances carry ids 1 to 19, and zza() switches on
 * that id to return one flag value. then, buildFromJson and accept give fixed results whatever the
 * id. The static helpers build a gRPC write buffer and a default Crashlytics settings object,
 * which buildFromJson returns in place of parsed settings.
 */
package com.iab.omid.library.unity3d.devicevolume;

import com.google.android.gms.games.internal.zzh;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpf;
import com.google.android.gms.internal.measurement.zzpl;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.internal.measurement.zzqg;
import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.internal.measurement.zzqv;
import com.google.android.gms.internal.measurement.zzrh;
import com.google.android.gms.measurement.internal.zzbn;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsJsonTransform;

import io.grpc.okhttp.OkHttpWritableBuffer;
import io.grpc.okhttp.OutboundFlowController$WriteStatus;
import io.perfmark.Link;
import io.reactivex.functions.Consumer;

import java.util.List;

import okio.Buffer;

import org.json.JSONObject;

public final class a implements zzbn, SuccessContinuation, SettingsJsonTransform, Consumer {
    public static final a zza = new a(1);
    public static final a zza$1 = new a(2);
    public static final a zza$2 = new a(3);
    public static final a zza$3 = new a(4);
    public static final a zza$4 = new a(5);
    public static final a zza$5 = new a(6);
    public static final a zza$6 = new a(7);
    public static final a zza$7 = new a(8);
    public static final a zza$8 = new a(9);
    public static final a zza$9 = new a(10);
    public static final a zza$10 = new a(11);
    public static final a zza$11 = new a(12);
    public static final a zza$12 = new a(13);
    public static final a zza$13 = new a(14);
    public static final a zza$14 = new a(15);
    public static final a zza$15 = new a(16);
    public static final a zza$16 = new a(17);
    public static final a zza$17 = new a(18);
    public static final a zza$18 = new a(19);
    /**
     * Selects the branch taken by zza() and toString(); it is set once in the constructor and
     * cannot change afterwards.
     */
    public final int classId;

    public a(int classId) {
        this.classId = classId;
    }

    public static OkHttpWritableBuffer allocate(int i) {
        // Rounds the requested size up to the next multiple of 8192 and caps it at 1048576: i = 1
        // gives 8192 / 8192 * 8192 = 8192, i = 10000 gives 18191 / 8192 = 2, so 16384, i = 0 gives
        // 0, and a request of 2000000 rounds to 2007040 and is capped to 1048576.
        return new OkHttpWritableBuffer(new Buffer(), Math.min(1048576, ((i + 8192) - 1) / 8192 * 8192));
    }

    /**
     * The link argument is never read; the first value passed is the current wall-clock time plus
     * 3600000 ms, one hour ahead, so each call yields a different value.
     */
    public static Settings defaultSettings(Link link) {
        Settings settings = new Settings(System.currentTimeMillis() + 3600000, new OutboundFlowController$WriteStatus(8), new zzh(true, false, false), 10.0, 1.2d, 60);
        return settings;
    }

    /**
     * The item is dropped, so anything sent to this consumer has no effect.
     */
    @Override
    public final void accept(Object obj) {
    }

    @Override
    public final Task then(Object obj) {
        // The previous result is ignored and the task completes at once with true.
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public final Settings buildFromJson(Link link, JSONObject jSONObject) {
        // The JSON is never parsed; every call returns a fresh object from defaultSettings with
        // the same link.
        return defaultSettings(link);
    }

    @Override
    public final String toString() {
        // Only id 28 has its own name; the static instances here use ids 1 to 19, so they print
        // the Object default.
        switch (this.classId) {
            case 28:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    // Each flag case reads zzfy.zzbl first, which makes sure zzfy is initialized.
    @Override
    public final Object zza() {
        // Ids 1 to 18 each map to one flag getter, and the (int) casts narrow that getter's
        // numeric result before it is boxed as an Integer.
        switch (this.classId) {
            case 1: {
                List flags = zzfy.zzbl;
                return zzpc.zzV();
            }
            case 2: {
                List flags = zzfy.zzbl;
                return zzpc.zzat();
            }
            case 3: {
                List flags = zzfy.zzbl;
                return (int) zzpc.zzo();
            }
            case 4: {
                List flags = zzfy.zzbl;
                return zzqm.zza();
            }
            case 5: {
                List flags = zzfy.zzbl;
                return zzqm.zzb();
            }
            case 6: {
                List flags = zzfy.zzbl;
                return (int) zzpc.zzu();
            }
            case 7: {
                List flags = zzfy.zzbl;
                return zzpc.zzae();
            }
            case 8: {
                List flags = zzfy.zzbl;
                return zzpc.zzac();
            }
            case 9: {
                List flags = zzfy.zzbl;
                return zzpc.zzD();
            }
            case 10: {
                List flags = zzfy.zzbl;
                return (int) zzpc.zzar();
            }
            case 11: {
                List flags = zzfy.zzbl;
                return (int) zzpc.zzw();
            }
            case 12: {
                List flags = zzfy.zzbl;
                return (int) zzpc.zzB();
            }
            case 13: {
                List flags = zzfy.zzbl;
                return zzpu.zzd();
            }
            case 14: {
                List flags = zzfy.zzbl;
                return (int) zzpf.zza();
            }
            case 15: {
                List flags = zzfy.zzbl;
                return zzrh.zza();
            }
            case 16: {
                List flags = zzfy.zzbl;
                return zzqp.zzi();
            }
            case 17: {
                List flags = zzfy.zzbl;
                return zzpl.zzb();
            }
            case 18: {
                List flags = zzfy.zzbl;
                return zzqv.zza();
            }
            // Reached by zza$18, whose id is 19, and by any id outside 1 to 18.
            default:
                return new Boolean(zzqg.zza());
        }
    }
}
