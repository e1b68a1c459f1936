package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.util.UnitsKt;
import e.b.a.n.r.d.z;

public final class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();

    public final e.b.a.h_2<Drawable> buildRequest(final Context context, String url) {
        e.b.a.h_2<Drawable> request = e.b.a.b_2.v(context).p(url);
        h.w.c.l_2.b(request, "Glide.with(context).load(url)");
        return request;
    }

    public final void loadInternal(Object context, String url, ImageView iv, boolean crossFade, boolean dontAnimate, int placeHolderImgId, e.b.a.r.f_2 requestOptions) {
        try {
            e.b.a.h_2<Drawable> request;
            if (context instanceof Fragment) {
                Fragment fragment = (Fragment)context;
                request = e.b.a.b_2.w(fragment).p(url);
                if (crossFade) {
                    request.d();
                }

                if (dontAnimate) {
                    request.c();
                }

                if (placeHolderImgId > 0) {
                    request.S(placeHolderImgId);
                }

                if (requestOptions != null) {
                    request.a(requestOptions);
                }
            } else if (context instanceof Activity) {
                Activity activity = (Activity)context;
                request = e.b.a.b_2.u(activity).p(url);
                if (crossFade) {
                    request.d();
                }

                if (dontAnimate) {
                    request.c();
                }

                if (placeHolderImgId > 0) {
                    request.S(placeHolderImgId);
                }

                if (requestOptions != null) {
                    request.a(requestOptions);
                }
            } else {
                throw (Throwable)(new Exception("the context is not activity or fragment !"));
            }

            request.r0(iv);
        } catch (Throwable error) {
            throw rethrow(error);
        }

    }

    // Applies the defaults of loadInternal for the arguments flagged in mask
    public static void loadInternalDefault(
            ImageLoader loader, Object context, String url, ImageView iv, boolean crossFade, boolean dontAnimate, int placeHolderImgId, e.b.a.r.f_2 requestOptions, int mask, Object ignored) {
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
        h.w.c.l_2.f(context, "context");
        h.w.c.l_2.f(iv, "iv");
        if (url == null) {
            url = "";
        }

        loadInternalDefault(this, context, url, iv, false, false, placeHolderImgId, (e.b.a.r.f_2) null, 88, (Object) null);
    }

    // Applies the default placeholder when flagged in mask
    public static void loadWithPlaceholderDefault(ImageLoader loader, Object context, String url, ImageView iv, int placeHolderImgId, int mask, Object ignored) {
        if ((mask & 8) != 0) {
            placeHolderImgId = -1;
        }

        loader.loadWithPlaceholder(context, url, iv, placeHolderImgId);
    }

    public final void loadRounded(Object context, String url, ImageView iv, int radius, int placeHolderImgId) {
        h.w.c.l_2.f(context, "context");
        h.w.c.l_2.f(iv, "iv");
        if (url == null) {
            url = "";
        }

        int radiusPx = UnitsKt.toPixels(radius);
        e.b.a.r.f_2 options = (new e.b.a.r.f_2()).b0(new e.b.a.n.h_2<>(new e.b.a.n.r.d.i_2(), new z(radiusPx)));
        loadInternal(context, url, iv, false, false, placeHolderImgId, options);
    }

    // Applies the default placeholder when flagged in mask
    public static void loadRoundedDefault(ImageLoader loader, Object context, String url, ImageView iv, int radius, int placeHolderImgId, int mask, Object ignored) {
        if ((mask & 16) != 0) {
            placeHolderImgId = -1;
        }

        loader.loadRounded(context, url, iv, radius, placeHolderImgId);
    }

    public final void loadWithListener(Context context, String url, ImageView v, e.b.a.r.e_2<Drawable> listener) {
        h.w.c.l_2.f(context, "context");
        h.w.c.l_2.f(url, "url");
        h.w.c.l_2.f(v, "v");
        h.w.c.l_2.f(listener, "listener");
        ((e.b.a.h_2) ((e.b.a.h_2) buildRequest(context, url).g(e.b.a.n.p.j_2.a_4)).g0(listener).h()).r0(v);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
