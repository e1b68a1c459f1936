// Stand-in for the Baidu OCR SDK (not on Maven Central). It has no recognition engine: it answers
// with the result it was given for that card side (give), else with an error.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.util.HashMap;
import java.util.Map;

public class OCR {
    private static OCR instance;
    private final Map<String, IDCardResult> given = new HashMap<>();

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** No licence file is read; the camera helper takes any value. */
    public String getLicense() {
        return "";
    }

    /** Sets what the next recognition of this side ("front"/"back") answers. */
    public void give(String idCardSide, IDCardResult result) {
        given.put(idCardSide, result);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        IDCardResult result = given.remove(params.getIdCardSide());
        if (result == null || params.getImageFile() == null || !params.getImageFile().exists()) {
            listener.onError(new OCRError(216100, "识别失败"));
        } else {
            result.idCardSide = params.getIdCardSide();
            listener.onResult(result);
        }
    }
}
