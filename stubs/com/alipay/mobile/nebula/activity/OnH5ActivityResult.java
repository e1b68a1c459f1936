// Stand-in for mPaaS Nebula's activity-result callback (mPaaS is not served).
package com.alipay.mobile.nebula.activity;

import android.content.Intent;

public interface OnH5ActivityResult {
    void onGetResult(int requestCode, int resultCode, Intent data);
}
