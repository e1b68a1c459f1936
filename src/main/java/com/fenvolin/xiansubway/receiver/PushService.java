/*
 * Empty JCommonService subclass that gives the JPush SDK a service here.
 */
package com.fenvolin.xiansubway.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
