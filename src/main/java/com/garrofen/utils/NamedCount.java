/*
 * Pairs a name with a count, both package-private and unset by default.
 */
package com.garrofen.utils;

public class NamedCount {
	String name;
	int count;
}
