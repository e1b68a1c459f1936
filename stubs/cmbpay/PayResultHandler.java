// Stand-in for the CMB pay SDK's callback that receives the bank's answer.
package cmbpay;

public interface PayResultHandler {
    void onResponse(PayResponse response);
}
