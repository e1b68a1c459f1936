/*
 * A MsgStream subtype that adds no fields or behaviour of its own.
 */
package com.fenvolin.xiansubway.model;

public class NotifyMsg extends MsgStream {
}
