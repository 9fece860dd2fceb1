/*
 * Calls a content provider method by authority name. The name is turned into a content URI and
 * passed to ContentProviderHelper.call2, with arg1 as the method name and arg2 as its argument;
 * call2 returns null when no client can be acquired.
 */
package com.veltevio.basic_lib.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.garrofen.utils.AppContext;

public class ProviderCallUtils {
    public static Bundle callProvider(String providerName, String arg1, String arg2, Bundle bundle) {
        return callProviderWithContext(providerName, AppContext.getContext(), arg1, arg2, bundle);
    }

    public static Bundle callProviderWithContext(String providerName, Context context, String arg1, String arg2, Bundle bundle) {
        Uri uri = Uri.parse("content://" + providerName);
        return ContentProviderHelper.call2(context, uri, arg1, arg2, bundle);
    }
}
