/*
 * Serializable holder for a user's profile, login credentials and recharge data, mostly plain
 * getters and setters. Some setters return this for chaining, others return void. setLoginKey also
 * marks the user as logged in. The keyed salt methods read or write shared preferences through
 * PrefsUtils and cache the result. getCoinsToRecharge compares a chosen recharge tier against the
 * amount already recharged.
 */
package com.veltevio.user.model;

import com.garrofen.utils.prefs.PrefsUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfo implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable while the field layout remains compatible.
	 */
	private static final long serialVersionUID = 6637071735654830899L;
	/**
	 * These are public and non-final, so any code can reassign them.
	 */
	public static int TYPE_OF_SYSTEM_ACCOUNT  = 0;
	public static int TYPE_OF_SET_ACCOUNT     = 1;
	private long mUin      = 0L;
	/**
	 * String fields with an initializer start empty rather than null; the real-name, ID, QQ, email
	 * and address fields below have none and start as null.
	 */
	private String mUserName = "";
	private String mNickName = "";
	private String mPhoneNum = "";
	private String mSmallHeadImgUrl = "";
	private String mHeadImgUrl	    = "";
	private String mHeadImgChecksum = "";
	private String mSignature = "";
    private int  mSex = 0;
    private String mLoginKey = "";
    private int    mDmLevel = 0;
    private boolean mIsAutoLogin  = false;
    private boolean mIsLogined         = false;
    private String  mSalt              = "";
    private int     mVipLevel          = 0;
    private int     mUserDuty          = 0;    
    private long    mLoginTime         = 0;
    private int     mUserHoner         = 0;

    private long     mBoundWeChatType  = 0L;
    private String   mWeChatNickName   = "";
    /**
     * A raw list that getCoinsToRecharge reads back as Float values, so it must hold Float
     * elements; null means no tiers are known.
     */
    private ArrayList  mRechargeList   = null;
    private float    mRechargeSum      = 0f;
    private int      mAccountSetType   = 0;
    private String   mRealName;
    private String   mRealId;
    private String   mQQNum;
    private String   mEmail;
    private String   mAddress;

    private String   mEncodePwd         = "";
	
	public int getUserHoner() {
        return mUserHoner;
    }

    public UserInfo setUserHoner(int userHoner) {
        mUserHoner = userHoner;
        return this;
    }

    public String getUserName() {
		return mUserName;
	}
	public void setUserName(String userName) {
		this.mUserName = userName;
	}
	
	/**
	 * Same effect as setIsAutoLogin, but returns this for chaining.
	 */
	public UserInfo setAutoLogin(boolean isAutoLogin){
		this.mIsAutoLogin= isAutoLogin;
		return this;
	}
	
	public String getSalt() {
		return mSalt;
	}
	
	public UserInfo setSalt(String salt) {
		mSalt = salt;
		return this;
	}
	
	public int getUserDuty() {
		return mUserDuty;
	}
	
	public UserInfo setUserDuty(int userDuty) {
		mUserDuty = userDuty;
		return this;
	}
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	public boolean isLogined() {
		return mIsLogined;
	}

	public UserInfo setLogined(boolean isLogined) {
		mIsLogined = isLogined;
		return this;
	}
	
	/**
	 * Any key, even null or empty, sets the logged-in flag to true; only setLogined(false) clears
	 * it.
	 */
	public void setLoginKey(String key) {
        this.mLoginKey = key;
        mIsLogined = true;
    }

    public String getLoginKey() {
        return mLoginKey;
    }
    
    public long getUin() {
        return mUin;
    }

    public void setUin(long uin) {
        this.mUin = uin;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String name) {
        this.mNickName = name;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public void setPhoneNum(String num) {
        this.mPhoneNum = num;
    }

    public String getHeadImgUrl() {
        return mHeadImgUrl;
    }

    public void setHeadImgUrl(String url) {
        this.mHeadImgUrl = url;
    }

    public String getHeadImgChecksum() {
        return mHeadImgChecksum;
    }

    public void setHeadImgChecksum(String checksum) {
        this.mHeadImgChecksum = checksum;
    }

    public long getLoginTime() {
        return mLoginTime;
    }

    public void setLoginTime(long time) {
        mLoginTime = time;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public int getSex() {
        return mSex;
    }

    public void setSex(int sex) {
        this.mSex = sex;
    }

    public int getVipLevel() {
        return mVipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.mVipLevel = vipLevel;
    }

    public String getSmallHeadImgUrl() {
        return mSmallHeadImgUrl;
    }

    public void setSmallHeadImgUrl(String url) {
        this.mSmallHeadImgUrl = url;
    }

    public int getDmLevel() {
        return mDmLevel;
    }

    public void setDmLevel(int dmLevel) {
       this.mDmLevel = dmLevel;
    }
    
    public void setIsAutoLogin(boolean isAutoLogin) {
        this.mIsAutoLogin = isAutoLogin;
    }

  
    public boolean isAutoLogin() {
        return mIsAutoLogin;
    }

    public long getBoundWeChatType() {
        return mBoundWeChatType;
    }

    public void setBoundWeChatType(long boundWeChatType) {
        this.mBoundWeChatType = boundWeChatType;
    }

    public String getWeChatNickName() {
        return mWeChatNickName;
    }

    public void setWeChatNickName(String weChatNickName) {
        this.mWeChatNickName = weChatNickName;
    }
    
    
	/**
	 * Reloads the salt from preferences under the given key and replaces the cached value, so a
	 * missing entry yields an empty string and discards any salt set earlier.
	 */
	public String getSalt(String key){
		mSalt = PrefsUtils.getString(key, "");
		return mSalt;
	}
	
	/**
	 * Writes preferences first, then updates the cached copy, so both hold the same salt
	 * afterwards.
	 */
	public void setSalt(String key, String salt){
		PrefsUtils.putString(key, salt);
		mSalt = salt;
	}
	
	public void setRechargeList(ArrayList rechargeList) {
        mRechargeList = rechargeList;
    }
	
	public ArrayList getRechargeList() {
	    return mRechargeList;
	}
	
	public void setRechargeSum(float rechargeSum) {
	    mRechargeSum = rechargeSum;
	}
	
	public float getRechargeSum() {
	    return mRechargeSum;
    }

    /**
     * Returns how much more must be recharged to reach the tier at index extraCoins. It returns 0
     * when the list is null, the index is past its end, or the tier is already met. Example: tiers
     * [10, 50] with a recharged sum of 30 give 20 for index 1, and 0 for index 0 because 10 - 30
     * is negative.
     */
    public float getCoinsToRecharge(int extraCoins) {
        float coinsRechargeToRecharge = 0f;
        // Only the upper bound is checked, so the index must be non-negative.
        if (mRechargeList != null && mRechargeList.size() > extraCoins) {
            // An element that is not a Float makes this cast throw ClassCastException.
            float selectRecharge = (Float) mRechargeList.get(extraCoins);
            if (selectRecharge - mRechargeSum > 0) {
                coinsRechargeToRecharge = selectRecharge - mRechargeSum;
            }
        }
        return coinsRechargeToRecharge;
    }
    
    public int getAccountSetType() {
        return mAccountSetType;
    }
    
    public void setAccountSetType(int type) {
        mAccountSetType = type;
    }

    public String getRealName() {
        return mRealName;
    }

    public void setRealName(String realName) {
        this.mRealName = realName;
    }

    public String getRealId() {
        return mRealId;
    }

    public void setRealId(String realId) {
        this.mRealId = realId;
    }

    public String getQQNum() {
        return mQQNum;
    }

    public void setQQNum(String qQNum) {
        this.mQQNum = qQNum;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public String getEncodePwd() {
        return mEncodePwd;
    }

    public void setEncodePwd(String encodePwd) {
        this.mEncodePwd = encodePwd;
    }
	
}
