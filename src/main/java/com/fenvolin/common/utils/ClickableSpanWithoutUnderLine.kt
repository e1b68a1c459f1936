/*
 * Clickable text span that keeps ClickableSpan's link styling but draws no underline; subclasses
 * supply onClick.
 */
package com.fenvolin.common.utils

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ClickableSpanWithoutUnderLine : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

}
