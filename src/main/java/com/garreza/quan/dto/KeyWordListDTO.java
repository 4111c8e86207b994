/*
 * Response wrapper whose data field carries one KeyWordList of hot words.
 */
package com.garreza.quan.dto;

public class KeyWordListDTO extends BaseDTO{
    public KeyWordList data;
}
