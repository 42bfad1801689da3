/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.solbevel.youcai.bean;

public class CompanyEvent {
}
