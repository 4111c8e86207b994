/*
 * Holds coupon link details, counts included, as plain strings that callers must parse if they
 * need numbers.
 */
package com.garreza.quan.model.home;

import com.garreza.quan.model.MYData;

public class CouponLinkInfo extends MYData {

    public String itemUrl;
    public String couponTotalCount;
    public String couponRemainCount;
    public String couponClickUrl;
    public String shortUrl;
    public String longTpwd;
    public String tpwd;

}
