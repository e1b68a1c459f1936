/*
 * A response holding a Msg plus an AppConfig payload in data.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class AppConfigResp implements Serializable {

    public Msg msg;

    public AppConfig data;

}
