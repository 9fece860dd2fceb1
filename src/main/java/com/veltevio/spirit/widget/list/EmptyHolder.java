/*
 * Package-private class with no fields or methods.
 */
package com.veltevio.spirit.widget.list;

class EmptyHolder {

}
