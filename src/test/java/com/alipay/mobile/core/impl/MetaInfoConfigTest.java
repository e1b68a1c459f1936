/*
 * Checks MetaInfoConfig's table of bundle descriptions. One bundle's entries include a lazy
 * service and two broadcast receivers. Clearing the returned map leaves the config's own table
 * intact, which shows that getDescriptions hands out a copy. The region is checked to be CN.
 */
package com.alipay.mobile.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.msg.BroadcastReceiverDescription;
import com.alipay.mobile.framework.service.ServiceDescription;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The bundle table lists each bundle's services and receivers in order, and hands out copies. */
public class MetaInfoConfigTest {

    @Test
    public void tableListsBundlesAndGivesCopies() {
        MetaInfoConfig config = new MetaInfoConfig();
        assertTrue(config.hasDescriptions());
        Map<String, List<MicroDescription<?>>> table = config.getDescriptions();
        List<MicroDescription<?>> upgrade = table.get("android-phone-securitycommon-aliupgrade");
        ServiceDescription silent = null;
        int receivers = 0;
        for (MicroDescription<?> d : upgrade) {
            // The service is matched by class-name suffix. If no entry ends with it, silent stays
            // null and the isLazy call below fails with a NullPointerException.
            if (d.getClassName().endsWith("UpgradeSilentDownloadServiceImpl")) silent = (ServiceDescription) d;
            if (d instanceof BroadcastReceiverDescription) receivers++;
        }
        assertTrue(silent.isLazy());
        assertEquals(2, receivers);
        // The map returned earlier is cleared and the table is then fetched again; the key is
        // still present, so the earlier map was not the config's own.
        table.clear();
        assertTrue(config.getDescriptions().containsKey("android-phone-securitycommon-aliupgrade"));
        assertEquals("CN", config.getRegion());
    }
}
