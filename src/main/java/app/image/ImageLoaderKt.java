package app.image;

import app.util.ToastUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.AppContext;
import app.glide.GlideRequest;
import app.glide.RoundCornerTransform;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers that start a load into an ImageView. Every overload throws on a null view or context
 * before any request is built.
 */
public final class ImageLoaderKt {

    /**
     * 普通方式加载图片
     */
    public static final void load(ImageView imageView, Context context, String url) {
        // A null url is not checked here and goes straight into the request.
        if (imageView == null) {
            Intrinsics.checkNotNullParameter(imageView, "$this$load");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        G.d(context).a(url).a(DrawableTransitionOptions.b()).a(DiskCacheStrategy.c)
                .a(imageView);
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
        // Unlike the other overloads, no DrawableTransitionOptions is applied here.
        G.d(context).a(url).b(placeholder).a(DiskCacheStrategy.c)
                .a(placeholder).a(imageView);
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
        G.d(context).a(url).b(placeholder).a(placeholder).a(DrawableTransitionOptions.b()).a(RequestOptions.b(new
                CircleCrop()))
                .a(DiskCacheStrategy.c).a(imageView);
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
        GlideRequest<Drawable> request = G.d(context).a(url).a(DrawableTransitionOptions.b());
        // The radius uses AppContext.mContext, not the context argument, so a null app context
        // throws even when the argument is valid.
        Context appContext = AppContext.mContext;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // The int cast truncates toward zero, so a result of 7.9 gives a radius of 7.
        int radius = (int) ToastUtil.dp2px(appContext, dp);
        request.a(RequestOptions.b(new RoundCornerTransform(radius)))
                .a(DiskCacheStrategy.c).a(imageView);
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
        // Same as the overload above plus the placeholder; the radius rules there apply here too.
        GlideRequest<Drawable> request = G.d(context).a(url).b(placeholder).a(placeholder).a(DrawableTransitionOptions.b());
        Context appContext = AppContext.mContext;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        int radius = (int) ToastUtil.dp2px(appContext, dp);
        request.a(RequestOptions.b(new RoundCornerTransform(radius))).a(DiskCacheStrategy.c).a(imageView);
    }
}
