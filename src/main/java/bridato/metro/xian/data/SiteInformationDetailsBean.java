/*
 * Describes one station on one line. It holds the line's name, number, colour, picture and
 * sequence, and the station's name, number, abbreviation, picture and sequence. It also holds
 * content tabs, operation plans and a service phone record. Everything is fixed at construction
 * except the station picture URL, which the setter may replace.
 */
package bridato.metro.xian.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：站点信息
 */

public final class SiteInformationDetailsBean {
    /**
     * This is the only object field the constructor leaves unchecked, so it may be null and must
     * be tested before it is iterated.
     */
    private final ArrayList<ContentTab> contentTabs;

    private final String lineColour;

    private final String lineName;
    private final String lineNo;
    private final String linePicUrl;

    /**
     * lineSeq and stationSeq are plain ints with no range check, so any value, including 0 or a
     * negative, is accepted.
     */
    private final int lineSeq;

    /**
     * Non-null but possibly empty; the list passed in is stored as is, so the getter hands back
     * the caller's own object.
     */
    private final List<OperationPlan> operationPlan;
    private final ServicePhone servicePhone;
    private final String stationAbbreviation;
    private final String stationName;
    private final String stationNo;
    private String stationPicUrl;
    private final int stationSeq;

    /**
     * Checks every reference argument except contentTabs; the two int arguments cannot be null.
     */
    public SiteInformationDetailsBean(ArrayList<ContentTab> contentTabs, String lineName, String lineColour, String lineNo, String linePicUrl, int lineSeq, List<OperationPlan> operationPlan, ServicePhone servicePhone, String stationAbbreviation, String stationName, String stationNo, String stationPicUrl, int stationSeq) {
        Intrinsics.checkNotNullParameter(lineName, "lineName");
        Intrinsics.checkNotNullParameter(lineColour, "lineColour");
        Intrinsics.checkNotNullParameter(lineNo, "lineNo");
        Intrinsics.checkNotNullParameter(linePicUrl, "linePicUrl");
        Intrinsics.checkNotNullParameter(operationPlan, "operationPlan");
        Intrinsics.checkNotNullParameter(servicePhone, "servicePhone");
        Intrinsics.checkNotNullParameter(stationAbbreviation, "stationAbbreviation");
        Intrinsics.checkNotNullParameter(stationName, "stationName");
        Intrinsics.checkNotNullParameter(stationNo, "stationNo");
        Intrinsics.checkNotNullParameter(stationPicUrl, "stationPicUrl");
        this.contentTabs = contentTabs;
        this.lineName = lineName;
        this.lineColour = lineColour;
        this.lineNo = lineNo;
        this.linePicUrl = linePicUrl;
        this.lineSeq = lineSeq;
        this.operationPlan = operationPlan;
        this.servicePhone = servicePhone;
        this.stationAbbreviation = stationAbbreviation;
        this.stationName = stationName;
        this.stationNo = stationNo;
        this.stationPicUrl = stationPicUrl;
        this.stationSeq = stationSeq;
    }

    /**
     * Returns the stored list, which may be null, without copying it.
     */
    public final ArrayList<ContentTab> getContentTabs() {
        return this.contentTabs;
    }

    public final String getLineColour() {
        return this.lineColour;
    }

    public final String getLineName() {
        return this.lineName;
    }

    public final String getLineNo() {
        return this.lineNo;
    }

    public final String getLinePicUrl() {
        return this.linePicUrl;
    }

    public final int getLineSeq() {
        return this.lineSeq;
    }

    public final List<OperationPlan> getOperationPlan() {
        return this.operationPlan;
    }

    public final ServicePhone getServicePhone() {
        return this.servicePhone;
    }

    public final String getStationAbbreviation() {
        return this.stationAbbreviation;
    }

    public final String getStationName() {
        return this.stationName;
    }

    public final String getStationNo() {
        return this.stationNo;
    }

    public final String getStationPicUrl() {
        return this.stationPicUrl;
    }

    public final int getStationSeq() {
        return this.stationSeq;
    }

    /**
     * Rejects null with the same check as the constructor, so stationPicUrl stays non-null for the
     * object's whole life.
     */
    public final void setStationPicUrl(String stationPicUrl) {
        Intrinsics.checkNotNullParameter(stationPicUrl, "<set-?>");
        this.stationPicUrl = stationPicUrl;
    }
}
