package bridato.metro.xian.mvvm.view.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One-line ticker of the home notices: shows each text of the list in turn, every 4 seconds, and
 * scrolls a text that does not fit.
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private val contents = ArrayList<String>()
    private var index = 0
    private val next = Runnable { showNext() }

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    /** Replaces the texts; an empty list clears the ticker. */
    fun setContentList(list: List<String>) {
        removeCallbacks(next)
        contents.clear()
        contents.addAll(list)
        index = 0
        text = contents.firstOrNull() ?: ""
        if (contents.size > 1) postDelayed(next, INTERVAL)
    }

    fun getCurrentText(): String? = contents.getOrNull(index)

    private fun showNext() {
        if (contents.isEmpty()) return
        index = (index + 1) % contents.size
        text = contents[index]
        postDelayed(next, INTERVAL)
    }

    // Always focused, so a long text keeps scrolling.
    override fun isFocused() = true

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val INTERVAL = 4000L
    }
}
