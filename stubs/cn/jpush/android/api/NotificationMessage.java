// Stand-in for the JPush SDK's notification message (not on Maven Central).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
