// Stand-in for PictureSelector 3 (not on Maven Central): result of a camera or gallery selection.
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
