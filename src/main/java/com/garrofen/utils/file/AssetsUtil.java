/*
 * Copies files out of the APK's assets, either verbatim or through a temporary file that
 * FileCipher turns into the target, and reads a text asset into a String. copyAssetOptional picks
 * the route from its flag; both routes end in copyAsset, which creates missing parent directories
 * and overwrites the destination.
 */
package com.garrofen.utils.file;

import android.content.Context;

import com.veltevio.basic_lib.support.FileCipher;
import com.garrofen.utils.FileUtils;
import com.garrofen.utils.Md5Util;
import com.garrofen.utils.fileops.FileUtil;
import com.garrofen.utils.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsUtil {

    /**
     * 将asset下的文件拷贝到指定的目录
     *
     * @param context 上下文
     * @param asset   asset中需要复制的文件
     * @param dest    目标地址
     */
    public static void copyAsset(Context context, String asset, String dest) {
        try {
            File localFile = new File(dest);
            File parent = localFile.getParentFile();
            // getParentFile returns null for a bare relative name such as "out.bin", so dest needs
            // a directory component.
            if (!parent.exists()) {
                parent.mkdirs();
            }

            if (!localFile.exists()) {
                localFile.createNewFile();
            }

            OutputStream os = new FileOutputStream(dest);
            InputStream is = context.getAssets().open(asset);
            byte[] buf = new byte[1024];
            int bytesRead = is.read(buf);
            // InputStream.read returns -1 at end of stream, so the loop stops there;
            // FileOutputStream has already truncated any existing dest.
            while (bytesRead > 0) {
                os.write(buf, 0, bytesRead);
                bytesRead = is.read(buf);
            }
            os.flush();
            is.close();
            os.close();
        } catch (Exception e) {
            // Failures are printed and swallowed, so callers get no signal that the copy did not
            // happen.
            e.printStackTrace();
        }
    }

    /**
     * 拷贝 assets 下 name 文件到 dstFile 路径上
     *
     * @param context      上下文
     * @param name         assets下需要拷贝的文件
     * @param dstFile      需要拷贝到哪里
     * @param needDecipher 文件是否需要解密
     */
    public static void copyAssetOptional(final Context context,
                                         final String name, final String dstFile,
                                         final boolean needDecipher) {
        if (needDecipher) {
            copyAssetViaTemp(context, name, dstFile);
        } else {
            copyAsset(context, name, dstFile);
        }
    }

    /**
     * 先把以 name 的 md5 命名的 asset 拷贝到临时文件，然后解密到目标文件
     */
    protected static void copyAssetViaTemp(final Context context, final String name, final String file) {
        final String md5Name = Md5Util.getMd5(name);
        // The ciphered asset lands beside the target: for file "/data/x/icon.png" the temp is
        // "/data/x/icon.png_tmp", which is deleted after FileCipher has written file.
        final String tempFile = file + "_tmp";

        copyAsset(context, md5Name, tempFile);
        FileCipher.xorFile(tempFile, file);

        // for debug
        File iconFile = new File(file);
        Logger.log("garrofen_AssetsUtil", "md5 = " + Md5Util.getFileMd5(iconFile) + " " + file);

        // 删除文件
        FileUtil.deleteFile(tempFile);
    }

    public static String readAssetText(Context context, String name) {
        String ret = "";
        try {
            InputStream inputStream = context.getAssets().open(name);
            // Any failure while opening or reading leaves ret at its initial "" value; errors on
            // close are ignored.
            ret = FileUtils.readStreamToString(inputStream, "utf-8");
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
