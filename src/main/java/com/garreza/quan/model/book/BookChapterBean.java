package com.garreza.quan.model.book;

import java.io.Serializable;

/**
 * One entry of a book's chapter list (BookChapterPackage); its fields are not read yet.
 */
public class BookChapterBean implements Serializable {
}
