/*
 * Holds the safe keyboard's look and optional encryptor as final fields, which are set only
 * through Builder. The builder collects values and resolves string resource ids to text through
 * the application context when they are set. In build() it replaces a zero logo id, or an empty
 * title or space name, with the library's own resources before copying everything into a new
 * instance. spaceImage gets no default and stays 0 unless set, and encryptor stays null unless
 * given.
 */
package com.brinevik.android.widget.keyboard;

import android.content.Context;
import android.text.TextUtils;

import com.brinevik.android.widget.keyboard.assist.KeyboardEncryptor;

/**
 * Configuration for {@link YTSafeEditText}
 */
@SuppressWarnings("WeakerAccess")
public final class YTKeyboardConfiguration {

    public final boolean isShowTitle;
    public final int titleLogo;
    public final int spaceImage;
    public final String titleName;
    public final String spaceName;

    public final KeyboardEncryptor encryptor;

    /**
     * Copies the builder's values once, so later calls on the same builder don't change an
     * instance already built.
     */
    private YTKeyboardConfiguration(Builder builder) {
        isShowTitle = builder.isShowTitle;
        titleLogo = builder.titleLogo;
        titleName = builder.titleName;
        spaceImage = builder.spaceImage;
        spaceName = builder.spaceName;
        encryptor = builder.encryptor;
    }

    /**
     * Uses every default: title shown, library logo, library title and space name, no space image
     * and no encryptor.
     */
    public static YTKeyboardConfiguration createDefault(Context context) {
        return new Builder(context).build();
    }

    public static class Builder {

        private Context context;

        private boolean isShowTitle = true;
        private int titleLogo = 0;
        private String titleName;
        private int spaceImage = 0;
        private String spaceName;
        private KeyboardEncryptor encryptor = null;

        public Builder(Context context) {
            // Keeps the application context rather than the caller's, so a builder held for a long
            // time doesn't keep an Activity alive; the context passed in must be non-null.
            this.context = context.getApplicationContext();
        }

        /**
         * Runs only at build time, so a value set earlier always wins over the default; for
         * example titleName("") ends up as the library's keyboard_title text.
         */
        private void initEmptyFieldsWithDefaultValues() {
            if (titleLogo == 0) {
                titleLogo = R.drawable.keyboard_title_logo;
            }
            if (TextUtils.isEmpty(titleName)) {
                titleName = context.getResources().getString(R.string.keyboard_title);
            }
            if (TextUtils.isEmpty(spaceName)) {
                spaceName = context.getResources().getString(R.string.space_name);
            }
        }

        public YTKeyboardConfiguration build() {
            initEmptyFieldsWithDefaultValues();
            return new YTKeyboardConfiguration(this);
        }

        public Builder encryptor(KeyboardEncryptor encryptor) {
            this.encryptor = encryptor;
            return this;
        }

        public Builder showTitle(boolean isShow) {
            this.isShowTitle = isShow;
            return this;
        }

        public Builder titleLogo(int resId) {
            this.titleLogo = resId;
            return this;
        }

        public Builder titleName(String name) {
            this.titleName = name;
            return this;
        }

        public Builder spaceImage(int resId) {
            this.spaceImage = resId;
            return this;
        }

        public Builder spaceName(String name) {
            this.spaceName = name;
            return this;
        }

        @Deprecated
        public Builder titleLogoResId(int resId) {
            return titleLogo(resId);
        }

        @Deprecated
        public Builder titleNameResId(int resId) {
            // Delegates to the int overload, which resolves the string resource immediately rather
            // than at build time.
            return titleName(resId);
        }

        public Builder spaceName(int resId) {
            // A zero or negative id leaves the current value as it is, so build() can still fall
            // back to the default text.
            if (resId > 0) {
                spaceName = context.getResources().getString(resId);
            }
            return this;
        }

        public Builder titleName(int resId) {
            if (resId > 0) {
                titleName = context.getResources().getString(resId);
            }
            return this;
        }
    }
}
