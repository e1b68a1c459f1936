/*
 * Turns a Base64 string into a Bitmap by decoding it to bytes with the default flags and handing
 * them to BitmapFactory.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public final class Base64BitmapDecoder {
    public static final Base64BitmapDecoder instance = new Base64BitmapDecoder();

    public final Bitmap decodeToBitmap(String base64Data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(base64Data, "base64Data");
        byte[] bytes = Base64.decode(base64Data, 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // BitmapFactory returns null for bytes that are not an image; this check turns that into
        // an exception, so callers never receive null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "BitmapFactory.decodeByte…ray(bytes, 0, bytes.size)");
        return bitmap;
    }
}
