/*
 * Empty serializable class with no fields or methods, so instances carry no data.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class InvestmentMeetingDetail implements Serializable {
}
