/*
 * Chains FloatViewFactory providers into one factory: createView asks each registered provider in
 * the order added and returns the first non-null view, stamped with the requested tag, or null
 * when no provider builds one.
 */
package com.veltevio.basic_lib.floatview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FloatViewDispatcher implements FloatViewFactory {
    private static volatile FloatViewDispatcher instance;
    private List providers = new ArrayList();

    public static FloatViewDispatcher getInstance() {
        if (instance == null) {
            synchronized (FloatViewDispatcher.class) {
                if (instance == null) {
                    instance = new FloatViewDispatcher();
                }
            }
        }
        return instance;
    }

    private FloatViewDispatcher() {

    }

    public void addProvider(FloatViewFactory provider) {
        // Registration order is priority order; a provider added twice is asked twice.
        providers.add(provider);
    }

    @Override
    public FloatView createView(int tag, FloatViewConfig config) {
        FloatView floatView = null;
        Iterator iterator = providers.iterator();
        while (iterator.hasNext()) {
            FloatViewFactory provider = (FloatViewFactory) iterator.next();
            floatView = provider.createView(tag, config);
            if (floatView != null) {
                break;
            }
        }
        if (floatView != null) {
            // The tag is set here, after creation, so providers need not set it themselves.
            floatView.setFloatViewTag(tag);
        }
        return floatView;
    }
}
