package com.garreza.quan.model.book;

import java.io.Serializable;

/**
 * One chapter's payload (ChapterInfoPackage); its fields are not read yet.
 */
public class ChapterInfoBean implements Serializable {
}
