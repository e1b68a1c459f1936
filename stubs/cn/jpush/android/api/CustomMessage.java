// Stand-in for the JPush SDK's custom (pass-through) message (not on Maven Central).
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
