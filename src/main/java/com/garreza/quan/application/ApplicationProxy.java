/*
 * Empty class that declares no fields, methods or supertype of its own.
 */
package com.garreza.quan.application;

public class ApplicationProxy {
}
