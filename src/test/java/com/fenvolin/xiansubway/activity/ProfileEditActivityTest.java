/*
 * Logs a number into the old server and opens the profile editor. It renames the user through the
 * rename dialog and waits for the editor's name label to change. A fresh profile screen must show
 * the new name, and a new sign-in must return it as the nickname.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** The user renames himself on the profile editor; the server keeps the nickname and the profile screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest extends OldServerTestBase {
    @Test
    public void changesNickname() throws Exception {
        server = SettingsActivityTest.login("13900000538");
        ProfileEditActivity activity = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        activity.findViewById(R.id.ll_change_name).performClick();
        // The click above opens the rename dialog, so the latest dialog is that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_change_name)).setText("小西");
        dialog.findViewById(R.id.ll_confirm).performClick();
        TextView name = activity.findViewById(R.id.tv_change_user_name);
        // The label changes only once the server has answered, so the test waits for it.
        SiteInformationActivityTest.waitFor(() -> "小西".equals(name.getText().toString()));

        assertEquals("小西", name.getText().toString());
        // A newly built profile screen has to read the stored name, which proves the change
        // persisted past the editor.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        assertEquals("小西", ((TextView) profile.findViewById(R.id.tv_user_name)).getText().toString());
        // The nickname comes from the server's login response, so this confirms the server kept
        // it.
        assertEquals("小西", RetrievePasswordActivityTest.signIn("13900000538", "pw1").data.loginAccount.nickName);
    }
}
