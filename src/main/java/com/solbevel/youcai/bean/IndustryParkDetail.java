/*
 * Declares an empty Serializable class that adds no fields or methods.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class IndustryParkDetail implements Serializable {
}
