/*
 * Caches splash settings in a lazily created singleton backed by the sp_app_data preferences file.
 * Setters write both the file and the field and return this for chaining. Getters read the field
 * or the file depending on the value, isAdvertising derives from URL and link, and clear wipes the
 * file along with the in-memory link and URL.
 */
package com.jalralio.zhaochuanwang.splash;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * <pre>
 *     desc   : 闪屏 广告 缓存
 * </pre>
 */
public class SplashSpInfo {
    private static SplashSpInfo mSplashInfo;
    private int splashId = 0;
    private int splashTime = 5;
    private boolean isAdvertising = false;
    private String splashLink;
    private String splashImageUrl;

    public static final String SPLASH_APPLICATION_ID = "applicationId";
    public static final String SPLASH_ID = "splashId";
    public static final String SPLASH_TIME = "splashTime";
    public static final String SPLASH_LINK = "splashLink";
    public static final String SPLASH_IMAGE_URL = "splashImageUrl";

    public static SplashSpInfo getInstance() {
        if (mSplashInfo == null) {
            synchronized (SplashSpInfo.class) {
                if (mSplashInfo == null) {
                    mSplashInfo = new SplashSpInfo();
                }
            }
        }
        return mSplashInfo;
    }

    public boolean isAdvertising() {
        // Recomputed on every call: true needs both a non-empty image URL and a non-empty link.
        isAdvertising = !TextUtils.isEmpty(getSplashImageUrl()) && !TextUtils.isEmpty(getSplashLink());
        return isAdvertising;
    }

    public int getSplashId() {
        // Reread from the file on each call, overwriting the field.
        splashId = SPUtils.getInstance("sp_app_data").getInt(SPLASH_ID);
        return splashId;
    }

    public SplashSpInfo setSplashId(int splashId) {
        SPUtils.getInstance("sp_app_data").put(SPLASH_ID, splashId);
        this.splashId = splashId;
        return this;
    }

    public int getSplashTime() {

        // A stored value below 3, including an unset key, falls back to the field, which is 5
        // unless setSplashTime ran; stored 4 returns 4, stored 2 returns 5.
        if (SPUtils.getInstance("sp_app_data").getInt(SPLASH_TIME) < 3) {
            return splashTime;
        } else {
            return SPUtils.getInstance("sp_app_data").getInt(SPLASH_TIME);
        }
    }

    public SplashSpInfo setSplashTime(int splashTime) {
        // Values below 3 become 5 before saving, so a value saved here passes the getter's check.
        if (splashTime < 3) {
            splashTime = 5;
        }
        SPUtils.getInstance("sp_app_data").put(SPLASH_TIME, splashTime);
        this.splashTime = splashTime;
        return this;
    }

    public String getSplashLink() {
        // The field wins when non-empty; it is empty before any setter runs in this process and
        // after clear, and the stored value is read instead.
        if (TextUtils.isEmpty(splashLink)) {
            return SPUtils.getInstance("sp_app_data").getString(SPLASH_LINK);
        } else {
            return splashLink;
        }
    }

    public SplashSpInfo setSplashLink(String splashLink) {
        SPUtils.getInstance("sp_app_data").put(SPLASH_LINK, splashLink);
        this.splashLink = splashLink;
        return this;
    }

    public String getSplashImageUrl() {
        if (TextUtils.isEmpty(splashImageUrl)) {
            return SPUtils.getInstance("sp_app_data").getString(SPLASH_IMAGE_URL, "");
        } else {
            return splashImageUrl;
        }
    }

    public SplashSpInfo setSplashImageUrl(String splashImageUrl) {
        SPUtils.getInstance("sp_app_data").put(SPLASH_IMAGE_URL, splashImageUrl);
        this.splashImageUrl = splashImageUrl;
        return this;
    }

    /**
     * This clears the whole sp_app_data file, so spIsGuide and the saved image size go too, not
     * only the splash keys. The in-memory link and image URL are emptied with it.
     */
    public void clear() {
        SPUtils.getInstance("sp_app_data").clear();
        splashLink = null;
        splashImageUrl = null;
    }
}
