package com.solbevel.youcai.bean;

/**
 * Reply of the payment endpoints; only the status is read.
 */
public class PayResultBean extends BaseResult {
}
