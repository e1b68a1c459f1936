// Stand-in for Meizu push's SubTagsStatus (the vendor SDK is not served).
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
