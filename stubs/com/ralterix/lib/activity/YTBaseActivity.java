// Stand-in for the vendor's hybrid web library's screen base (not served): sets the layout, then
// builds the views, loads the data and binds the actions, in that order.
package com.ralterix.lib.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class YTBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        initGui();
        initData();
        initAction();
    }

    public abstract int getContentLayout();

    public abstract void initGui();

    public abstract void initData();

    public abstract void initAction();
}
