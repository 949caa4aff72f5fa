/*
 * Routes Glide's network image loads through OkHttp. registerComponents swaps the loader that
 * turns a GlideUrl into an InputStream for an OkHttpUrlLoader factory. Manifest parsing is turned
 * off, so this annotated module supplies Glide's configuration.
 */
package com.syrator.image;

import android.content.Context;


import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule
public class OkHttpGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning the manifest for older-style modules.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Load GlideUrl streams through an OkHttp client.
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory();
        // replace, unlike append, drops the loaders already registered for the GlideUrl and
        // InputStream pair, so these streams go through OkHttp alone.
        registry.replace(GlideUrl.class, InputStream.class, factory);
    }

    /**
     * Left empty, so Glide keeps its default builder options.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
