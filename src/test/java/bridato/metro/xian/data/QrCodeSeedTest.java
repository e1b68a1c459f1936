/*
 * Builds seeds with a chosen count of offline uses and an expiry relative to the current second,
 * and checks canGenerateCode.
 */
package bridato.metro.xian.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util2.TimeUtils;

import org.junit.Test;

/** A seed makes codes only while it has offline uses left and has not expired. */
public class QrCodeSeedTest {
    private final long now = TimeUtils.instance.currentTimeSeconds();

    private QrCodeSeed seed(int offline, long expire) {
        return new QrCodeSeed("k", "s", 30, 3, offline, expire, now);
    }

    @Test
    public void seedValidity() {
        // One use left with 60 seconds to go can generate; zero uses, or an expiry one second ago,
        // cannot.
        assertTrue(seed(1, now + 60).canGenerateCode());
        assertFalse(seed(0, now + 60).canGenerateCode());
        assertFalse(seed(3, now - 1).canGenerateCode());
    }
}
