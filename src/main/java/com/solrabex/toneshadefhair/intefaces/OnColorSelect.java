/*
 * Declares an empty interface with no methods to implement.
 */
package com.solrabex.toneshadefhair.intefaces;

public interface OnColorSelect {
}
