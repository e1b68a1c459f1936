/*
 * Holds a config flag. anyCodeSwitch starts as false on construction but, being a Boolean, can
 * later be set to null.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class AppConfig implements Serializable {

    public Boolean anyCodeSwitch = false;

}
