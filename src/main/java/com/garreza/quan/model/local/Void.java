/*
 * Empty final class with no fields or methods of its own.
 */
package com.garreza.quan.model.local;

public final class Void
{
}
