/*
 * Response wrapper whose data field carries one UserInfoAd payload.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.UserInfoAd;

public class UserInfoAdDTO extends BaseDTO {
    public UserInfoAd data;
}
