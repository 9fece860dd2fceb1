/*
 * Zips files or folder trees into an archive, extracts archives into a directory, and looks up a
 * single entry name. Writing goes through the recursive addToZip, which turns each directory level
 * into a name prefix and each regular file into one entry. Extraction walks every entry, uses
 * resolveEntryFile to require that the resolved path stays under the output directory, creates
 * parent folders, then streams the bytes. Public methods catch their exceptions and print them,
 * reporting failure through a boolean or not at all.
 */
package com.garrofen.utils.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    public static boolean unzip(String file, String dir) {
        boolean result = true;

        try {
            // The first exception, such as a path rejected by resolveEntryFile, stops the loop and
            // makes the method return false, with earlier entries already written to disk.
            java.util.zip.ZipFile zipFile = new java.util.zip.ZipFile(file);

            for (Enumeration entries = zipFile.entries(); entries.hasMoreElements();) {
                ZipEntry entry = (ZipEntry)entries.nextElement();
                if (entry.isDirectory()) {
                    // 目录在解压文件时由 ensureParentDirs 创建
                    continue;
                }
                extractEntry(zipFile, dir, entry);
            }

            zipFile.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    //判断zip文件中是否存在该文件.
    public static boolean containsEntry(String zipFilePath, String entry){
        boolean result = false;

        try {
            ZipFile zipFile = new ZipFile(zipFilePath);
            for (Enumeration enumeration = zipFile.entries(); enumeration.hasMoreElements();) {
                ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
                String name = zipEntry.getName();
                // Matching is exact and case-sensitive on the full stored name, so "lib/a.so" does
                // not match "a.so", and directory entries keep their trailing slash.
                if (name.equals(entry)){
                    result = true;
                    break;
                }
            }

            zipFile.close();

        } catch (Exception e) {
            // An unreadable or missing archive is reported as false, the same as an absent entry.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 压缩文件,返回是否成功,zipfilePath为目标文件,srcFilePathList为源文件列表
     */
    public static boolean zip(String zipfilePath, List srcFilePathList){
        boolean result = false;
        ZipOutputStream zipOutputStream = null;

        try {
            File file = new File(zipfilePath);
            //生成文件所在目录
            if (!file.getParentFile().exists())file.getParentFile().mkdirs();

            zipOutputStream = new ZipOutputStream(new FileOutputStream(file));

            // The raw List is cast to List<String>; a non-String element fails with
            // ClassCastException, which the catch turns into a false result.
            for (String srcFilePath : (List<String>) srcFilePathList) {

                File srcFile = new File(srcFilePath);
                addToZip(zipOutputStream, srcFile, "");
            }

            // addToZip catches its own IOExceptions, so true means the loop finished, not that
            // every file's bytes were written.
            result = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipOutputStream != null) {
                try {
                    // Closing writes the archive's central directory, so it runs in finally even
                    // when adding failed.
                    zipOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;

    }


    private static void addToZip(ZipOutputStream zip, File file, String dir) {
        FileInputStream fi = null;

        try {
            // Each directory level extends the prefix: zipping "/data/logs" with prefix "" yields
            // entries such as "logs/a.txt" and "logs/sub/b.txt"; an empty directory adds no entry
            // at all.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    addToZip(zip, files[i], dir + file.getName() + "/");
                }
            } else {

                byte[] buf = new byte[4096];
                int len;
                fi = new FileInputStream(file);
                // Each regular file becomes one entry, named prefix plus file name, written in
                // 4096-byte chunks and closed before the next entry starts.
                zip.putNextEntry(new ZipEntry(dir + file.getName()));
                while ((len = fi.read(buf)) != -1) {
                    zip.write(buf, 0, len);
                }
                zip.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fi != null) {
                try {
                    fi.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void extractEntry(ZipFile zipFile, String dir, ZipEntry entry) throws IOException {
        BufferedInputStream inputStream;
        BufferedOutputStream outputStream;

        // The path check runs before any directory or file is created, so a rejected entry writes
        // nothing.
        File entryFile = resolveEntryFile(dir, entry.getName());
        ensureParentDirs(dir, entry.getName());
        outputStream = new BufferedOutputStream(new FileOutputStream(entryFile));
        inputStream = new BufferedInputStream(zipFile.getInputStream(entry));
        System.out.println("Extracting: " + entry.getName() + "t"
                + entry.getSize() + "t" + entry.getCompressedSize());
        int len;
        byte buffer[] = new byte[1024];
        while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        inputStream.close();
        outputStream.close();
        System.out.println("Extracted: " + entry.getName());
    }

    private static File resolveEntryFile(String dir, String name) throws IOException {
        // The base path is canonicalised and given a trailing separator, so that "/out" is not
        // treated as containing "/outside/x".
        String basePath = new File(dir, ".").getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        File target = new File(dir, name);
        // Example: dir "/out" and name "../etc/x" resolve to "/etc/x", which does not start with
        // "/out/", so IOException is thrown.
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return target;
    }

    private static void ensureParentDirs(String path, String name) {
        File dir;
        // Only the segments before the last slash become directories: "a/b/c.txt" gives path/a/b,
        // while "c.txt" leaves dir as path itself, which is created if missing.
        String lastPathName[] = name.split("/");
        dir = new File(path);
        if (lastPathName.length > 1) {
            for (int i = 0; i < lastPathName.length - 1; i++) {
                dir = new File(dir, lastPathName[i]);
            }
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void zipPath(String targetPath, String zipFilePath) {
        ZipOutputStream zipOutputStream = null;
        try {
            File zipFile = new File(zipFilePath);
            File targetFile = new File(targetPath);

            // Unlike zip, this method creates no parent directories, so the folder holding
            // zipFilePath must already exist.
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));

            // 不在最外层建文件夹
            if (targetFile.isFile()) {
                addToZip(zipOutputStream, targetFile, "");
            } else {
                File files[] = targetFile.listFiles();
                if (files == null) {
                    // listFiles returns null when targetPath is not a readable directory; the
                    // catch below only logs this throw.
                    throw new IOException("Cannot list files: " + targetPath);
                }
                for (int i = 0; i < files.length; i++) {
                    addToZip(zipOutputStream, files[i], "");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
