/*
 * Serializable class that declares no fields or methods of its own.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class CommonNetErrResult implements Serializable {
}
