/*
 * Static Glide helpers that load an image URL into an ImageView. Each helper first rejects a null
 * view or context with Kotlin's null-check exception, then starts one request bound to the given
 * context. The variants add a placeholder that is also shown on error, a circle crop, or rounded
 * corners whose dp radius is converted to pixels through the application context. Every request
 * caches the fetched source data on disk (DiskCacheStrategy.DATA) rather than transformed results.
 */
package app.image;

import app.util.ToastUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.AppContext;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoaderKt {

    /**
     * 普通方式加载图片
     */
    public static final void load(ImageView imageView, Context context, String url) {
        if (imageView == null) {
            Intrinsics.checkNotNullParameter(imageView, "$this$load");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // The cross-fade animates the loaded image in, and this variant sets no placeholder or
        // error image.
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView);
    }

    /**
     * 带占位图加载图片
     */
    public static final void load(ImageView imageView, Context context, String url, int
            placeholder) {
        if (imageView == null) {
            Intrinsics.checkNotNullParameter(imageView, "$this$load");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // Unlike the other helpers this one sets no cross-fade, and the same drawable id is used
        // while loading and on failure.
        Glide.with(context).load(url).placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(placeholder).into(imageView);
    }

    /**
     * 加载成圆
     */
    public static final void loadWithCircle(ImageView imageView, Context context, String
            url, int placeholder) {
        if (imageView == null) {
            Intrinsics.checkNotNullParameter(imageView, "$this$loadWithCircle");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // The circle crop is applied as a bitmap transform, so the loaded image is cropped to a
        // circle.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(new
                CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
    }

    /**
     * 加载圆角
     */
    public static final void loadWithRoundedCorners(ImageView imageView, Context context, String url, float dp) {
        if (imageView == null) {
            Intrinsics.checkNotNullParameter(imageView, "$this$loadWithRoundedCorners");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade());
        // Pixels are computed with the application context, not the context passed in, so
        // AppContext.mContext must be set or Kotlin's uninitialized-property exception is thrown.
        Context appContext = AppContext.mContext;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // The cast truncates toward zero, so a conversion giving 10.7 px yields a radius of 10.
        int radius = (int) ToastUtil.dp2px(appContext, dp);
        request.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
    }

    /**
     * 加载圆角
     */
    public static final void loadWithRoundedCorners(ImageView imageView, Context context, String url, float dp, int placeholder) {
        if (imageView == null) {
            Intrinsics.checkNotNullParameter(imageView, "$this$loadWithRoundedCorners");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // Same as the overload above, plus a placeholder that also serves as the error image.
        RequestBuilder<Drawable> request = Glide.with(context).load(url).placeholder(placeholder).error(placeholder).transition(DrawableTransitionOptions.withCrossFade());
        Context appContext = AppContext.mContext;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // The same truncation applies: a fractional pixel radius is cut to its whole part.
        int radius = (int) ToastUtil.dp2px(appContext, dp);
        request.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
    }
}
