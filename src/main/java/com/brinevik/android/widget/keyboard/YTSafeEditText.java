/*
 * Text field that takes input from the library's own secure keyboard instead of the system one.
 * When inflated with attributes, it reads the keyboard type and behaviour flags and creates a
 * YTSafeKeyboard. It registers itself for key input and for show and hide events, and attaches
 * focus and touch listeners. Typed text flows from the keyboard to afterKeyInput, which shows it
 * as asterisks when encryption is on, while the real text is always read back from the keyboard.
 * On show it scrolls the window's decor view up if the keyboard would cover the field, undoes that
 * scroll on hide, and forwards both events to an optional EditTextKeyboardListener.
 */
package com.brinevik.android.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.brinevik.android.widget.keyboard.assist.KeyboardHideState;
import com.brinevik.android.widget.keyboard.assist.KeyboardType;
import com.brinevik.android.widget.keyboard.listener.EditTextKeyboardListener;
import com.brinevik.android.widget.keyboard.listener.KeyboardInputListener;
import com.brinevik.android.widget.keyboard.listener.KeyboardStateListener;
import com.brinevik.utils.ScreenUtils;

public class YTSafeEditText extends EditText implements KeyboardInputListener, KeyboardStateListener {

    /**
     * Created only in readAttributes when the AttributeSet is non-null; the one-argument
     * constructor leaves it null, and every method that delegates to it needs it.
     */
    private YTSafeKeyboard keyboard;
    private KeyboardType keyboardType;
    /**
     * Last value shown in the field, which is the masked string when isEncrypt is set, not the
     * typed text.
     */
    private String inputText;

    private EditTextKeyboardListener keyboardListener;

    private boolean isModal;// 是否以模态形式出现，默认false非模态
    private boolean isEncrypt;// 输入的内容是否加密，默认true，加密
    @Deprecated
    private boolean isShowEnlargeView;

    // other attrs
    private boolean isKeyRandom;
    private boolean isKeyHighlight;
    private int maxInputLength;

    private Window window;
    private View decorView;
    private boolean scrollEnabled = true;
    /**
     * Pixels the decor view is currently scrolled up by while the keyboard is shown; 0 means there
     * is nothing to undo.
     */
    private int scrollOffset = 0;

    public YTSafeEditText(Context context) {
        this(context, null);
    }

    public YTSafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public YTSafeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public static YTSafeKeyboard getKeyboard(YTSafeEditText editText) {
        return editText.keyboard;
    }

    private void bindListeners() {
        setOnFocusChangeListener(new KeyboardFocusListener(this));
        setOnTouchListener(new KeyboardTouchListener(this));
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SafeEditText);
            keyboardType = KeyboardType.CHARACTER;
            // Maps the keyboardType attribute values 0 to 3 to CHARACTER, NUMBER, MONEY and
            // IDCARD; any other value falls back to CHARACTER.
            switch (a.getInt(R.styleable.SafeEditText_keyboardType, 0)) {
                case 0:
                default:
                    keyboardType = KeyboardType.CHARACTER;
                    break;
                case 1:
                    keyboardType = KeyboardType.NUMBER;
                    break;
                case 2:
                    keyboardType = KeyboardType.MONEY;
                    break;
                case 3:
                    keyboardType = KeyboardType.IDCARD;
                    break;
            }

            isModal = a.getBoolean(R.styleable.SafeEditText_isModal, false);
            isEncrypt = a.getBoolean(R.styleable.SafeEditText_isEncrypt, true);
            isShowEnlargeView = a.getBoolean(R.styleable.SafeEditText_isShowEnlargeView, false);
            isKeyRandom = a.getBoolean(R.styleable.SafeEditText_isKeyRandom, true);
            isKeyHighlight = a.getBoolean(R.styleable.SafeEditText_isKeyHighlight, true);//是否键高亮，默认true
            maxInputLength = a.getInt(R.styleable.SafeEditText_maxInputLen, 18);

            // Every value has already been copied into a field, so the TypedArray is no longer
            // needed when the keyboard is built.
            a.recycle();

            keyboard = new YTSafeKeyboard(getContext(), keyboardType, isModal, isEncrypt,
                    isShowEnlargeView, isKeyRandom, isKeyHighlight, maxInputLength, this);
            keyboard.setKeyboardInputListener(this);
            keyboard.setKeyboardStateListener(this);

            // Listeners are attached only here, so a field created without attributes gets neither
            // the focus nor the touch listener.
            bindListeners();
        }
    }

    private void displayMaskedText(String text, int length) {
        String viewValue = text;
        // With encryption on, only the length is shown: length 4 gives "****" whatever text holds.
        // Otherwise the text itself is shown.
        if (isEncrypt) {
            StringBuilder masked = new StringBuilder();
            for (int i = 0; i < length; i++) {
                masked.append("*");
            }
            viewValue = masked.toString();
        }

        inputText = viewValue;
        setText(viewValue);
        // 光标定位到最后
        Selection.setSelection(getText(), getText().length());
    }

    private void forwardInputText(String text, int length) {
        keyboard.setInputText(text, length);
    }

    @Override
    public void afterKeyInput(YTSafeKeyboard kitSafeKeyboard, String text, int length) {
        displayMaskedText(text, length);
    }

    public void clearInputText() {
        keyboard.clearInputText();
    }

    public String getInputText() {
        return keyboard.getInputText();
    }

    /**
     * 获取键盘高度
     */
    public float getKeyboardHeight() {
        return keyboard.getKeyboardHeight();
    }

    @Deprecated
    public String getRealText() {
        return getInputText();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Requires the view's context to be an Activity, since the cast fails otherwise; decorView
        // is what onShowKeyboard and onHideKeyboard scroll.
        window = ((Activity) getContext()).getWindow();
        decorView = window.getDecorView();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared so the detached view no longer refers to the window or its decor view.
        decorView = null;
        window = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onHideKeyboard(YTSafeKeyboard keyboard, KeyboardHideState state) {
        if (scrollEnabled) {
            // Scrolls back by exactly the amount added in onShowKeyboard and then resets it, so a
            // second hide does nothing.
            if (scrollOffset != 0) {
                decorView.scrollBy(0, -scrollOffset);
                scrollOffset = 0;
            }
        }

        if (keyboardListener != null) {
            keyboardListener.onHideKeyboard(this, state);
        }
    }

    @Override
    public void onShowKeyboard(YTSafeKeyboard keyboard) {
        if (scrollEnabled) {
            int[] location = new int[2];
            this.getLocationInWindow(location);
            // Space between the field's bottom edge and the screen bottom; for example, screen
            // height 1920, field top 1500 and field height 100 give 320.
            int displayHeight = ScreenUtils.getScreenHeight(this.getContext()) - (location[1] + this.getHeight());
            int keyboardHeight = (int) this.keyboard.getKeyboardHeight();
            // With a 600-pixel keyboard the difference is -280, so the decor view is scrolled up
            // 280 and that amount is saved for onHideKeyboard; a difference of zero or more means
            // no scroll.
            int difference = displayHeight - keyboardHeight;
            if (difference < 0) {
                scrollOffset = -difference;
                decorView.scrollBy(0, scrollOffset);
            }
        }

        if (keyboardListener != null) {
            keyboardListener.onShowKeyboard(this);
        }
    }

    public void setInputText(String text, int length) {
        // The keyboard owns the real text, so the field is redrawn from what the keyboard returns,
        // using that string's length rather than the length passed in.
        forwardInputText(text, length);

        String _text = getInputText();
        displayMaskedText(_text, _text.length());
    }

    public void setKeyboardStateListener(EditTextKeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public void setScrollEnable(boolean enable) {
        this.scrollEnabled = enable;
    }

}
