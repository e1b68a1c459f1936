/*
 * Opens the news web screen under the BaseApp application in two ways: with a ProgramDto article,
 * and with a plain URL and title. The first test checks the shown title and that the loaded URL
 * carries the signed-in user's uid as a query parameter. The second sends two tel links through
 * the WebView client and checks that the second dialog shows its own number.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.model.ProgramDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.old.OldApiServer;

/** A news article opens under its title; a signed-in reader's page gets the account id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class NewsWebActivityTest {
    private OldApiServer server;

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        // Only the article test sets server, so the null check lets the other test's teardown
        // pass.
        if (server != null) server.close();
    }

    @Test
    public void articleOpensWithTheReadersId() throws Exception {
        server = SettingsActivityTest.login("13900000616");
        ProgramDto article = new ProgramDto();
        article.title = "地铁新闻";
        article.targetUrl = "https://news.example/a.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsWebActivity.class)
                .putExtra(NewsWebActivity.Extra_Args, article);
        NewsWebActivity activity = Robolectric.buildActivity(NewsWebActivity.class, intent).setup().get();

        assertEquals("地铁新闻", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        WebView page = activity.findViewById(R.id.progressWebview);
        // The article URL has no query of its own, so the expected URL adds uid after "?".
        assertEquals("https://news.example/a.html?uid=" + UserSession.getUid(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void secondPhoneLinkShowsItsOwnNumber() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsWebActivity.class)
                .putExtra(NewsWebActivity.Extra_Url, "https://news.example/tel.html")
                .putExtra(NewsWebActivity.Extra_Title, "客服电话");
        NewsWebActivity activity = Robolectric.buildActivity(NewsWebActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.progressWebview);

        // Gives the tel link to the client as if the page had navigated to it, which brings up a
        // dialog for the number.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel://111");
        // The first dialog is closed before the second link, so the check looks at a fresh dialog
        // with the new number, not leftover text.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel://222");

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("222", message.getText().toString());
    }
}
