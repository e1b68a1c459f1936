package com.fenvolin.xiansubway.model;

import java.io.Serializable;

/**
 * Common base of the information-stream items (news, notices).
 */
public class MsgStream implements Serializable {
}
