/*
 * Builds a dialog without a title from dialog_home_ad_pop and fills its image view with the home
 * ad bytes that AdManager holds, decoding them in the constructor. The close view dismisses the
 * dialog. The go button has no listener until setClickListener gives it one.
 */
package com.fenvolin.xiansubway.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.util.AdManager;

/**
 * The home page's pop-up ad (program position 11): its image, a button to the ad's page (btn_go)
 * and a close button.
 */
public class HomeAdPopDialog extends Dialog {

    public HomeAdPopDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_ad_pop);
        byte[] image = AdManager.getAdBytes(AdManager.HOME_AD_POSITION);
        // Missing or empty bytes leave the layout's own image in place. Decoding runs on the
        // calling thread while the dialog is built.
        if (image != null && image.length > 0) {
            ((ImageView) findViewById(R.id.iv_home_ad)).setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        }
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    /** The listener of the ad's button. */
    public HomeAdPopDialog setClickListener(View.OnClickListener listener) {
        // The dialog stays open after this listener runs unless the listener dismisses it.
        // Returning this lets the call be chained onto the constructor.
        findViewById(R.id.btn_go).setOnClickListener(listener);
        return this;
    }
}
