// Stand-in for uCrop (lucksiege build, not on Maven Central): there is no crop screen here; start()
// opens nothing, so no crop result comes back.
package com.yalantis.ucrop;

import android.app.Activity;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;

public final class UCrop {
    private UCrop() {
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop();
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
    }

    /**
     * Opens nothing, so no result returns; uCrop starts its crop screen for the request code.
     */
    public void start(Activity activity, Fragment fragment, int requestCode) {
    }

    public static class Options {
        public void setCropOutputPathDir(String dir) {
        }

        public void setCropOutputFileName(String fileName) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void withMaxResultSize(int width, int height) {
        }
    }
}
