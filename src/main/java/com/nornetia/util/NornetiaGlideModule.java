/*
 * Sets Glide's caches from the build's cache type. DISK keeps pictures both in a disk cache inside
 * the app's internal cache directory and in memory. NONE keeps them nowhere, and any other type
 * keeps them in memory only.
 */
package com.nornetia.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemoryCacheAdapter;
import com.bumptech.glide.module.AppGlideModule;
import com.nornetia.BuildConfig;
import com.nornetia.network.cache.BitmapCacheType;

/**
 * The app's Glide setup; Glide's annotation processor builds GlideApp from it. The build's
 * REST_BITMAP_CACHE_TYPE chooses where pictures are cached.
 */
@GlideModule
public final class NornetiaGlideModule extends AppGlideModule {

    /**
     * 100 MiB of disk and 20 MiB of memory, counted in bytes.
     */
    private static final long DISK_CACHE_SIZE_BYTES = 100L * 1024 * 1024;
    private static final long MEMORY_CACHE_SIZE_BYTES = 20L * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        if (BuildConfig.REST_BITMAP_CACHE_TYPE == BitmapCacheType.DISK) {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE_BYTES));
        } else {
            builder.setDiskCache(new DiskCacheAdapter.Factory());
        }
        // Every type but NONE, DISK included, gets the in-memory LRU cache; NONE gets an adapter
        // that stores nothing.
        if (BuildConfig.REST_BITMAP_CACHE_TYPE != BitmapCacheType.NONE) {
            builder.setMemoryCache(new LruResourceCache(MEMORY_CACHE_SIZE_BYTES));
        } else {
            builder.setMemoryCache(new MemoryCacheAdapter());
        }
    }

    /**
     * Glide then skips scanning the manifest for older-style module entries.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
