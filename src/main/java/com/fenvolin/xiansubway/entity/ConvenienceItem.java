/*
 * Plain mutable holder for one entry's icon, kept both as a Drawable and as an icon link string,
 * plus its text and its link; the accessors only store and return fields, with no checks or
 * defaults.
 */
package com.fenvolin.xiansubway.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ConvenienceItem implements Serializable {
    private Drawable itemIc;
    /**
     * Independent of itemIc: neither setter fills in the other, so callers set whichever icon form
     * they have.
     */
    private String itemIcLink;
    private String itemText ;
    private String itemLink;

    public Drawable getItemIc() {
        return itemIc;
    }

    public void setItemIc(Drawable itemIc) {
        this.itemIc = itemIc;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public String getItemLink() {
        return itemLink;
    }

    public void setItemLink(String itemLink) {
        this.itemLink = itemLink;
    }

    public String getItemIcLink() {
        return itemIcLink;
    }

    public void setItemIcLink(String itemIcLink) {
        this.itemIcLink = itemIcLink;
    }
}
