/*
 * Immutable carrier for one verification challenge: an image as Base64 text, a word list, a token
 * and a key, all four required to be non-null when built.
 */
package bridato.metro.xian.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MachineVerificationBean {

    private final String originalImageBase64;
    private final String secretKey;
    private final String token;
    /**
     * The constructor stores the caller's list itself and the getter returns that same object, so
     * a change made through either reference is seen by both.
     */
    private final ArrayList<String> wordList;

    public MachineVerificationBean(String secretKey, String originalImageBase64, ArrayList<String> wordList, String token) {
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        Intrinsics.checkNotNullParameter(originalImageBase64, "originalImageBase64");
        Intrinsics.checkNotNullParameter(wordList, "wordList");
        Intrinsics.checkNotNullParameter(token, "token");
        this.secretKey = secretKey;
        this.originalImageBase64 = originalImageBase64;
        this.wordList = wordList;
        this.token = token;
    }

    public final String getOriginalImageBase64() {
        return this.originalImageBase64;
    }

    public final String getSecretKey() {
        return this.secretKey;
    }

    public final String getToken() {
        return this.token;
    }

    public final ArrayList<String> getWordList() {
        return this.wordList;
    }
}
