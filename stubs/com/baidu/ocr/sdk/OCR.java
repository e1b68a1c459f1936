// Stand-in for the Baidu OCR SDK (not on Maven Central; no recognition engine): the "image" handed
// in is read as UTF-8 "field=value" lines (name, idNumber, address, ...) and those fields come back.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public String getLicense() {
        // Always empty here, unlike the Baidu SDK, which returns the license it was initialised
        // with.
        return "";
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        IDCardResult result = null;
        try (Reader in = new InputStreamReader(Files.newInputStream(params.getImageFile().toPath()), StandardCharsets.UTF_8)) {
            Properties fields = new Properties();
            fields.load(in);
            if (!fields.isEmpty()) {
                result = new IDCardResult();
                result.idCardSide = params.getIdCardSide();
                for (String key : fields.stringPropertyNames()) {
                    try {
                        IDCardResult.class.getField(key).set(result, new Word(fields.getProperty(key)));
                    } catch (NoSuchFieldException ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        }
        IDCardResult answer = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer != null) listener.onResult(answer);
            else listener.onError(new OCRError("未识别到身份证信息"));
        });
    }
}
