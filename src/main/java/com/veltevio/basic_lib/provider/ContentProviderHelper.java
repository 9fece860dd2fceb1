package com.veltevio.basic_lib.provider;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import java.lang.reflect.Method;

/**
 * Calls a content provider method, going through a {@link ContentProviderClient} on API 17 and above
 * and releasing the client afterwards.
 */
public class ContentProviderHelper {
    /**
     * Returns null when the provider call throws RemoteException.
     */
    public static Bundle call2(Context context, Uri uri, String method, String arg, Bundle bundle) {
        Bundle bundle2 = null;
        if (Build.VERSION.SDK_INT < 17) {
            bundle2 = context.getContentResolver().call(uri, method, arg, bundle);
        } else {
            // On API 17 and above, the client is released in finally whether or not the call
            // threw.
            ContentProviderClient client = acquireClient(context, uri);
            if (client == null) {
                return null;
            }
            try {
                bundle2 = client.call(method, arg, bundle);
            } catch (RemoteException e2) {
                e2.printStackTrace();
            } finally {
                releaseClient(client);
            }
        }
        return bundle2;
    }

    private static ContentProviderClient acquireUnstableClient(Context context, Uri uri) {
        // An unstable client, available on API 16 and above, reports the death of the provider
        // process as a RemoteException instead of taking this process down with it.
        return Build.VERSION.SDK_INT >= 16 ?
                context.getContentResolver().acquireUnstableContentProviderClient(uri) :
                context.getContentResolver().acquireContentProviderClient(uri);
    }

    // Retries up to five times, 100 ms apart, while the provider is not available.
    public static ContentProviderClient acquireClient(Context context, Uri uri) {
        // One attempt plus five retries means up to about 500 ms of sleeping on the calling
        // thread. Null is returned if all six attempts fail.
        ContentProviderClient client = acquireUnstableClient(context, uri);
        if (client == null) {
            int i = 0;
            while (i < 5 && client == null) {
                SystemClock.sleep(100);
                client = acquireUnstableClient(context, uri);
                ++i;
            }
        }
        return client;
    }

    // From API 24 the client is closed through a reflective close() call, earlier versions use release().
    public static void releaseClient(ContentProviderClient client) {
        // Any exception here is swallowed, so releasing never throws to the caller.
        try {
            if (client != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Method method = client.getClass().getDeclaredMethod("close");
                    method.setAccessible(true);
                    method.invoke(client);
                } else {
                    client.release();
                }
            }
        } catch (Exception e2) {
            // ignore
        }
    }
}
