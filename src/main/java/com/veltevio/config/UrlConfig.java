/*
 * Holds service endpoint URLs as static fields. The static initializer sets the help-document
 * links and some fixed defaults. initUrls then picks test or production hosts from
 * AppInit.testMode, derives every remaining URL from those hosts, and overwrites three of the
 * defaults. AppInit.init calls initUrls first, so code that runs later sees complete values.
 */
package com.veltevio.config;

public class UrlConfig {
    public static String appInitUrl;
    public static String baseApiUrl;
    public static String shareUrl;
    public static String checkTengineVersionUrl;
    public static String teDownloadUrl;
    public static String touchAssistDataUrl;
    public static String touchAssistEngineUrl;
    public static String touchAssistFeedbackUrl;
    public static String heartbreakUrl;
    public static String userAccountUrl;
    public static String paymentCenterUrl;
    public static String paymentKwUrl;
    public static String helpDocUrl1;
    public static String helpDocUrl2;
    public static String helpDocUrl3;
    public static String helpDocUrl4;
    public static String helpDocUrl5;
    public static String faqUrl;
    public static String helpDocUrl6;
    public static String touchAssistDataBackupUrl;
    public static String markTouchProductUrl;
    public static String gameMarketUrl;
    public static String coolPlayerUrl;
    public static String softDataByPkgNameUrl;
    public static String packageStateUrl;
    public static String coolPlayDataUrl;
    public static String appAssistDataUrl;
    public static String timeUrl;

    static {
        // Runs once when the class loads, before initUrls. timeUrl, faqUrl and the help-document
        // links are set only here. The last three entries are replaced when initUrls runs.
        helpDocUrl1 = "https://shimo.im/doc/m21gVMFqxGMeGJBd";
        helpDocUrl2 = "https://shimo.im/doc/o0C39tWY4PcjG28O";
        helpDocUrl3 = "https://shimo.im/doc/ZiYw6PXyH1YAGxtV";
        helpDocUrl4 = "https://shimo.im/doc/cdhgvqRn7zc0MrWg/";
        helpDocUrl5 = "https://shimo.im/doc/U2ZXIFwBuTk8AZRI?r=0MR1J1/";
        faqUrl = "http://www.toolhelper.example/faq/android.html";
        helpDocUrl6 = "https://shimo.im/doc/T4eHTKKsNwYo8dJy?r=0MR1J1/";
        appAssistDataUrl = "http://assistapi.toolhelper.example/XXAppAssistData.php";
        timeUrl = "http://sapi.gamehub.example/time.php";
        packageStateUrl = "http://api.toolhelper.example/packagestatev3.php";
        softDataByPkgNameUrl = "http://api.toolhelper.example/SoftDataByPkgName.php";
    }

    public static void initUrls() {
        // Five host bases are chosen per mode, and every derived URL below is a concatenation onto
        // one of them.
        String baseApiHost, apiBaseUrl, marketApiUrl, assistApiUrl, userApiHost;
        if (AppInit.testMode) {
            baseApiHost = "http://test.api2.gamehub.example";
            apiBaseUrl = "http://test.api.toolhelper.example";
            marketApiUrl = "http://testmarket.api.toolhelper.example";
            assistApiUrl = "http://test.assistapi.toolhelper.example";
            userApiHost = "http://test.userapi.gamehub.example";
            // The build number becomes the last path segment; for example, buildNumber 110852
            // gives a URL ending in /paycenter/110852.
            paymentCenterUrl = "http://devtest.gamehub.example/gamesdk/paycenter/" + AppConfig.buildNumber;
            paymentKwUrl = "http://test.assistapi.toolhelper.example/payment_kw/";
        } else {
            baseApiHost = "http://api2.gamehub.example";
            apiBaseUrl = "http://api.toolhelper.example";
            // In production the market base is the same as the API base, while test mode uses a
            // separate market host.
            marketApiUrl = "http://api.toolhelper.example";
            assistApiUrl = "http://assistapi.toolhelper.example";
            userApiHost = "http://userapi.gamehub.example";
            paymentCenterUrl = "http://open.gamehub.example/gamesdk/paycenter/" + AppConfig.buildNumber;
            paymentKwUrl = "http://assistapi.toolhelper.example/payment_kw/";
        }

        appInitUrl = apiBaseUrl + "/xx_app_init.php";
        baseApiUrl = baseApiHost + "/XXBaseAPI.php";
        shareUrl = apiBaseUrl + "/share.html";
        // A format template with four %s slots, filled in order for appid, client_ver, tengine_ver
        // and product_id.
        checkTengineVersionUrl = apiBaseUrl + "/script/checkZenvaNiaVersion.php?appid=%s&client_ver=%s&tengine_ver=%s&product_id=%s";
        teDownloadUrl = assistApiUrl + "/te_dl.php";
        touchAssistDataUrl = assistApiUrl + "/XXTouchAssistData.php";
        touchAssistEngineUrl = assistApiUrl + "/XXTouchAssistEngine.php";
        touchAssistFeedbackUrl = assistApiUrl + "/XXTouchAssistFeedback.php";
        heartbreakUrl = assistApiUrl + "/heartbreak";
        userAccountUrl = userApiHost + "/userAccount.php";
        // Same host and path as touchAssistDataUrl, so the two values are identical.
        touchAssistDataBackupUrl = assistApiUrl + "/XXTouchAssistData.php";
        markTouchProductUrl = assistApiUrl + "/api/mark_touch_product.php";
        gameMarketUrl = marketApiUrl + "/GameMarket.php";
        coolPlayerUrl = assistApiUrl + "/api/coolPlayer";
        // These assignments replace the static-initializer defaults. In production they resolve to
        // the same addresses as those defaults; in test mode they point at the test hosts.
        softDataByPkgNameUrl = marketApiUrl + "/SoftDataByPkgName.php";
        packageStateUrl = marketApiUrl + "/packagestatev3.php";
        coolPlayDataUrl = assistApiUrl + "/api/coolPlayData";
        appAssistDataUrl = assistApiUrl + "/XXAppAssistData.php";
    }
}
