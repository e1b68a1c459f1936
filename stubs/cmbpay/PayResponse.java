// Stand-in for the CMB pay SDK's answer: the bank's result code and message.
package cmbpay;

public final class PayResponse {
    public int code;
    public String message;
}
