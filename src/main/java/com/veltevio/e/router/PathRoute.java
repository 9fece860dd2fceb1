/*
 * Matches a URI against a rule URI by scheme, authority and path, ignoring leading and trailing
 * slashes on the paths. On a path match it copies the URI's query parameters into the request
 * extras as strings. Resolution comes from ComponentRoute as an explicit component intent.
 */
package com.veltevio.e.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.veltevio.router.RouteRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PathRoute extends ComponentRoute {
    public PathRoute(int priority) {
        super(priority);
    }

    @Override
    public boolean matches(Context context, Uri uri, String rule, RouteRequest request) {
        boolean match = false;

        if (!isBlank( rule )) {
            Uri ruleUri = Uri.parse(rule);

            // Relative URIs on either side never match, since they have no scheme to compare.
            if (uri.isAbsolute() && ruleUri.isAbsolute()) {
                if (uri.getScheme().equals( ruleUri.getScheme() )) {
                    // When both authorities are empty, the scheme alone decides the match: paths
                    // are not compared and no extras are copied. For example, "mailto:a" matches
                    // the rule "mailto:b".
                    if (isBlank(uri.getAuthority()) && isBlank(ruleUri.getAuthority())) {
                        match = true;
                    } else if (!isBlank(uri.getAuthority()) && !isBlank(ruleUri.getAuthority()) && uri.getAuthority().equals( ruleUri.getAuthority() )) {
                        // The comparison is case-sensitive after normalizing. For example, the
                        // paths "/a/b/" and "a/b" both become "a/b" and match.
                        if (normalizePath( uri.getPath() ).equals( normalizePath( ruleUri.getPath() ) )) {
                            match = true;

                            String query = uri.getQuery();
                            if (query != null) {
                                Map<String, String> queryMap = new HashMap<String, String>();
                                parseQuery(queryMap, uri.getQuery());
                                if (!queryMap.isEmpty()) {
                                    Bundle extras = request.getExtras();
                                    // Extras are created lazily, so a request gains a Bundle only
                                    // when the query actually yields pairs.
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
                }
            }
        }

        return match;
    }

    // Strips leading and trailing slashes
    private String normalizePath(String path) {
        // Each recursive call removes one slash. "//a//" reaches "a" after four steps, and "/"
        // reduces to the empty string.
        if (path.startsWith( "/" )) {
            return normalizePath( path.substring( 1 ) );
        } else if (path.endsWith( "/" )) {
            return normalizePath( path.substring( 0, path.length() - 1 ) );
        }
        return path;
    }
}
