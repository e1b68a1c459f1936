/*
 * Constant ids passed when a binding variable is set by id; for example, AddressEditActivity's
 * getInitVariableId returns vm, which is 7. Every id from 1 upward must stay distinct and match
 * the lookup table's entries.
 */
package com.fenvolin.buslineplan;

/**
 * Ids of this module's bindable variables (the values DataBinderMapperImpl.InnerBrLookup names).
 * A LiveData or an observable reports a change of the whole object with id 0, which the binding
 * classes read as _all, all or liveData.
 */
public class BindingIds {
    public static final int _all = 0;
    public static final int all = _all;
    public static final int liveData = _all;
    public static final int commonlyAddress = 1;
    public static final int distance = 2;
    public static final int emptyModel = 3;
    public static final int isHistory = 4;
    public static final int item = 5;
    public static final int simpleType = 6;
    public static final int vm = 7;
}
