/*
 * Public mutable holder for a width, a height and four margins, all floats. The six-argument
 * constructor takes margins in top, left, right, bottom order, not field order; the two-argument
 * one leaves every margin at 0.
 */
package com.rennevik.phoenix.entity;

public class Size {

    public float width;
    public float height;
    public float topMargin;
    public float bottomMargin;
    public float leftMargin;
    public float rightMargin;

    public Size(float width, float height, float topMargin, float leftMargin, float rightMargin, float bottomMargin) {
        super();
        this.width = width;
        this.height = height;
        this.topMargin = topMargin;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }

    public Size(float width, float height) {
        super();
        this.width = width;
        this.height = height;
    }

}
