/*
 * Matches any non-HTTP(S) URI that some installed activity can open with ACTION_VIEW, and copies
 * the URI's query parameters into the request extras as strings. Resolution, inherited from
 * ViewActionRoute, then yields a plain VIEW intent for the same URI. The rule argument is never
 * read.
 */
package com.veltevio.e.router;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.veltevio.router.RouteRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ExternalViewRoute extends ViewActionRoute {
    public ExternalViewRoute(int priority) {
        super(priority);
    }

    @Override
    public boolean matches(Context context, Uri uri, String rule, RouteRequest request) {
        boolean match = false;

        if (!uri.toString().toLowerCase().startsWith("http://") && !uri.toString().toLowerCase().startsWith("https://")) {
            Intent test = new Intent(Intent.ACTION_VIEW, uri);
            // MATCH_DEFAULT_ONLY limits the probe to activities that accept implicit intents
            // through the DEFAULT category. A null result means no handler, so there is no match
            // and no extras are touched.
            if (context.getPackageManager().resolveActivity(test, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                match = true;

                String query = uri.getQuery();
                if (query != null) {
                    Map<String, String> queryMap = new HashMap<String, String>();
                    parseQuery(queryMap, uri.getQuery());
                    if (!queryMap.isEmpty()) {
                        // Extras are created only when at least one pair parses. For example,
                        // "?flag" yields no pair and leaves the request unchanged.
                        Bundle extras = request.getExtras();
                        if (extras == null) {
                            extras = new Bundle();
                            request.setExtras(extras);
                        }

                        Set<Map.Entry<String, String>> pairs = queryMap.entrySet();
                        for (Map.Entry<String, String> pair : pairs) {
                            extras.putString( pair.getKey(), pair.getValue() );
                        }
                    }
                }
            }
        }

        return match;
    }
}
