/*
 * A search header with a start field, an end field, a back button and a swap button, which turns
 * focus, typing and the keyboard's search action into callbacks. Callers register callbacks
 * through configureListeners and push place names in with setStartLocation and setEndLocation,
 * which wrap the name in fixed text and clear the locationPending flag. While that flag is set, or
 * while neither field has focus, text changes are not reported, so text the code writes into an
 * unfocused field stays silent. lastFocusedIndex (1 for start, 2 for end) is shared by the focus
 * and text handlers to tell the fields apart.
 */
package com.fenvolin.buslineplan.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenvolin.buslineplan.R
import com.fenvolin.common.extension.click
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.extension.spannableString

/**
 * The view implements the three listener interfaces itself, so both fields share one handler of
 * each kind, and each handler tells the fields apart by identity or by focus.
 */
class LinePlanHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr),
    View.OnFocusChangeListener, TextWatcher, TextView.OnEditorActionListener {
    // 当前获取焦点的EditText, 1为起点, 2为终点
    private var lastFocusedIndex: Int = -1
    private lateinit var reverseButton: ImageView
    private lateinit var backButton: ImageView
    private lateinit var endEditText: EditText
    private lateinit var startEditText: EditText
    /**
     * Holds the bare start name last passed to setStartLocation, without the surrounding text, and
     * the swap button reads it.
     */
    private var startLocation: String = ""

    // 输入文本变化listener
    private var afterTextChangedListener: ((Int, String?) -> Unit)? = null

    // 返回按钮listener
    private var backClickListener: (() -> Unit)? = null

    // 输入法确认按钮listener
    private var editorActionListener: ((String) -> Unit)? = null

    // 焦点变化listener
    private var focusChangeListener: ((EditText, Int, Boolean) -> Unit)? = null

    // 焦点获取回调
    private var focusListener: ((EditText, Int) -> Unit)? = null

    // 焦点移开回调
    private var focusGoneListener: ((EditText, Int) -> Unit)? = null

    // 反转按钮
    private var reverseListener: ((Boolean) -> Unit)? = null

    // 反转标识,默认开始-到达
    private var reversed: Boolean = true

    // 正在定位标识
    private var locationPending: Boolean = true

    /**
     * Setter scope for configureListeners; each setter writes straight into the outer view's
     * field, so setting the same callback again replaces the earlier one.
     */
    inner class Listeners {
        fun setAfterTextChangedListener(afterTextChangedListener: (Int, String?) -> Unit) {
            this@LinePlanHeaderView.afterTextChangedListener = afterTextChangedListener
        }

        fun setEditorActionListener(onEditorAction: (String) -> Unit) {
            this@LinePlanHeaderView.editorActionListener = onEditorAction
        }

        fun setFocusListener(focus: (EditText, Int) -> Unit) {
            this@LinePlanHeaderView.focusListener = focus
        }

        fun setFocusGoneListener(focusGone: (EditText, Int) -> Unit) {
            this@LinePlanHeaderView.focusGoneListener = focusGone
        }

        fun setReverseListener(onReverseListener: (Boolean) -> Unit) {
            this@LinePlanHeaderView.reverseListener = onReverseListener
        }
    }

    init {
        // Inflates the header layout into this view, and the findViewById calls below depend on it
        // having run first.
        RelativeLayout.inflate(context, R.layout.layout_line_plan_header, this)
        setBackgroundResource(R.drawable.bg_white_bottom_round)
        setPadding(0, 12.getPx(), 0, 0)

        startEditText = findViewById(R.id.et_start)
        endEditText = findViewById(R.id.et_end)

        startEditText.isSelected = true
        endEditText.isSelected = true

        reverseButton = findViewById(R.id.iv_reverse)
        backButton = findViewById(R.id.iv_back)

        // Focus is cleared first so the setText calls below run while neither field is focused,
        // which makes afterTextChanged report nothing.
        reverseButton.setOnClickListener {
            clearFocus()
            if (reversed) {
                val end = endEditText.text.toString()
                setEndLocation(startLocation)
                startEditText.setText(end)
            } else {
                val start = startEditText.text.toString()
                setStartLocation(startLocation)
                endEditText.setText(start)
            }
            // The flag flips only after the text swap, and reverseListener receives the new value.
            reversed = !reversed
            reverseListener?.invoke(reversed)
        }

        backButton.click {
            backClickListener?.invoke()
        }

        startEditText.onFocusChangeListener = this
        startEditText.addTextChangedListener(this)
        startEditText.setOnEditorActionListener(this)

        endEditText.onFocusChangeListener = this
        endEditText.addTextChangedListener(this)
        endEditText.setOnEditorActionListener(this)
    }


    /**
     * Also clears each field directly; the field that held focus then reports onFocusChange with
     * hasFocus false, which reaches focusGoneListener.
     */
    override fun clearFocus() {
        super.clearFocus()
        startEditText.clearFocus()
        endEditText.clearFocus()
    }

    /**
     * Exposes the back button itself so callers can attach click handling directly.
     */
    fun getMIvBack(): ImageView {
        return backButton
    }

    /**
     * Runs block against a fresh Listeners scope, as in configureListeners { setReverseListener {
     * ... } }; callbacks whose setters are not called keep their current value.
     */
    fun configureListeners(block: Listeners.() -> Unit) {
        Listeners().let(block)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Only the two fields register this handler, which is what makes the cast to EditText hold.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        (v as EditText).let {
            if (hasFocus) {
                // Any focused view other than the start field counts as the end field.
                lastFocusedIndex = if (v == startEditText) 1 else 2
                val text = it.text
                if (text != null) {
                    // Selects the whole text so typing replaces it.
                    it.selectAll()
                }
                focusListener?.invoke(it, lastFocusedIndex)
                // Focusing either field while the start field still shows "定位中..." silences text
                // reports again until a location is set.
                if (startEditText.text.toString() == "定位中...") {
                    locationPending = true
                }
            } else {
                when (it) {
                    startEditText -> {
                        lastFocusedIndex = 1
                        focusGoneListener?.invoke(it, lastFocusedIndex)
                    }
                    endEditText -> {
                        lastFocusedIndex = 2
                        focusGoneListener?.invoke(it, lastFocusedIndex)
                    }
                }
            }

            focusChangeListener?.invoke(it, lastFocusedIndex, hasFocus)
        }
    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }


    override fun afterTextChanged(s: Editable?) {
        // Stops text set by code while no field is focused, such as by the swap button, and stops
        // every change until a location arrives.
        if (locationPending || (!startEditText.hasFocus() && !endEditText.hasFocus())) {
            return
        }

        // Empty text is reported as null and other text is trimmed, so "  A  " arrives as "A".
        afterTextChangedListener?.invoke(
            lastFocusedIndex,
            if (s.isNullOrEmpty()) null else s.toString().trim()
        )
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed by returning true; other actions return false and
        // keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val start = startEditText.text.toString().trim()
            val end = endEditText.text.toString().trim()
            editorActionListener?.invoke(
                if (startEditText.hasFocus()) {
                    start
                } else {
                    end
                }
            )
            return true
        }
        return false
    }

    /**
     * A null name is ignored and leaves locationPending as it was.
     */
    fun setEndLocation(end: String?) {
        if (end == null) {
            return
        }
        // Wraps the name as 到…去 and passes the range 1 to length+1, which covers only the name;
        // for "Park" the text is 到Park去 and the range is 1..5.
        endEditText.setText(
            "到".plus(end).plus("去").spannableString(
                resources.getColor(com.fenvolin.common.R.color.theme, null),
                1,
                end.length + 1
            )
        )
        locationPending = false
    }

    fun setStartLocation(start: String?) {
        if (start == null) {
            return
        }
        // Keeps only the bare name, which the swap button reads.
        startLocation = start
        // Uses the same range rule as setEndLocation, because the one-character prefix 从 places
        // the name at index 1.
        startEditText.setText(
            "从".plus(start).plus("出发")
                .spannableString(
                    resources.getColor(com.fenvolin.common.R.color.theme, null),
                    1,
                    start.length + 1
                )
        )
        // Clearing the flag lets later edits reach afterTextChangedListener.
        locationPending = false
    }


}
