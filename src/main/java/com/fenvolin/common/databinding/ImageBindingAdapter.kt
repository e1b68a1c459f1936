package com.fenvolin.common.databinding

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.fenvolin.common.extension.getPx

import j.a_2
import j.q.h_2
import j.t.b

object ImageBindingAdapter {
    @BindingAdapter("bitmap")
    @JvmStatic
    fun setBitmap(view: ImageView, bitmap: Bitmap?) {
        view.setImageBitmap(bitmap)
    }

    /**
     * Attributes left unset arrive as null, false or 0.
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
        val loader = a_2.a(imageView.context)
        val builder = h_2.a_2(imageView.context)
        builder.d(url)
        builder.l(imageView)
        builder.c(true)
        builder.f(placeholder)
        // circle takes precedence over roundRadius. A roundRadius of 0 adds no corner transform.
        if (circle) {
            builder.o(j.t.a_2())
        } else if (roundRadius != 0) {
            // The radius is converted with getPx() before use, e.g. 8 becomes 8.getPx().
            builder.o(b(roundRadius.getPx()))
        }
        loader.a(builder.a())
    }

    @BindingAdapter("resId")
    @JvmStatic
    fun setSrc(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }
}
