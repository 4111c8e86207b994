/*
 * Response wrapper whose data field carries one HomeBookShelf payload.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.HomeBookShelf;

public class HomeBookShelfDTO extends BaseDTO {
    public HomeBookShelf data;
}
