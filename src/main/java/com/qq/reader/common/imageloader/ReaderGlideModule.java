/*
 * Configures Glide for the whole app: a memory cache sized by screen density, a 50 MB internal
 * disk cache, and loaders that stream asset Uris and Files as InputStreams. Manifest parsing is
 * turned off, so only this annotated module supplies configuration.
 */
package com.qq.reader.common.imageloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.io.InputStream;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import unnamed.ReaderApplication;

@GlideModule
public class ReaderGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 5 MB by default. A density of 1.5 or less (for example 1.0 or 1.5) drops it to 500 KB,
        // while 2.0 keeps 5 MB.
        int cacheSize = 5 * 1024 * 1024;
        float scale = ReaderApplication.getApp().getResources().getDisplayMetrics().density;
        // Smaller memory cache on low-density screens
        if (scale <= 1.5) {
            cacheSize = 500 * 1024;
        }

        MemoryCache mMemoryCache = new LruResourceCache(cacheSize);
        builder.setDiskCache(new InternalCacheDiskCacheFactory(ReaderApplication.getApp(), 50 * 1024 * 1024))
                .setMemoryCache(mMemoryCache);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // append adds these loaders after the ones already registered, so they are tried after
        // Glide's defaults for the same types.
        registry.append(Uri.class, InputStream.class, new AssetUriLoader.StreamFactory(context.getAssets()));
        registry.append(File.class, InputStream.class, new FileLoader.StreamFactory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // false stops Glide from looking for GlideModule entries declared in the manifest.
        return false;
    }
}
