/*
 * Declares a public class with no fields or methods.
 */
package com.garreza.quan.module.webview;

public class InviteShareView {
}
