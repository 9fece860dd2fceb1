/*
 * Keeps a list of entries in a JSON file at CachePaths.ocrInfoPath under the key orc_lib_list.
 * loadList turns the file into FontInstallChecker objects. addOrUpdate and removeEntry each reload
 * the whole list, change it in memory and rewrite the file through saveList. containsId and
 * containsOlderVersion only query a list the caller has already loaded. Nothing is held in memory
 * between calls, so every change is a full read and rewrite.
 */
package com.veltevio.spirit.module.setting.library;

import com.protocol.data.FontInfo;
import com.veltevio.spirit.config.CachePaths;
import com.garrofen.utils.FileUtils;
import com.garrofen.utils.VersionUtils;
import com.garrofen.utils.fileops.FileUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is one stored entry, and its setters return this so that an entry can be built in
 * one chain.
 */
public class FontInstallChecker {
    private int id;
    private String name;
    private String version;
    private String md5;
    private String downloadUrl;
    private String preName;

    public int getId() {
        return id;
    }

    public FontInstallChecker setId(int id) {
        this.id = id;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public FontInstallChecker setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getName() {
        return name;
    }

    public FontInstallChecker setName(String name) {
        this.name = name;
        return this;
    }

    public String getMd5() {
        return md5;
    }

    public FontInstallChecker setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public FontInstallChecker setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getPreName() {
        return preName;
    }

    public FontInstallChecker setPreName(String preName) {
        this.preName = preName;
        return this;
    }

    /**
     * Returns an empty list when the file is missing or cannot be parsed as a whole. An entry that
     * lacks any of its six keys, or has one of the wrong type, is skipped and the others are kept;
     * for example, three entries where the second lacks md5 give a list of two.
     */
    public static ArrayList loadList() {
        if (FileUtils.exists(CachePaths.ocrInfoPath)) {
            try {
                //取出本地的
                ArrayList arrayList = new ArrayList();
                JSONObject jsonObject = new JSONObject(FileUtils.read(CachePaths.ocrInfoPath, "utf-8").toString());
                JSONArray array = (JSONArray) jsonObject.getJSONArray("orc_lib_list");
                for (int i = 0; i < array.length(); i++) {
                    try {
                        FontInstallChecker ocr = new FontInstallChecker();
                        ocr.setId(((JSONObject) array.get(i)).getInt("id"));
                        ocr.setName(((JSONObject) array.get(i)).getString("name"));
                        ocr.setVersion(((JSONObject) array.get(i)).getString("version"));
                        ocr.setDownloadUrl(((JSONObject) array.get(i)).getString("downloadUrl"));
                        ocr.setMd5(((JSONObject) array.get(i)).getString("md5"));
                        ocr.setPreName(((JSONObject) array.get(i)).getString("pre_name"));
                        arrayList.add(ocr);
                    } catch (Exception e) {
                        // nothing to do
                    }
                }
                return arrayList;
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList();
            }
        } else {
            return new ArrayList();
        }
    }

    // 检查为列表添加元素
    public static void addOrUpdate(FontInfo ocr) {
        // Every stored entry with the same id is overwritten from the FontInfo, storing getUrl as
        // downloadUrl and getFileName as pre_name; when none matches, a new entry is appended. The
        // list is then saved whole, so entries that loadList skipped are no longer in the file.
        boolean contains = false;
        ArrayList fontInstallCheckers = loadList();
        for (int i = 0; i < fontInstallCheckers.size(); i++) {
            if (((FontInstallChecker) fontInstallCheckers.get(i)).getId() == ocr.getId()) {
                contains = true;
                ((FontInstallChecker) fontInstallCheckers.get(i))
                        .setMd5(ocr.getMd5())
                        .setDownloadUrl(ocr.getUrl())
                        .setVersion(ocr.getVersion())
                        .setName(ocr.getName())
                        .setPreName(ocr.getFileName());
            }
        }
        if (!contains) {
            fontInstallCheckers.add(
                    new FontInstallChecker().setId(ocr.getId())
                            .setName(ocr.getName())
                            .setVersion(ocr.getVersion())
                            .setDownloadUrl(ocr.getUrl())
                            .setMd5(ocr.getMd5())
                            .setPreName(ocr.getFileName())
            );
        }
        saveList(fontInstallCheckers);
    }

    public static void saveList(ArrayList fontInstallCheckers) {
        // The old file is deleted before the new JSON is built; an entry that fails to serialize
        // is logged and left out.
        FileUtil.deleteFile(CachePaths.ocrInfoPath);
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < fontInstallCheckers.size(); i++) {
            try {
                JSONObject json = new JSONObject();
                json.put("id", ((FontInstallChecker) fontInstallCheckers.get(i)).getId());
                json.put("name", ((FontInstallChecker) fontInstallCheckers.get(i)).getName());
                json.put("version", ((FontInstallChecker) fontInstallCheckers.get(i)).getVersion());
                json.put("downloadUrl", ((FontInstallChecker) fontInstallCheckers.get(i)).getDownloadUrl());
                json.put("md5", ((FontInstallChecker) fontInstallCheckers.get(i)).getMd5());
                json.put("pre_name", ((FontInstallChecker) fontInstallCheckers.get(i)).getPreName());
                jsonArray.put(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObject.put("orc_lib_list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FileUtil.writeString(jsonObject.toString(), new File(CachePaths.ocrInfoPath), "utf-8");
    }

    // 检查该列表里是否存在这个元素
    public static boolean containsId(ArrayList fontInstallCheckers, int id) {
        // Scans an already loaded list and stops at the first entry with this id; an empty list
        // gives false.
        boolean contains = false;
        for (int i = 0; i < fontInstallCheckers.size(); i++) {
            if (((FontInstallChecker) fontInstallCheckers.get(i)).getId() == id) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public static boolean containsOlderVersion(ArrayList fontInstallCheckers, int id, String version) {
        // True only when an entry with this id has a stored version for which
        // VersionUtils.compareVersion(stored, version) returns exactly -1; any other result, or no
        // entry with this id, gives false.
        boolean contains = false;
        for (int i = 0; i < fontInstallCheckers.size(); i++) {
            if (((FontInstallChecker) fontInstallCheckers.get(i)).getId() == id
                    && VersionUtils.compareVersion(((FontInstallChecker) fontInstallCheckers.get(i)).getVersion(), version) == -1) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    // 移除本地该元素
    public static void removeEntry(FontInstallChecker font) {
        // Entries are matched by id alone, and only the first match is removed. The list is saved
        // even when nothing matched, which rewrites the file from what loadList parsed.
        int index = -1;
        ArrayList fontInstallCheckers = loadList();
        for (int i = 0; i < fontInstallCheckers.size(); i++) {
            if (((FontInstallChecker) fontInstallCheckers.get(i)).getId() == font.getId()) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            fontInstallCheckers.remove(index);
        }
        saveList(fontInstallCheckers);
    }
}
