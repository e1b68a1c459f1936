/*
 * Parses a Bluetooth advertisement byte array into a Beacon. Companion.parse slides a four-byte
 * window from index 2 through 5 looking for a known marker. The iBeacon marker leads to reading
 * UUID, major and minor from fixed offsets after it, two other markers yield a zeroed Beacon, and
 * anything else yields null. BeaconParser itself carries no state, and parser and INSTANCE name
 * one shared Companion.
 */
package app.ble;

import bridato.metro.xian.data.Beacon;

/**
 * iBeacon 广播包解析
 */
public final class BeaconParser implements Comparable<BeaconParser> {
    public static final Companion parser = new Companion();
    public static final Companion INSTANCE = parser;

    public BeaconParser() {
        super();
    }

    @Override
    public int compareTo(BeaconParser other) {
        // 没有可比较的状态
        return 0;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns null for null input, for no marker within the window, or for data too short
         * after an iBeacon marker.
         */
        public final Beacon parse(int rssi, byte[] scanData) {
            if (scanData == null) {
                return null;
            }
            int offset = 2;
            boolean found;
            while (true) {
                // Offsets above 5 are never tried, and the search stops early once the window's
                // fourth byte would fall past the end of the array.
                if (offset > 5 || offset + 3 >= scanData.length) {
                    found = false;
                    break;
                }
                int typeIndex = offset + 2;
                // 0x02 0x15 为 iBeacon 标识
                if ((scanData[typeIndex] & 0xff) != 2 || (scanData[offset + 3] & 0xff) != 21) {
                    // 其他两种已知格式返回一个空的 Beacon
                    Beacon beacon;
                    // Only this branch and the next compare all four window bytes; the iBeacon
                    // test above checks just the last two.
                    if ((scanData[offset] & 0xff) == 45 && (scanData[offset + 1] & 0xff) == 36
                            && (scanData[typeIndex] & 0xff) == 191 && (scanData[offset + 3] & 0xff) == 22) {
                        beacon = new Beacon();
                    } else {
                        if ((scanData[offset] & 0xff) != 173 || (scanData[offset + 1] & 0xff) != 119
                                || (scanData[typeIndex] & 0xff) != 0 || (scanData[offset + 3] & 0xff) != 198) {
                            offset++;
                            continue;
                        }
                        beacon = new Beacon();
                    }
                    // These beacons get zero major, minor and UUID, and their RSSI is not set.
                    beacon.setMajor(0);
                    beacon.setMinor(0);
                    beacon.setUuid("00000000-0000-0000-0000-000000000000");
                    return beacon;
                }
                found = true;
                break;
            }
            // The minor's second byte sits at offset+23, so with offset 2 the array needs at least
            // 26 bytes.
            if (!found || offset + 23 >= scanData.length) {
                return null;
            }
            Beacon beacon = new Beacon();
            byte[] uuidBytes = new byte[17];
            // The 16 UUID bytes at offset+4 through offset+19 are copied behind a leading byte 36,
            // as are major and minor below, before ByteUtils converts them.
            System.arraycopy(scanData, offset + 4, uuidBytes, 1, 16);
            uuidBytes[0] = 36;
            ByteUtils.Companion converter = ByteUtils.Companion;
            beacon.setUuid(converter.toUuidString(uuidBytes));
            // Major comes from offset+20 and offset+21, minor from offset+22 and offset+23; with
            // offset 2 these are indices 22, 23, 24 and 25.
            beacon.setMajor(converter.toInt(new byte[]{36, scanData[offset + 20], scanData[offset + 21]}));
            byte[] minorBytes = new byte[3];
            minorBytes[0] = 36;
            minorBytes[1] = scanData[offset + 22];
            minorBytes[2] = scanData[offset + 23];
            beacon.setMinor(converter.toInt(minorBytes));
            beacon.setRssi(rssi);
            return beacon;
        }
    }
}
