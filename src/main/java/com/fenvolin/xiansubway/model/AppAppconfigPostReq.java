/*
 * A Serializable wrapper around a BaseInfo. BaseInfo is Serializable too, so the wrapper can be
 * serialized whole.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class AppAppconfigPostReq implements Serializable {
    /**
     * 网络请求体对象，透传数据对象
     **/
    public BaseInfo _requestBody;
}
