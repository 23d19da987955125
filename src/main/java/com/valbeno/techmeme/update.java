/*
 * Declares the empty class update, with no fields or methods.
 */
package com.valbeno.techmeme;

public class update {
}
