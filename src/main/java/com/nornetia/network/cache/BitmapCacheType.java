package com.nornetia.network.cache;

/**
 * Where downloaded pictures are cached, chosen per build in BuildConfig.REST_BITMAP_CACHE_TYPE.
 */
public enum BitmapCacheType {
    NONE,
    MEMORY,
    DISK
}
