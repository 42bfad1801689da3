/*
 * Serializable class that declares no fields or methods of its own.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class TalentInfoDetail implements Serializable {
}
