/*
 * Full-screen viewer for one image opened with a shared-element transition. initWidget postpones
 * the enter transition. The transition resumes only when Glide fails or when the loaded image
 * reaches its next pre-draw pass, so it never animates an empty view. Tapping the image or
 * pressing back reverses the transition.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.ui.binding.ActivityBigImageBinding;
import app.viewmodel.BaseViewModel;
import app.util2.ImageLoader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenvolin.xiansubway.R;

import bridato.metro.xian.widget.PinchImageView;

/**
 * 显示大图 activity
 */
public final class BigImageActivity extends BaseActivity<ActivityBigImageBinding, BaseViewModel> {

    @Override
    public ActivityBigImageBinding provideBinding() {
        ActivityBigImageBinding binding = ActivityBigImageBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        postponeEnterTransition();

        // The URL comes in an intent extra keyed by the avatar_transition_name string resource. A
        // missing or empty URL closes the screen at once.
        String url = getIntent().getStringExtra(getString(R.string.avatar_transition_name));
        if (url == null || url.length() == 0) {
            finish();
        } else {
            loadImage(url);
        }

        getMRoot().ivBig.setOnClickListener(v -> supportFinishAfterTransition());
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    public final void waitForPreDraw() {
        ImageView imageView = getMRoot().ivBig;
        ViewTreeObserver vto = imageView.getViewTreeObserver();
        // One-shot listener: it removes itself on the first pre-draw, so the postponed transition
        // starts exactly once, after the image has been laid out.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                ImageView imageView = getMRoot().ivBig;
                ViewTreeObserver vto = imageView.getViewTreeObserver();
                vto.removeOnPreDrawListener(this);
                startPostponedEnterTransition();
                return true;
            }
        });
    }

    public final void loadImage(String url) {
        ImageLoader imageLoader = ImageLoader.instance;
        PinchImageView imageView = getMRoot().ivBig;
        imageLoader.loadWithListener(this, url, imageView, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The transition also starts on failure, so the screen does not stay stuck in the
                // postponed state.
                startPostponedEnterTransition();
                // Returning false lets Glide carry on with its normal handling of the result.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                waitForPreDraw();
                return false;
            }

        });
    }

}
