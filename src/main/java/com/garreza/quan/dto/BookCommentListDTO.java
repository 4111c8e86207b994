package com.garreza.quan.dto;

import com.garreza.quan.model.BookCommentList;

/**
 * Response wrapper with comment data.
 */
public class BookCommentListDTO extends BaseDTO {
    public BookCommentList data;
}
