/*
 * Response wrapper whose data field carries one UserInfo payload.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.UserInfo;

public class UserInfoDTO extends BaseDTO {
    public UserInfo data;
}
