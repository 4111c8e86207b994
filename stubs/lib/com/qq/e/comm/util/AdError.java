/*
 * Stand-in for the error type of the GDT ad network (com.qq.e.comm.util.AdError), an outside SDK that
 * can't be had here: only the type of an error callback's parameter, never made since no ad is filled.
 */
package com.qq.e.comm.util;

public class AdError {
}
