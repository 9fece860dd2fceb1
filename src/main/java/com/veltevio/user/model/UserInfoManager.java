/*
 * Keeps the signed-in user's state and the list of remembered accounts in static fields, and
 * persists both. The current UserInfo is one object saved whole with Java serialization to
 * FilePaths.userInfoFile, and login, registration and profile replies are merged into it before it
 * is written out. Remembered accounts are AccountEntry objects cached in accountList and loaded
 * lazily from disk. They are stored as JSON that is encrypted with Xxtea, Base64 encoded and
 * written to both an external and an internal file. init must run before getUserInfo holds saved
 * data, and logout clears the user but keeps the account list.
 */
package com.veltevio.user.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.veltevio.config.FilePaths;
import com.protocol.message.UserBasicInfo;
import com.protocol.messages.LoginResult;
import com.protocol.messages.UserProfile;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.FileUtils;
import com.garrofen.utils.fileops.FileUtil;
import com.garrofen.utils.log.Logger;
import com.garrofen.utils.log.Xxtea;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;

public class UserInfoManager {
    /**
     * Starts as an empty UserInfo and is replaced by a fresh one on reset or on a failed load, so
     * callers read defaults rather than stale data.
     */
    private static UserInfo userInfo = new UserInfo();

    /**
     * JSON keys of one stored account; loadAccountList and saveAccountList must use the same
     * names, or stored lists stop loading.
     */
    private static String userListKey = "user_list";
    private static String userNameKey = "user_name";
    private static String nickNameKey = "user_nick_name";
    private static String phoneKey = "user_phone";
    private static String userIdKey = "user_id";
    private static String loginKeyKey = "login_key";
    private static String pwdKey = "user_pwd";
    private static String autoLoginKey = "user_auto_login";
    private static String loginTimeKey = "user_login_time";
    private static String loginGameNameKey = "user_login_game_name";
    private static String loginPkgNameKey = "user_login_pkg_name";

    /**
     * Raw-typed cache of AccountEntry objects. Size 0 means not yet loaded, so the methods below
     * reload from disk whenever it is empty, including after the last account is removed.
     */
    private static List accountList = new ArrayList();
    @SuppressLint({"InlinedApi"})
    public static void init(Context context){
        // A null context skips loading and leaves the empty UserInfo in place; the context is not
        // otherwise used.
        if (context != null) {
            //用户信息文件
            loadUserInfoFile();

        }
    }

    private static void loadUserInfoFile() {
        try {
            // Any failure, such as a missing file on first run or data that no longer
            // deserializes, is caught and replaced by an empty UserInfo.
            ObjectInputStream objIn = new ObjectInputStream(new FileInputStream(FilePaths.userInfoFile));
            userInfo = (UserInfo)objIn.readObject();

            objIn.close();
        }catch (Exception e){
            Logger.error("UserInfoManager", "get login info from local fail........");
            userInfo = new UserInfo();
            e.printStackTrace();
        }
    }

    public static void resetUserInfo() {
        userInfo = new UserInfo();
    }

    public static void deleteUserInfoFile(){
        try {
            File userInfoFile = new File(FilePaths.userInfoFile);
            if (userInfoFile.exists()) {
                userInfoFile.delete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void saveUserInfoFile() {
        try {
            File userInfoFile = new File(FilePaths.userInfoFile);
            // The old file is deleted and recreated before the serialized object is written in its
            // place; only IOException is caught.
            if (userInfoFile.exists()) {
                userInfoFile.delete();
            }
            userInfoFile.createNewFile();

            ObjectOutputStream objOut = new ObjectOutputStream(new FileOutputStream(FilePaths.userInfoFile));
            objOut.writeObject(userInfo);
            objOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }



    /**
     * Returns the entry at index 0 of the cached list, loading it first if empty; with no accounts
     * it returns a new blank AccountEntry rather than null.
     */
    public static AccountEntry getCurrentAccount() {
        Logger.debug("UserInfoManager", "getUserInfo");
        AccountEntry result = new AccountEntry();
        if (accountList.size() == 0) {
            accountList = loadAccountList();
        }

        if (accountList.size() > 0) {
            result = (AccountEntry) accountList.get(0);
        }

        return result;
    }

    //////////////////////////////////user info///////////////////////////////////////////////////
    /*
     * 处理登录成功
     * 更新用户信息
     */
    public static void onLoginSucceeded(LoginResult loginInfo, String userName) {
        // A null result is ignored and state stays unchanged.
        if (loginInfo != null) {
            String loginKey = loginInfo.getLoginKey();
            long uin = loginInfo.getUin();// get loginkey & uin

            Logger.debug("UserInfoManager", "userName " + userName + ", uin " + uin + ", login succ");

            String salt = loginInfo.getSalt();
            getUserInfo().setLoginKey(loginKey);
            getUserInfo().setUin(uin);

            getUserInfo().setUserName(userName);
            // The salt is stored under the user name, and only when present.
            if (salt != null) {
                getUserInfo().setSalt(userName, salt);
            }
            getUserInfo().setLogined(true);

            // The UserInfo file is written first, then saveAccount reads the same login key and
            // uin back through getUserInfo for the account list.
            saveUserInfoFile();//save user  info
            saveAccount(getUserInfo());
        }
    }
    /*
     * 更新登陆信息，用户名，电话等用户信息
     * 合并用户信息
     */
    public static void updateUserInfoFromProfile(UserProfile userProfile){
        if(userProfile!=null) {
            String userName = userProfile.getUserName();
            // Text fields are merged: a null value, or an empty one for the later fields, keeps
            // what is already stored, so a partial profile does not clear them.
            if(userName!=null){
                getUserInfo().setUserName(userName);
            }

            String nickName = userProfile.getNickName();
            if (nickName != null) {
                getUserInfo().setNickName(nickName);
            }

            String phoneNum = userProfile.getPhoneNum();
            if (phoneNum != null) {
                getUserInfo().setPhoneNum(phoneNum);
            }

            if(userProfile.getSmallHeadImg()!=null) {
                getUserInfo().setSmallHeadImgUrl(userProfile.getSmallHeadImg().getUrl());
            }

            if(userProfile.getHeadImg()!=null) {
                String headImgCheckSum = userProfile.getHeadImg().getChecksum();
                if(headImgCheckSum!=null){
                    getUserInfo().setHeadImgChecksum(headImgCheckSum);
                }

                String headImgUrl = userProfile.getHeadImg().getUrl();
                if(headImgUrl!=null){
                    getUserInfo().setHeadImgUrl(headImgUrl);
                }
            }

            // Level, sex, WeChat bind type and account set type have no check and are always
            // overwritten with the profile's numbers.
            int dmLevel = userProfile.getDmLevel().getNumber();
            getUserInfo().setDmLevel(dmLevel);
            if(userProfile.getSignature()!=null) {
                getUserInfo().setSignature(userProfile.getSignature());
            }

            int sex = userProfile.getSex().getNumber();
            getUserInfo().setSex(sex);


            //获取微信相关的信息
            int boundWeChatType = userProfile.getBoundWeChatType();
            getUserInfo().setBoundWeChatType(boundWeChatType);
            String weChatNickName = userProfile.getWeChatNickName();
            if (weChatNickName != null) {
                getUserInfo().setWeChatNickName(weChatNickName);
            }
            int accountSetType = userProfile.getAccountSetType();
            getUserInfo().setAccountSetType(accountSetType);
            //真实名称
            if (!TextUtils.isEmpty(userProfile.getRealName())) {
                getUserInfo().setRealName(userProfile.getRealName());
            }
            //真实身份证
            if (!TextUtils.isEmpty(userProfile.getRealId())) {
                getUserInfo().setRealId(userProfile.getRealId());
            }
            //QQ号码
            if (!TextUtils.isEmpty(userProfile.getQqNum())) {
                getUserInfo().setQQNum(userProfile.getQqNum());
            }
            //email
            if (!TextUtils.isEmpty(userProfile.getEmail())) {
                getUserInfo().setEmail(userProfile.getEmail());
            }
            //地址
            if (!TextUtils.isEmpty(userProfile.getAddress())) {
                getUserInfo().setAddress(userProfile.getAddress());
            }
            // Saved once after all fields are merged; the account list is not touched here.
            saveUserInfoFile();
        }
    }

    public static void deleteHeadImage() {
        String headImgUrl = getUserInfo().getHeadImgUrl();
        // Only local paths are deleted: an empty URL or one beginning with "http" is left alone,
        // so a remote avatar URL stays while a stored file path is removed.
        if (!TextUtils.isEmpty(headImgUrl) && !headImgUrl.startsWith("http")) {
            Logger.debug("UserInfoManager", "delete image " + headImgUrl);
            FileUtil.deleteFile(headImgUrl);
        }
    }

    public static void logout() {
        // Must run before resetUserInfo, which drops the head image URL that this reads.
        deleteHeadImage();
        resetUserInfo();
        deleteUserInfoFile();
        // Event 2 is broadcast only after memory and the file are cleared; the remembered account
        // list is kept.
        UserManager.getInstance().broadcastUserEvent(2);
    }

    //////////////////////////////////user info///////////////////////////////////////////////////


    //////////////////////////////////account///////////////////////////////////////////////////
    public static List<AccountEntry> loadAccountList(){
        // Reads from disk only while the cache is empty; otherwise the cached list is returned as
        // is.
        if (accountList.size() == 0) {
            accountList.clear();
            try {
                StringBuilder stringBuilder = null;
                // The external copy wins when it exists; the internal file is read only when it
                // does not.
                if (new File(FilePaths.userInfoListFileExternal).exists()) {
                    stringBuilder = FileUtils.readFile(FilePaths.userInfoListFileExternal, "utf-8");
                    Log.i("UserInfoManager", "stringBuilder != null " + (stringBuilder != null) + " user info file in sdcard exist = true");
                }else{
                    stringBuilder = FileUtils.readFile(FilePaths.userInfoListFile, "utf-8");
                    Log.i("UserInfoManager", "stringBuilder != null " + (stringBuilder != null) + " user info file in sdcard exist = false");
                }

                if (stringBuilder != null) {
                    Log.i("UserInfoManager", "content is = " + stringBuilder.toString());
                    // Decoding reverses saveAccountList: Base64, then Xxtea with the same fixed
                    // key, then JSON with the array under userListKey.
                    byte[] fileEncode = Base64.decode(stringBuilder.toString().getBytes(), Base64.DEFAULT);
                    byte[] fileDecode = Xxtea.decrypt(fileEncode, fileEncode.length, "#%$*)&*M<><vance".getBytes());
                    String content = new String(fileDecode);
                    JSONArray users = new JSONObject(content).getJSONArray(userListKey);
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject obj = (JSONObject) users.get(i);
                        AccountEntry accountEntry = new AccountEntry();
                        // Stored keys map onto AccountEntry fields as follows: auto login to
                        // check, password to detail, user name to title, phone to iconUrl, nick
                        // name to subtitle, user id to timestamp, login key to content, game name
                        // to summary, login time to sortOrder and package name to remark.
                        accountEntry.check = obj.getBoolean(autoLoginKey);
                        accountEntry.detail = obj.getString(pwdKey);
                        accountEntry.title = obj.getString(userNameKey);
                        // Phone, nick name, user id and login key are optional. The other keys are
                        // required, and a missing one throws; the catch below swallows it, keeping
                        // the entries added before it.
                        if (obj.has(phoneKey)) {
                            accountEntry.iconUrl = obj.getString(phoneKey);
                        }
                        if (obj.has(nickNameKey)) {
                            accountEntry.subtitle = obj.getString(nickNameKey);
                        }
                        if (obj.has(userIdKey)) {
                            accountEntry.timestamp = obj.getInt(userIdKey);
                        }
                        if (obj.has(loginKeyKey)) {
                            accountEntry.content = obj.getString(loginKeyKey);
                        }
                        accountEntry.summary = obj.getString(loginGameNameKey);
                        accountEntry.sortOrder = obj.getLong(loginTimeKey);
                        accountEntry.remark = obj.getString(loginPkgNameKey);
                        accountList.add(accountEntry);
                    }
                }
            } catch (Throwable e) {
                // Any failure, such as a wrong key or a corrupt file, leaves whatever was loaded
                // so far in the cache, possibly nothing.
                e.printStackTrace();
                Logger.debug("UserInfoManager", e.getMessage() + "  ");
            }
        }
        return accountList;
    }

    public static synchronized void saveAccount(UserInfo userInfo) {
        AccountEntry accountEntry = new AccountEntry();
        accountEntry.check = userInfo.isAutoLogin();
        // The entry copies the current user; sortOrder is the save time in milliseconds, and
        // summary and remark name this app.
        accountEntry.sortOrder = System.currentTimeMillis();
        accountEntry.subtitle = userInfo.getNickName();
        accountEntry.title = userInfo.getUserName();
        accountEntry.iconUrl = userInfo.getPhoneNum();
        accountEntry.detail = userInfo.getEncodePwd();
        accountEntry.summary = AppContext.getAppName();
        accountEntry.remark = AppContext.getContext().getPackageName();
        accountEntry.timestamp = userInfo.getUin();
        accountEntry.content = userInfo.getLoginKey();
        // addAccountEntry puts the entry at index 0 and saves, so the scan below starts at 1 to
        // skip it.
        addAccountEntry(accountEntry);

        List deleteEntryIndexes = new ArrayList();
        for (int i = 1; i < accountList.size(); i++) {
            long uin = ((AccountEntry) accountList.get(i)).timestamp;
            // An older entry is dropped when it has the same non-zero uin, or when the user's name
            // or phone equals its title or its phone. For example, a user named alice with phone
            // 123 removes an older entry titled 123.
            if ((uin != 0 && uin == userInfo.getUin())
                    || (!TextUtils.isEmpty(userInfo.getUserName()) && (userInfo.getUserName().equals(((AccountEntry) accountList.get(i)).title) || userInfo.getUserName().equals(((AccountEntry) accountList.get(i)).iconUrl)))
                    || (!TextUtils.isEmpty(userInfo.getPhoneNum()) && (userInfo.getPhoneNum().equals(((AccountEntry) accountList.get(i)).title) || userInfo.getPhoneNum().equals(((AccountEntry) accountList.get(i)).iconUrl)))) {
                Log.i("UserInfoManager", "saveUserInfo delete account " + ((AccountEntry) accountList.get(i)).toString());
                Log.i("UserInfoManager", "saveUserInfo input account  " + userInfo.toString());
                deleteEntryIndexes.add(i);
            }
        }

        // Indexes are removed from the highest down so that earlier removals do not shift later
        // ones.
        for (int i = deleteEntryIndexes.size() - 1; i >= 0; i--) {
            accountList.remove(((Integer)deleteEntryIndexes.get(i)).intValue());
        }

        // Written again only if something was removed, since addAccountEntry already saved.
        if (deleteEntryIndexes.size() > 0) {
            saveAccountList(accountList);
        }
    }


    /*
     * 注册成功后登录并保存账号：id 为注册时填写的账号或手机号
     */
    public static synchronized void saveAccount(UserBasicInfo info, String id) {
        // The id entered at registration becomes the user name and the salt key, then the same
        // save steps as a normal login follow.
        getUserInfo().setLoginKey(info.getLoginKey());
        getUserInfo().setUin(info.getUin());
        getUserInfo().setUserName(id);
        getUserInfo().setSalt(id, info.getSalt());
        getUserInfo().setLogined(true);
        saveUserInfoFile();
        saveAccount(getUserInfo());
    }

    public static void saveAccountList(List accountEntrys){
        Log.i("UserInfoManager", "saveUserInfosToFile");
        try{
            for (Object accountEntry : accountEntrys) {
                Logger.debug("UserInfoManager", "before:" + ((AccountEntry) accountEntry).title);
            }

            // AccountEntry serves as its own Comparator, and the order it gives is the order
            // stored and later loaded.
            Collections.sort(accountEntrys, new AccountEntry());

            // Only the element at index 10 is removed, so 11 entries become 10, with the eleventh
            // one dropped.
            if (accountEntrys.size() > 10) {
                accountEntrys.remove(10);
            }

            for (Object accountEntry : accountEntrys) {
                Logger.debug("UserInfoManager", "after:" + ((AccountEntry) accountEntry).title);
            }

            JSONStringer out = new JSONStringer();
            JSONArray users = new JSONArray();
            for (int i = 0; i < accountEntrys.size(); i++) {
                AccountEntry entry = (AccountEntry) accountEntrys.get(i);
                JSONObject userObject = new JSONObject();
                userObject.put(loginTimeKey, entry.sortOrder);
                userObject.put(userNameKey, entry.title);
                userObject.put(nickNameKey, entry.subtitle);
                userObject.put(userIdKey, entry.timestamp);
                userObject.put(loginKeyKey, entry.content);
                userObject.put(phoneKey, entry.iconUrl);
                userObject.put(pwdKey, entry.detail);
                userObject.put(autoLoginKey, entry.check);
                userObject.put(loginGameNameKey, entry.summary);
                // The package name is always this app's, not the entry's remark.
                userObject.put(loginPkgNameKey, AppContext.getContext().getPackageName());
                users.put(userObject);
            }
            out.object().key(userListKey).value(users).endObject();
            // Both copies are deleted and then written with the same encrypted text, so either
            // file alone can restore the list.
            File fileExternal = new File(FilePaths.userInfoListFileExternal);
            if (fileExternal.exists()) {
                fileExternal.delete();
            }
            File file = new File(FilePaths.userInfoListFile);
            if (file.exists()) {
                file.delete();
            }
            // Encrypted with Xxtea under the same fixed key as loadAccountList, then Base64
            // encoded, so the file holds text.
            byte[] content = Xxtea.encrypt(out.toString().getBytes(), out.toString().getBytes().length, "#%$*)&*M<><vance".getBytes());
            String encryptContent = new String(Base64.encode(content, Base64.DEFAULT));
            FileUtils.writeFile(encryptContent.getBytes("utf-8"), fileExternal.getPath());
            FileUtils.writeFile(encryptContent.getBytes("utf-8"), file.getPath());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static synchronized void addAccountEntry(AccountEntry accountEntry) {
        boolean hasSameAccount = false;
        for (int i = 0; i < accountList.size(); i++) {
            // Titles are compared ignoring case, so every entry and the new one need a non-null
            // title. A match is taken out and the new entry is placed first, keeping the new
            // entry's own check value.
            if (((AccountEntry) accountList.get(i)).title.toLowerCase().equals(accountEntry.title.toLowerCase())) {
                accountList.remove(i);
                accountList.add(0, accountEntry);
                hasSameAccount = true;
                break;
            }
        }
        // Only a new account gets check forced to true.
        if (!hasSameAccount) {
            accountEntry.check = true;
            accountList.add(0, accountEntry);
        }
        // Saves on every call.
        saveAccountList(accountList);
    }

    public static AccountEntry findAccount(String userName){
        Logger.debug("UserInfoManager", "getUserInfo");
        AccountEntry result = new AccountEntry();
        if (accountList.size() == 0) {
            accountList = loadAccountList();
        }

        if (accountList.size() > 0) {
            for (int i=0;i<accountList.size(); i++) {
                // Returns the first entry whose title matches ignoring case, or a blank
                // AccountEntry, never null; userName must be non-null.
                if (((AccountEntry) accountList.get(i)).title.toLowerCase().equals(userName.toLowerCase())) {
                    return (AccountEntry) accountList.get(i);
                }
            }

        }
        return result;
    }

    public static void removeAccount(String userName){
        if (accountList.size() == 0) {
            accountList = loadAccountList();
        }

        List deleteIndexs = new ArrayList();
        for (int i = 0; i < accountList.size(); i++) {
            // Matches the title or the phone, ignoring case. The break stops at the first match,
            // so at most one entry is removed per call.
            if (((AccountEntry) accountList.get(i)).title.toLowerCase().equals(userName.toLowerCase()) || ((AccountEntry) accountList.get(i)).iconUrl.toLowerCase().equals(userName.toLowerCase())) {
                deleteIndexs.add(i);
                break;
            }
        }

        for (int i = deleteIndexs.size() - 1; i >= 0; i--) {
            accountList.remove(((Integer)deleteIndexs.get(i)).intValue());
        }

        // The list is written even when nothing matched, which also re-sorts and trims it.
        saveAccountList(accountList);
    }
    //////////////////////////////////account///////////////////////////////////////////////////

}
