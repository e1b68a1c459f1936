/*
 * Mutable, serializable holder for one beacon reading: major, minor, signal strength and uuid,
 * each set on its own and read back through plain accessors.
 */
package bridato.metro.xian.data;

import java.io.Serializable;

public final class Beacon implements Serializable {
    /**
     * The int fields stay 0 and uuid stays null until their setters run.
     */
    private int major;
    private int minor;
    private int rssi;
    private String uuid;

    /**
     * @return 获取major
     */
    public final int getMajor() {
        return major;
    }

    /**
     * @param  major major
     */
    public final void setMajor(int major) {
        this.major = major;
    }

    /**
     * @return 获取minor
     */
    public final int getMinor() {
        return minor;
    }

    /**
     * @param  minor minor
     */
    public final void setMinor(int minor) {
        this.minor = minor;
    }

    /**
     * @return 获取信号强度
     */
    public final int getRssi() {
        return rssi;
    }

    /**
     * @param  rssi rssi
     */
    public final void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * @return uuid
     */
    public final String getUuid() {
        return uuid;
    }

    /**
     * @param  uuid uuid
     */
    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Fields come out in the order major, minor, uuid, rssi. With major 1, minor 2, uuid "u" and
     * rssi -60 it yields iBeacon{, major=1, minor=2, proximityUuid='u', rssi=-60}, where the comma
     * after the brace is the start of the first appended piece.
     */
    @Override
    public String toString() {
        return "iBeacon{" +
                ", major=" + major +
                ", minor=" + minor +
                ", proximityUuid='" + uuid + '\'' +
                ", rssi=" + rssi +
                '}';
    }
}
