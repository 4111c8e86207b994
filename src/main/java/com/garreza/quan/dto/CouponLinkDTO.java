/*
 * Response wrapper whose data field carries one CouponLinkInfo payload.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.home.CouponLinkInfo;

public class CouponLinkDTO extends BaseDTO{
    public CouponLinkInfo data;
}
