/*
 * Carries the upload's status in msg and the stored addresses in data through plain accessors with
 * no checks, so either may be null.
 */
package com.fenvolin.xiansubway.model;

import java.util.List;

/**
 * Answer of the image upload: the stored images' addresses.
 */
public class UploadImage {
    private Msg msg;
    private List<String> data;

    public Msg getMsg() {
        return msg;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
