/*
 * Declares the empty class about, which holds no fields or methods.
 */
package com.valbeno.techmeme;

public class about {
}
