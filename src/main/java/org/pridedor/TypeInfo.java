/*
 * Describes a class by its entries, linking to another TypeInfo as parent.
 */
package org.pridedor;

import org.pridedor.core.Entry;

public interface TypeInfo {
    Class getType();

    Entry[] getEntries();

    TypeInfo getParent();
}
