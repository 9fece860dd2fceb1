/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.garrofen.utils;

class ReservedHolder {
}
