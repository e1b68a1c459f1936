/*
 * Builds users from a status and a list of channel statuses and checks the value
 * isTerminateContract returns.
 */
package bridato.metro.xian.data;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Whether the pay channels must be terminated: debt always; repair with at most one open channel. */
public class UserInfoResDataTest {
    private UserInfoResData user(int status, String... channelStatus) {
        List<ContractChannel> channels = new ArrayList<>();
        for (String s : channelStatus) channels.add(new ContractChannel("1000", s, "", ""));
        return new UserInfoResData(channels, status, "", "", "", null);
    }

    @Test
    public void terminateContractRule() {
        // Only channel statuses 10 and 19 are used; under status 36 a 19 channel turns the result
        // from 1 into 3.
        assertEquals(2, user(38, "10", "10").isTerminateContract());
        assertEquals(3, user(36, "10", "19").isTerminateContract());
        assertEquals(1, user(36, "10", "10").isTerminateContract());
        assertEquals(1, user(10, "19").isTerminateContract());
    }
}
