package com.garrofen.widget;

import android.webkit.WebChromeClient;

/**
 * The chrome client the app's web pages are shown with; screens extend it for titles, progress
 * and full-screen video.
 */
public class BaseWebChromeClient extends WebChromeClient {
}
