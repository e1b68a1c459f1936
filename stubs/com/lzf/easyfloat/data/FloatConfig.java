// Stand-in for EasyFloat (not on any registry): a floating view's settings.
package com.lzf.easyfloat.data;

import com.lzf.easyfloat.enums.SidePattern;

public class FloatConfig {
    private SidePattern sidePattern = SidePattern.DEFAULT;

    public SidePattern getSidePattern() {
        return sidePattern;
    }

    public void setSidePattern(SidePattern sidePattern) {
        this.sidePattern = sidePattern;
    }
}
