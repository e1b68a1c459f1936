/*
 * Base for the pay-channel tests: signIn logs a number into the old server (held in the inherited
 * server field) and starts a fresh account-code server with an account for that number. row and
 * waitLoaded are shared layout and wait helpers. stopCodes runs after each test, clears the
 * property and stops codes, so every subclass test must call signIn first.
 */
package com.fenvolin.xiansubway.activity;

import android.app.ProgressDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.code.AccountCodeServer;

/** Pay-channel tests: a signed-in number with its account on the account-code platform, which stops after each test as the old stand-in does. */
public abstract class PayChannelTestBase extends OldServerTestBase {
    /**
     * Set only by signIn, and dereferenced without a check in stopCodes.
     */
    AccountCodeServer codes;

    /** Signs the number in and opens its account on a fresh account-code platform. */
    AccountCodeServer.Account signIn(String mobile) throws Exception {
        // The logged-in server goes into the field inherited from OldServerTestBase.
        server = SettingsActivityTest.login(mobile);
        codes = new AccountCodeServer().start();
        return codeAccount(codes, mobile);
    }

    /** The signed-in number's account on the account-code platform, which the SDK is pointed at. */
    static AccountCodeServer.Account codeAccount(AccountCodeServer codes, String mobile) {
        // The property stays set until stopCodes clears it, so it does not carry into later tests.
        System.setProperty("code.api.url", codes.url());
        // The account id is "A" plus the number, which is the key the tests later look up in
        // codes.accounts.
        return codes.openAccount("A" + mobile, mobile);
    }

    /** The row's view at a position, laid out. */
    static View row(RecyclerView list, int position) {
        // RecyclerView creates no view holders until it is measured and laid out. Without these
        // calls findViewHolderForAdapterPosition returns null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits until no ProgressDialog among the dialogs shown so far is still showing. An empty
     * dialog list counts as loaded.
     */
    static void waitLoaded() throws InterruptedException {
        SiteInformationActivityTest.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @After
    public void stopCodes() {
        // Cleared before stopping, so the property never points at a stopped server.
        System.clearProperty("code.api.url");
        codes.stop();
    }
}
