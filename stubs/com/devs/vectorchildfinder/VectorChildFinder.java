// Stand-in for the VectorChildFinder library (not on Maven Central): shows a vector drawable in an
// ImageView and recolours it by a named path; the colour tints the whole drawable (one-path vectors).
package com.devs.vectorchildfinder;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import org.xmlpull.v1.XmlPullParser;

public class VectorChildFinder {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Context context;
    private final int vectorRes;
    private final Drawable drawable;

    public VectorChildFinder(Context context, int vectorRes, ImageView imageView) {
        this.context = context;
        this.vectorRes = vectorRes;
        this.drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, vectorRes).mutate());
        imageView.setImageDrawable(drawable);
    }

    /** The vector's path with this android:name, or null when the vector has none. */
    public VFullPath findPathByName(String name) {
        try (XmlResourceParser parser = context.getResources().getXml(vectorRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "path".equals(parser.getName())
                        && name.equals(parser.getAttributeValue(ANDROID_NS, "name"))) {
                    return new VFullPath();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public class VFullPath {
        public void setFillColor(int color) {
            // Tinting the wrapped drawable recolours every path of the vector, unlike
            // VectorChildFinder, whose VFullPath changes the fill of its own named path only.
            DrawableCompat.setTint(drawable, color);
        }
    }
}
