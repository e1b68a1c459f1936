package com.fenvolin.uniapp;

import static org.junit.Assert.assertEquals;

import com.fenvolin.common.manager.SchemeManager;
import com.fenvolin.common.model.UniappInfo;
import com.fenvolin.common.uni.UniApp;
import com.fenvolin.common.utils.CacheDataUtil;

import io.dcloud.feature.sdk.DCUniMPSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.transit.TransitStandIn;

/** A uni-app link whose mini program has a newer version on the server downloads it, then opens the page. */
@RunWith(RobolectricTestRunner.class)
public class UniAppServiceImplTest {
    private TransitStandIn server;

    @After
    public void tearDown() {
        System.clearProperty("transit.api.url");
        server.stop();
    }

    @Test
    public void newerWgtIsDownloadedThenItsPageOpens() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
        ByteArrayOutputStream wgt = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(wgt)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            // Version code 200 matches info.versionCode below, and it is the value
            // getAppVersionInfo must report once the download has taken effect.
            zip.write("{\"version\":{\"name\":\"2.0.0\",\"code\":200}}".getBytes(StandardCharsets.UTF_8));
        }
        // Served under /files/ with this name, which detailUrl points at.
        server.uploads.put("__UNI__2A9BC91.wgt", wgt.toByteArray());
        UniappInfo info = new UniappInfo();
        info.uniId = "__UNI__2A9BC91";
        info.versionCode = "200";
        info.detailUrl = server.url() + "/files/__UNI__2A9BC91.wgt";
        // The cached list tells the app that version 200 exists and where to fetch it.
        CacheDataUtil.INSTANCE.setUniAppList(Collections.singletonList(info));

        // UniApp is initialized before the jump so that the link can be handled.
        UniApp.INSTANCE.init();
        SchemeManager.startCommonJump("xianmetro://uniapp?appId=__UNI__2A9BC91&page=pages/notice/index", false, false, null, "");

        // Download and open happen asynchronously; the link's page parameter becomes the redirect
        // path of the first opened entry.
        SiteInformationActivityTest.waitFor(() -> !DCUniMPSDK.getInstance().opened.isEmpty());
        assertEquals("pages/notice/index", DCUniMPSDK.getInstance().opened.get(0).redirectPath);
        assertEquals(200, DCUniMPSDK.getInstance().getAppVersionInfo("__UNI__2A9BC91").getInt("code"));
    }
}
