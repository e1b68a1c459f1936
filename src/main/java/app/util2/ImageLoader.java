/*
 * Loads images into ImageViews through Glide. loadInternal picks the request owner from a Fragment
 * or Activity, adds cross-fade, no-animation, placeholder and extra options as asked, and starts
 * the load into the view. The static methods ending in Default take a bit mask that replaces
 * flagged arguments with fixed values before delegating, and the public loaders build on them.
 * loadWithListener instead goes through buildRequest, which accepts any Context.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.util.LayoutSizeKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public final class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();
    public static final ImageLoader INSTANCE = instance;

    /**
     * Glide.with(Context) accepts any context, unlike loadInternal, which only takes a Fragment or
     * an Activity.
     */
    public final RequestBuilder<Drawable> buildRequest(final Context context, String url) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(request, "Glide.with(context).load(url)");
        return request;
    }

    public final void loadInternal(Object context, String url, ImageView iv, boolean crossFade, boolean dontAnimate, int placeHolderImgId, RequestOptions requestOptions) {
        try {
            RequestBuilder<Drawable> request;
            // Only an androidx Fragment or an Activity is accepted as the request owner; any other
            // object, including an application Context, reaches the exception below.
            if (context instanceof Fragment) {
                Fragment fragment = (Fragment)context;
                request = Glide.with(fragment).load(url);
                if (crossFade) {
                    request.transition(DrawableTransitionOptions.withCrossFade());
                }

                if (dontAnimate) {
                    request.dontAnimate();
                }

                // A placeholder id of 0 or below means no placeholder, which is why the defaults
                // use -1.
                if (placeHolderImgId > 0) {
                    request.placeholder(placeHolderImgId);
                }

                // Extra options are applied last, so anything they set replaces what the lines
                // above set.
                if (requestOptions != null) {
                    request.apply(requestOptions);
                }
            } else if (context instanceof Activity) {
                Activity activity = (Activity)context;
                request = Glide.with(activity).load(url);
                if (crossFade) {
                    request.transition(DrawableTransitionOptions.withCrossFade());
                }

                if (dontAnimate) {
                    request.dontAnimate();
                }

                if (placeHolderImgId > 0) {
                    request.placeholder(placeHolderImgId);
                }

                if (requestOptions != null) {
                    request.apply(requestOptions);
                }
            } else {
                throw (Throwable)(new Exception("the context is not activity or fragment !"));
            }

            request.into(iv);
        } catch (Throwable error) {
            // The exception for a context that is neither an activity nor a fragment, and any
            // error from Glide, reach the caller unchanged.
            throw rethrow(error);
        }

    }

    // Applies the defaults of loadInternal for the arguments flagged in mask
    public static void loadInternalDefault(
            ImageLoader loader, Object context, String url, ImageView iv, boolean crossFade, boolean dontAnimate, int placeHolderImgId, RequestOptions requestOptions, int mask, Object ignored) {
        // Bit 8 forces crossFade off, 16 forces dontAnimate on, 32 drops the placeholder and 64
        // drops the extra options; other bits change nothing.
        if ((mask & 8) != 0) {
            crossFade = false;
        }

        if ((mask & 16) != 0) {
            dontAnimate = true;
        }

        if ((mask & 32) != 0) {
            placeHolderImgId = -1;
        }

        if ((mask & 64) != 0) {
            requestOptions = null;
        }

        loader.loadInternal(context, url, iv, crossFade, dontAnimate, placeHolderImgId, requestOptions);
    }

    public final void loadWithPlaceholder(Object context, String url, ImageView iv, int placeHolderImgId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iv, "iv");
        if (url == null) {
            url = "";
        }

        // Mask 88 is 8 + 16 + 64: cross-fade off, animation disabled despite the false passed
        // here, no extra options, and the given placeholder kept.
        loadInternalDefault(this, context, url, iv, false, false, placeHolderImgId, (RequestOptions) null, 88, (Object) null);
    }

    // Applies the default placeholder when flagged in mask
    public static void loadWithPlaceholderDefault(ImageLoader loader, Object context, String url, ImageView iv, int placeHolderImgId, int mask, Object ignored) {
        // Bit 8 replaces the placeholder with -1, that is, none.
        if ((mask & 8) != 0) {
            placeHolderImgId = -1;
        }

        loader.loadWithPlaceholder(context, url, iv, placeHolderImgId);
    }

    public final void loadRounded(Object context, String url, ImageView iv, int radius, int placeHolderImgId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iv, "iv");
        if (url == null) {
            url = "";
        }

        // The radius goes through LayoutSizeKt.toPixels before it is used as the corner radius.
        int radiusPx = LayoutSizeKt.toPixels(radius);
        // Center-crop runs before rounding, so the corners are cut on the cropped image that fills
        // the view.
        RequestOptions options = (new RequestOptions()).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radiusPx)));
        loadInternal(context, url, iv, false, false, placeHolderImgId, options);
    }

    // Applies the default placeholder when flagged in mask
    public static void loadRoundedDefault(ImageLoader loader, Object context, String url, ImageView iv, int radius, int placeHolderImgId, int mask, Object ignored) {
        // Bit 16 replaces the placeholder with -1, that is, none.
        if ((mask & 16) != 0) {
            placeHolderImgId = -1;
        }

        loader.loadRounded(context, url, iv, radius, placeHolderImgId);
    }

    /**
     * Unlike the other loaders, url must be non-null here. The image is cached on disk in all
     * forms, the listener sees success or failure, and no animation or placeholder is used.
     */
    public final void loadWithListener(Context context, String url, ImageView v, RequestListener<Drawable> listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        ((RequestBuilder) ((RequestBuilder) buildRequest(context, url).diskCacheStrategy(DiskCacheStrategy.ALL)).listener(listener).dontAnimate()).into(v);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // checked or not; the RuntimeException return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
