/*
 * Helpers for a chat app identified by the four package names in qqPackages. One checks whether
 * any of them is installed; the other two open a chat or a group card through the app's URI
 * schemes with ACTION_VIEW, returning false when starting the activity throws.
 */
package com.veltevio.basic_lib.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garrofen.utils.AppContext;
import com.garrofen.utils.log.Logger;
import com.garrofen.utils.PackageUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class QQUtils {
    private static final Set qqPackages = new HashSet();

    static {
        qqPackages.add("com.tencent.mobileqq");
        qqPackages.add("com.tencent.mobileqqi");
        qqPackages.add("com.tencent.minihd.qq");
        qqPackages.add("com.tencent.qqlite");
    }

    public static boolean isQqInstalled(Context context) {
        boolean result = false;
        Iterator i = qqPackages.iterator();
        while (i.hasNext()) {
            String pk = (String) i.next();
            // Stops at the first installed package; HashSet order only affects which package is
            // checked first.
            result = PackageUtils.isPackageInstalled(context, pk);
            if (result) {
                break;
            }
        }

        return result;
    }

    public static boolean openQqChat(Context context, String qq) {
        boolean result = true;
        try {
            String fmt = "mqqwpa://im/chat?chat_type=%s&uin=%s";
            // The number is trimmed before formatting; a null number throws inside the try and
            // gives false.
            String url = String.format(fmt, "wpa", qq.trim());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Started from the application context rather than the context argument, so NEW_TASK
            // is always set.
            AppContext.getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.error("QQAPIUtils", e.getMessage());
            result = false;
        }

        return result;
    }

    public static boolean openQqCard(Context context, String str) {
        boolean result = true;
        try {
            String fmt = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=%s&card_type=group&source=qrcode";
            String url = String.format(fmt, str.trim());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // An Activity can start the intent in its own task; any other context needs NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
            result = false;
        }

        return result;
    }
}
