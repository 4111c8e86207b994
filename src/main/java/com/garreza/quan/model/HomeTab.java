/*
 * Integer constants for the five bottom tabs plus Unknown, with a source-retained annotation for
 * marking tab parameters.
 */
package com.garreza.quan.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class HomeTab {
    /**
     * Matches the number of real tabs, Home through Me (0 to 4); Unknown is not counted.
     */
    public static final int COUNT = 5;

    // 未知，首页，分类，加号，购物车，我的
    public static final int Unknown = -1;
    public static final int Home = 0;
    public static final int Category = 1;
    public static final int Plus = 2;
    public static final int Cart = 3;
    public static final int Me = 4;

    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface Tab {
    }
}
