// Stand-in for the vendor's safe keyboard (the SDK is not served): a key panel at the bottom of the
// window that holds the typed text itself (fields only show what it passes back), with the key sets
// of its types, optional shuffled digits and a length limit.
package com.brinevik.android.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinevik.android.widget.keyboard.assist.KeyboardHideState;
import com.brinevik.android.widget.keyboard.assist.KeyboardType;
import com.brinevik.android.widget.keyboard.listener.KeyboardInputListener;
import com.brinevik.android.widget.keyboard.listener.KeyboardStateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YTSafeKeyboard {
    public static final String KEY_DELETE = "⌫";
    public static final String KEY_DONE = "完成";

    private static YTKeyboardConfiguration configuration;

    private final Context context;
    private final KeyboardType type;
    private final int maxInputLength;
    private final View anchor;
    private boolean modal;
    private boolean keyRandom;
    private boolean keyHighlight;
    private final StringBuilder input = new StringBuilder();
    private KeyboardInputListener inputListener;
    private KeyboardStateListener stateListener;
    private PopupWindow popup;

    public YTSafeKeyboard(Context context, KeyboardType type, boolean isModal, boolean isEncrypt,
                          boolean isShowEnlargeView, boolean isKeyRandom, boolean isKeyHighlight,
                          int maxInputLength, View anchor) {
        this.context = context;
        this.type = type;
        this.modal = isModal;
        this.keyRandom = isKeyRandom;
        this.keyHighlight = isKeyHighlight;
        this.maxInputLength = maxInputLength;
        this.anchor = anchor;
    }

    public YTSafeKeyboard(Context context, KeyboardType type, boolean isEncrypt, int maxInputLength, View anchor) {
        this(context, type, false, isEncrypt, false, false, true, maxInputLength, anchor);
    }

    /** The look shared by every keyboard (title, logo, space key). */
    public static void init(YTKeyboardConfiguration config) {
        configuration = config;
    }

    public void setKeyboardInputListener(KeyboardInputListener listener) {
        this.inputListener = listener;
    }

    public void setKeyboardStateListener(KeyboardStateListener listener) {
        this.stateListener = listener;
    }

    public void setKeyRandom(boolean random) {
        this.keyRandom = random;
    }

    public void setKeyHighlight(boolean highlight) {
        this.keyHighlight = highlight;
    }

    public void setModalMode(boolean modal) {
        this.modal = modal;
    }

    public String getInputText() {
        return input.toString();
    }

    /** Replaces the held text (cut to the length limit). */
    public void setInputText(String text, int length) {
        input.setLength(0);
        if (text != null) {
            input.append(text, 0, Math.min(Math.min(length, text.length()), maxInputLength));
        }
    }

    public void clearInputText() {
        input.setLength(0);
        notifyInput();
    }

    /** The keys of this keyboard, in their order on the panel. */
    public List<String> getKeys() {
        List<String> digits = new ArrayList<>();
        for (char c = '0'; c <= '9'; c++) {
            digits.add(String.valueOf(c));
        }
        if (keyRandom) {
            Collections.shuffle(digits);
        }
        List<String> keys = new ArrayList<>();
        if (type == KeyboardType.CHARACTER) {
            for (char c = 'a'; c <= 'z'; c++) {
                keys.add(String.valueOf(c));
            }
        }
        keys.addAll(digits);
        if (type == KeyboardType.MONEY) {
            keys.add(".");
        } else if (type == KeyboardType.IDCARD) {
            keys.add("X");
        }
        keys.add(KEY_DELETE);
        keys.add(KEY_DONE);
        return keys;
    }

    /** What a key press does: adds its character (within the limit), deletes one, or closes. */
    public void pressKey(String key) {
        if (KEY_DONE.equals(key)) {
            hideKeyboard(KeyboardHideState.DONE);
            return;
        }
        if (KEY_DELETE.equals(key)) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if (input.length() < maxInputLength && acceptsKey(key)) {
            input.append(key);
        } else {
            return;
        }
        notifyInput();
    }

    private boolean acceptsKey(String key) {
        return !".".equals(key) || input.indexOf(".") < 0;
    }

    private void notifyInput() {
        if (inputListener != null) {
            inputListener.afterKeyInput(this, input.toString(), input.length());
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public float getKeyboardHeight() {
        float density = context.getResources().getDisplayMetrics().density;
        int rows = (getKeys().size() + 5) / 6;
        return (rows * 48 + 40) * density;
    }

    public void showKeyboard() {
        if (isShowing()) {
            return;
        }
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.parseColor("#DDDDDD"));
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(configuration == null ? "" : configuration.titleName);
        if (configuration != null && configuration.isShowTitle) {
            title.setCompoundDrawablesWithIntrinsicBounds(configuration.titleLogo, 0, 0, 0);
            panel.addView(title);
        }
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        for (final String key : getKeys()) {
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(v -> pressKey(key));
            grid.addView(button);
        }
        panel.addView(grid);
        popup = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, modal);
        View parent = anchor != null ? anchor.getRootView()
                : ((Activity) context).getWindow().getDecorView();
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (stateListener != null) {
            stateListener.onShowKeyboard(this);
        }
    }

    public void hideKeyboard(KeyboardHideState state) {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        if (stateListener != null) {
            stateListener.onHideKeyboard(this, state);
        }
    }
}
