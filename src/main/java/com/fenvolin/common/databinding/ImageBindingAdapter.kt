/*
 * Data binding adapters for ImageView that set a bitmap or resource directly, or load a URL
 * through Coil's shared image loader. The URL adapter builds one crossfading request per binding
 * with an optional placeholder, and at most one shape transformation. Coil then enqueues the
 * request and fills the view asynchronously.
 */
package com.fenvolin.common.databinding

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.fenvolin.common.extension.getPx

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

object ImageBindingAdapter {
    @BindingAdapter("bitmap")
    @JvmStatic
    fun setBitmap(view: ImageView, bitmap: Bitmap?) {
        view.setImageBitmap(bitmap)
    }

    /**
     * With requireAll false, any attribute left out arrives as null, false or 0 rather than a
     * Kotlin default.
     */
    @BindingAdapter(
        value = ["imageUrl", "placeholder", "circle", "roundRadius", "centerCrop"],
        requireAll = false
    )
    @JvmStatic
    fun setImageUrl(
        imageView: ImageView,
        url: String?,
        placeholder: Drawable?,
        circle: Boolean,
        roundRadius: Int,
        isCenterCrop: Boolean = true
    ) {
        val loader = Coil.imageLoader(imageView.context)
        val builder = ImageRequest.Builder(imageView.context)
        builder.data(url)
        builder.target(imageView)
        builder.crossfade(true)
        builder.placeholder(placeholder)
        // circle wins over roundRadius, and a radius of 0 means no rounding. Otherwise the radius
        // goes through getPx before Coil gets it as a Float.
        if (circle) {
            builder.transformations(CircleCropTransformation())
        } else if (roundRadius != 0) {
            builder.transformations(RoundedCornersTransformation(roundRadius.getPx().toFloat()))
        }
        loader.enqueue(builder.build())
    }

    @BindingAdapter("resId")
    @JvmStatic
    fun setSrc(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }
}
