/*
 * Declares a package-private class with no fields or methods.
 */
package com.garreza.quan.module.webview;

class Hybrid {
}
