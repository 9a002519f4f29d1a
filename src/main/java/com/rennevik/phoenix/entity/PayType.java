/*
 * Declares a type with no fields or methods beyond the default constructor.
 */
package com.rennevik.phoenix.entity;

public class PayType {
}
