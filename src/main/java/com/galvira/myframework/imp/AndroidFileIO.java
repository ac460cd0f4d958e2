/*
 * Looks up a string parameter by name in a two-level map held by the zzfu source. The outer map,
 * zzg, is keyed by the path string given at construction, and each inner map goes from parameter
 * names to values. The result is null when either level has no entry.
 */
package com.galvira.myframework.imp;

import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.zzfu;

import java.util.Map;

public final class AndroidFileIO implements zzo {
    public final Object assets;
    public final String externalStoragePath;

    public AndroidFileIO(zzfu source, String externalStoragePath) {
        this.assets = source;
        this.externalStoragePath = externalStoragePath;
    }

    @Override
    public final String zza(String paramName) {
        zzfu source = (zzfu) assets;
        Map<String, String> defaultParams = (Map<String, String>)source.zzg.getOrDefault(externalStoragePath, null);

        if (defaultParams != null && defaultParams.containsKey(paramName)) {
            return defaultParams.get(paramName);
        } else {
            return null;
        }
    }

}
