/*
 * Names used with a binder content provider: an authority pattern that takes one string through
 * %s, plus a call method name and a bundle key name.
 */
package com.veltevio.config;

public class ProviderKeys {
    public static String binderAuthorityFormat = "%s.BinderContentProvider";
    public static String binderCallMethod = "CONTENT_PROVIDER_CALL_METHOD_GET_BINDER_SERVER";
    public static String binderKey = "CONTENT_PROVIDER_IBINDER_KEY";
}
