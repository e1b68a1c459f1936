// Stand-in for the lib_zxing camera scanner (a camera device, not served): it has no camera, so it
// answers "failed" at once.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a camera this answers failed at once; lib_zxing's scanner reads codes through
        // the camera.
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
        bundle.putString(CodeUtils.RESULT_STRING, "");
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
