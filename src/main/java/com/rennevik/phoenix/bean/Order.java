/*
 * Holds one order's data in private fields: id strings for order, user, game app and place, a
 * float amount, goods, recharge type, status, date and game channel.
 */
package com.rennevik.phoenix.bean;

public class Order {

    private String orderid;
    private String userid;
    private String username;
    private String gameappid;
    private String placeid;
    private float amount;
    private String goods;
    private String rechargeType;
    private String rechargeStatus;
    private String rechargeDate;

    private String gameChannel;
}
