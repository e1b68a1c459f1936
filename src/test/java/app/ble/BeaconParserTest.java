/*
 * Builds one advertisement frame by hand, parses it with BeaconParser and checks every field, then
 * checks that a truncated frame is rejected.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import bridato.metro.xian.data.Beacon;

import java.util.Arrays;

import org.junit.Test;

/** On-site navigation reads uuid, major and minor out of an iBeacon advertisement. */
public class BeaconParserTest {
    @Test
    public void parsesIBeaconFrame() {
        byte[] frame = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1a, (byte) 0xff, 0x4c, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, frame, 0, head.length);
        String uuid = "fda50693a4e24fb1afcfc6eb07647825";
        // Bytes 9 to 24 hold the uuid, two hex digits per byte. It comes back with dashes in
        // 8-4-4-4-12 groups.
        for (int i = 0; i < 16; i++) frame[9 + i] = (byte) Integer.parseInt(uuid.substring(2 * i, 2 * i + 2), 16);
        frame[25] = 0x27; frame[26] = 0x11; frame[27] = 0x00; frame[28] = 0x2a; frame[29] = (byte) 0xc5;

        Beacon beacon = BeaconParser.parser.parse(-60, frame);
        assertEquals("fda50693-a4e2-4fb1-afcf-c6eb07647825", beacon.getUuid());
        // Major and minor are read big-endian: 0x27,0x11 gives 10001, and 0x00,0x2a gives 42.
        assertEquals(10001, beacon.getMajor());
        assertEquals(42, beacon.getMinor());
        assertEquals(-60, beacon.getRssi());
        // The first 20 bytes are too few for a beacon, so parse returns null.
        assertNull(BeaconParser.parser.parse(-60, Arrays.copyOf(frame, 20)));
    }
}
