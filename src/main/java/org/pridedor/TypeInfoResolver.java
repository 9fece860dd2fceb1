package org.pridedor;

/**
 * Takes a raw Class, so a class of any generic type can be passed in.
 */
public interface TypeInfoResolver {
    /**
     * Looks up the type information for the given class.
     */
    TypeInfo resolve(Class type);
}
