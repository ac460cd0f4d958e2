/*
 * One class serves three unrelated roles, chosen by what the constructor receives. With no
 * argument it wraps an AtomicLong that add increments. Given an ArrayPool it acts as a Glide
 * encoder that copies an InputStream into a file. Given a zzw it reacts to zzfmb result codes by
 * updating the overlay's fields and posting named events. Each method casts the shared counter
 * field to the type it needs, so calling a method that does not match the constructor argument
 * throws ClassCastException.
 */
package io.grpc.internal;

import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzu;
import com.google.android.gms.ads.internal.overlay.zzw;
import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzbzn;
import com.google.android.gms.internal.ads.zzfmb;
import com.google.android.gms.internal.ads.zzfmc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongCounter implements Encoder, zzfmc, LongCounter {

    // Holds an AtomicLong, an ArrayPool or a zzw depending on which interface is in use
    public final Object counter;

    /**
     * The increment is atomic, so concurrent callers never lose a count.
     */
    @Override
    public void add() {
        ((AtomicLong) counter).getAndAdd(1);
    }

    /**
     * Streams the data through a 64 KiB buffer borrowed from the pool. It returns true only if
     * every byte was written and the file closed without error; failures are logged at debug level
     * 3, when that level is enabled, and are not thrown.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream is = (InputStream)data;
        final ArrayPool byteArrayPool = (ArrayPool)counter;
        final byte[] buffer = byteArrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int count;
            while ((count = is.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
            // Closing inside the try makes a close error count as failure. The close in finally
            // then only cleans up the error path, and closing a FileOutputStream twice does
            // nothing.
            os.close();
            success = true;
        }
        catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        }
        finally {
            if (os != null) {
                try {
                    os.close();
                }
                catch (IOException ex) {}
            }
            // The buffer is returned on every path, success or failure, so the pool gets it back.
            byteArrayPool.put(buffer);
        }
        return success;
    }

    /**
     * A non-empty zzb string is copied into overlay.zza unless the zzbar.zzjD flag read through
     * zzba is true. Then the zza code picks an action, and unlisted codes do nothing further.
     */
    @Override
    public void zza(zzfmb result) {
        final zzw overlay = (zzw)counter;
        // Dereferencing overlay makes a null zzw fail here with NullPointerException.
        overlay.getClass();
        if (!TextUtils.isEmpty((CharSequence)result.zzb())) {
            if (!(boolean)zzba.zzc().zzb(zzbar.zzjD)) {
                overlay.zza = result.zzb();
            }
        }
        switch (result.zza()) {
            // 8157 clears both stored values and the zze_2 flag, undoing any string set just
            // above.
            case 8157: {
                overlay.zza = null;
                overlay.zzb = null;
                overlay.zze_2 = false;
                break;
            }
            // Three codes share one handler that reports the code as the error value; for example,
            // 8161 sends error "8161".
            case 8161:
            case 8162:
            case 8160: {
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("error", String.valueOf(result.zza()));
                // Events are handed to the zzbzn.zze executor rather than delivered on the calling
                // thread.
                zzbzn.zze.execute(new zzu(overlay, "onLMDOverlayFailedToOpen", hashMap));
                break;
            }
            case 8152: {
                final HashMap<Object, Object> hashMap2 = new HashMap<Object, Object>();
                zzbzn.zze.execute(new zzu(overlay, "onLMDOverlayOpened", hashMap2));
                break;
            }
            case 8155: {
                final HashMap<Object, Object> hashMap3 = new HashMap<Object, Object>();
                zzbzn.zze.execute(new zzu(overlay, "onLMDOverlayClose", hashMap3));
                break;
            }
            case 8153: {
                final HashMap<Object, Object> hashMap4 = new HashMap<Object, Object>();
                zzbzn.zze.execute(new zzu(overlay, "onLMDOverlayClicked", hashMap4));
                break;
            }
        }
    }

    /**
     * The default constructor selects the counter role, starting at zero.
     */
    public AtomicLongCounter() {
        this.counter = new AtomicLong();
    }

    /**
     * The object's type decides which role works; nothing checks it here.
     */
    public AtomicLongCounter(final Object counter) {
        this.counter = counter;
    }
}
