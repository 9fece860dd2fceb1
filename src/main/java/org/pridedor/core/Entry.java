package org.pridedor.core;

/**
 * One entry of the type that a TypeInfo describes, as TypeInfo.getEntries lists them.
 */
public class Entry {
}
