// Stand-in for the CMB pay SDK's request: the page to open, its request data and the method.
package cmbpay;

public final class PayRequest {
    public String url;
    public String json;
    public String method;
}
