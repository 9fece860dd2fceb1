/*
 * Resolves to an implicit ACTION_VIEW intent for the URI when the target class is an Activity
 * subclass, and to null otherwise. Subclasses supply the matching rule.
 */
package com.veltevio.e.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class ViewActionRoute extends PrioritizedRoute {
    public ViewActionRoute(int priority) {
        super(priority);
    }

    @Override
    public Object resolveIntent(Context context, Uri uri, Class componentClass) {
        return (componentClass != null && Activity.class.isAssignableFrom(componentClass)) ? new Intent(Intent.ACTION_VIEW, uri) : null;
    }
}
