package com.garreza.quan.dto;

import com.garreza.quan.model.BookDetailInfo;

/**
 * Response wrapper with book detail data.
 */
public class BookDetailInfoDTO extends BaseDTO {
    public BookDetailInfo data;
}
