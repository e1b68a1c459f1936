// Stand-in for Meizu push's PushSwitchStatus (the vendor SDK is not served).
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
