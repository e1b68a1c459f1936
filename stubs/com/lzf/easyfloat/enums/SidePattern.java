// Stand-in for EasyFloat (not on any registry): the side a floating view settles at.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT, LEFT, RIGHT, RESULT_LEFT, RESULT_RIGHT
}
