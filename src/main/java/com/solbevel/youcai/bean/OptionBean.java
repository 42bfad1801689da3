/*
 * Empty serializable class with no fields or methods.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class OptionBean implements Serializable {
}
