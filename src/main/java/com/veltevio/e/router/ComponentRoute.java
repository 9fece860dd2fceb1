/*
 * Builds an explicit Intent that targets the given component class when that class is an Activity
 * or Service subclass. Subclasses supply only the matching rule.
 */
package com.veltevio.e.router;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class ComponentRoute extends PrioritizedRoute {
    public ComponentRoute(int priority) {
        super(priority);
    }

    @Override
    public Object resolveIntent(Context context, Uri uri, Class componentClass) {
        Intent intent = null;
        if (componentClass != null) {
            if (Activity.class.isAssignableFrom(componentClass)) {
                intent = new Intent(context, componentClass);
            } else if (Service.class.isAssignableFrom(componentClass)) {
                intent = new Intent(context, componentClass);
            }
        }
        // The result is null when the class is null or is neither an Activity nor a Service, for
        // example a BroadcastReceiver.
        return intent;
    }
}
