package com.fenvolin.xiansubway.plugins;

import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * The external service which is used to execute operations.
 */
public abstract class H5NebulaInitService extends ExternalService {

}
