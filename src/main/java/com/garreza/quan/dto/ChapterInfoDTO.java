/*
 * Response wrapper whose data field carries one ChapterInfo payload.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.ChapterInfo;

public class ChapterInfoDTO extends BaseDTO {
    public ChapterInfo data;
}
