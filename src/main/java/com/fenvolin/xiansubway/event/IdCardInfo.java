/*
 * Immutable holder that is set once in the constructor, with no null checks, so either side may be
 * missing. The getters return the very path strings and IDCardResult objects that were passed in,
 * not copies, so the sender and the receiver share them.
 */
package com.fenvolin.xiansubway.event;

import com.baidu.ocr.sdk.model.IDCardResult;

/**
 * Both sides of a captured ID card: the uploaded image paths and the OCR results, handed from the
 * capture screen to the confirm screen.
 */
public class IdCardInfo {
    private final String frontImagePath;
    private final String backImagePath;
    private final IDCardResult frontResult;
    private final IDCardResult backResult;

    public IdCardInfo(String frontImagePath, String backImagePath, IDCardResult frontResult, IDCardResult backResult) {
        this.frontImagePath = frontImagePath;
        this.backImagePath = backImagePath;
        this.frontResult = frontResult;
        this.backResult = backResult;
    }

    public String getFrontImagePath() {
        return frontImagePath;
    }

    public String getBackImagePath() {
        return backImagePath;
    }

    public IDCardResult getFrontResult() {
        return frontResult;
    }

    public IDCardResult getBackResult() {
        return backResult;
    }
}
