/*
 * Response wrapper whose data field carries one HomeTopInfo payload.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.home.HomeTopInfo;

public class HomeTopInfoDTO extends BaseDTO{
    public HomeTopInfo data;
}
