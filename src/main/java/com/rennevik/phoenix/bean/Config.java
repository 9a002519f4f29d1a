/*
 * Plain bean holding an int distri_start and a float distri_discount in private fields, reached
 * only through the paired getters and setters.
 */
package com.rennevik.phoenix.bean;

public class Config {

    private int distri_start;
    private float distri_discount;

    public int getDistri_start() {
        return distri_start;
    }

    public void setDistri_start(int distri_start) {
        this.distri_start = distri_start;
    }

    public float getDistri_discount() {
        return distri_discount;
    }

    public void setDistri_discount(float distri_discount) {
        this.distri_discount = distri_discount;
    }
}
