/*
 * Clears old.api.url and closes the subclass's server after every test. Every subclass must set
 * server before this runs, because close is called on it without a check.
 */
package com.fenvolin.xiansubway.activity;

import org.junit.After;

import standin.old.OldApiServer;

/** Old-generation tests against the old stand-in (`server`, set by the test, mostly by SettingsActivityTest.login): it stops after each test. */
public abstract class OldServerTestBase {
    protected OldApiServer server;

    @After
    public void closeServer() {
        System.clearProperty("old.api.url");
        server.close();
    }
}
