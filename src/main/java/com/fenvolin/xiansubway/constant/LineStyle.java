/*
 * Maps a route step's name to a metro line's icon resource and colour. It scans LinesProperty in
 * declaration order and takes the first entry whose display name or keyword occurs in the text.
 * The result is a small immutable pair built fresh on each call.
 */
package com.fenvolin.xiansubway.constant;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.entity.LinesProperty;

/**
 * Icon and colour of a metro line, found from a route step's name such as "地铁1号线(A--B)".
 */
public final class LineStyle {

    public final int iconRes;
    public final String colorHex;

    private LineStyle(int iconRes, String colorHex) {
        this.iconRes = iconRes;
        this.colorHex = colorHex;
    }

    /** The line named in the step; an unknown name gets the Line 1 style. */
    public static LineStyle fromName(String stepName) {
        // A null name also ends here, since the null check fails for every entry.
        LinesProperty line = LinesProperty.LINE1;
        // The first match wins, so when one entry's name or keyword is contained in another's,
        // declaration order decides.
        for (LinesProperty property : LinesProperty.values()) {
            if (stepName != null && (stepName.contains(property.showLineName) || stepName.contains(property.keyword))) {
                line = property;
                break;
            }
        }
        return new LineStyle(iconOf(line), line.color);
    }

    private static int iconOf(LinesProperty line) {
        switch (line) {
            case LINE2: return R.drawable.icon_subway_line2;
            case LINE3: return R.drawable.icon_subway_line3;
            case LINE4: return R.drawable.icon_subway_line4;
            case LINE5: return R.drawable.icon_subway_line5;
            case LINE6: return R.drawable.icon_subway_line6;
            case LINE9: return R.drawable.icon_subway_line9;
            case LINE_AIRPORT: return R.drawable.icon_subway_line_airport;
            default: return R.drawable.icon_subway_line1;
        }
    }
}
