/*
 * Checks that CommunicationPortal.onDexCommand hands one command to every listener added through
 * addOnDexCommandListeners, in the order they were added.
 */
package com.fenbevik.portal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CommunicationPortalTest {

    @Test
    public void everyListenerGetsTheCommandFromTheDex() {
        List<String> got = new ArrayList<>();
        CommunicationPortal.addOnDexCommandListeners((command, data, method) -> got.add("a " + command + " " + data));
        CommunicationPortal.addOnDexCommandListeners((command, data, method) -> got.add("b " + command + " " + data));

        // The method argument is null, and neither listener reads it.
        CommunicationPortal.onDexCommand("screenshot", 3, null);

        assertEquals("[a screenshot 3, b screenshot 3]", got.toString());
    }
}
