/*
 * Declares a package-private class with no members or behavior.
 */
package com.veltevio.spirit.util;

class EmptyMarker {

 
}
