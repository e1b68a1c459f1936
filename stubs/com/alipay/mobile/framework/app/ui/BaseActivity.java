// Stand-in for mPaaS's activity base (mPaaS is not served): a plain AppCompat activity.
package com.alipay.mobile.framework.app.ui;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
