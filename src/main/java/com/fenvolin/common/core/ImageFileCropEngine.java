/*
 * Plugs a crop step into the picture selector: when asked to crop, it builds a fresh set of UCrop
 * options and creates a UCrop request for the source, destination and data source. It gives that
 * request an image engine backed by Glide. The options write a PNG into the app's external
 * pictures directory and cap the result at 480 by 480. The crop screen is launched from the
 * fragment's activity, so its result comes back to that fragment under the given request code.
 */
package com.fenvolin.common.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvolin.common.base.BaseApp;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

public class ImageFileCropEngine implements CropFileEngine {
  /**
   * Built anew on every crop so the output name carries the current time in milliseconds, as
   * "crop" plus that number plus ".png". Two crops therefore get different file names unless they
   * start in the same millisecond.
   */
  private UCrop.Options buildOptions() {
    UCrop.Options options = new UCrop.Options();

    options.setCropOutputPathDir(BaseApp.Companion.getAppContext()
        .getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath());
    options.setCropOutputFileName("crop" + System.currentTimeMillis() + ".png");
    options.setMaxScaleMultiplier(100.0F);
    options.withMaxResultSize(480, 480);
    return options;
  }

  @Override
  public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri,
      ArrayList<String> dataSource, int requestCode) {
    UCrop.Options options = buildOptions();
    UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
    uCrop.withOptions(options);
    uCrop.setImageEngine(new UCropImageEngine() {
      @Override
      public void loadImage(Context context, String url, ImageView imageView) {
        // A null context gives Glide nothing to bind the request to, so the preview load is
        // skipped and the ImageView is left as it is.
        if (context == null) {
          return;
        }
        Glide.with(context).load(url).override(180, 180).into(imageView);
      }

      @Override
      public void loadImage(Context context, Uri url, int maxWidth, int maxHeight,
          final OnCallbackListener<Bitmap> call) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(maxWidth, maxHeight)
            .into(new CustomTarget<Bitmap>() {
              // Called when the target is cleared, and the listener then receives null, so callers
              // must handle a null bitmap as well as a loaded one.
              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {
                if (call != null) {
                  call.onCall(null);
                }
              }

              @Override
              public void onResourceReady(@NonNull Bitmap resource,
                  @Nullable Transition<? super Bitmap> transition) {
                if (call != null) {
                  call.onCall(resource);
                }
              }
            });
      }
    });
    uCrop.start(fragment.requireActivity(), fragment, requestCode);
  }
}
