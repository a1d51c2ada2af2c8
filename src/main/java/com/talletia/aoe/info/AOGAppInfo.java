/*
 * Plain holder for one application's identity and state: account, app ID, name, token, version,
 * main activity path, package path, icon, online flag and registration flag. Every field is public
 * and also has a getter and setter pair that reads or writes it directly without checks. Other
 * code can therefore change fields either way, and no value is validated. isOnline starts at
 * Java's default of 0, and isRegisted is explicitly initialised to 0, so a new instance reads as
 * offline and unregistered until set.
 */
package com.talletia.aoe.info;

/**
 * 存储先关字段以便封装带Aop协议消息
 */

public class AOGAppInfo
{
    // 账号
    public String  accountId;
    // 应用ID
    public String  appId;
    // 应用全称
    public String  appName;
    // 应用Token
    public String  token;
    // 应用版本信息
    public String  version;
    // 应用主Activity路径
    public String  mainActivity;
    // APP安装包路径
    public String  packagePath;
    /**
     * Kept as a raw int, with no check on its value.
     */
    public int     icon;
    // 0：不在线 1:在线
    public int     isOnline;
    // 0：未注册1：已注册
    public int     isRegisted = 0;

    public String getAccountId()
    {
        return accountId;
    }

    public String getAppId()
    {
        return appId;
    }

    public String getAppName()
    {
        return appName;
    }

    public int getIcon()
    {
        return icon;
    }

    /**
     * Documented as 0 or 1, but any int stored through the setter or the public field is returned
     * as is.
     */
    public int getIsOnline()
    {
        return isOnline;
    }

    /**
     * Returns 0 for a fresh instance because of the field initialiser.
     */
    public int getIsRegisted()
    {
        return isRegisted;
    }

    public String getMainActivity()
    {
        return mainActivity;
    }

    public String getPackagePath()
    {
        return packagePath;
    }

    public String getToken()
    {
        return token;
    }

    public String getVersion()
    {
        return version;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public void setIcon(int icon)
    {
        this.icon = icon;
    }

    public void setIsOnline(int isOnline)
    {
        this.isOnline = isOnline;
    }

    /**
     * Accepts any int; nothing limits it to the documented 0 or 1.
     */
    public void setIsRegisted(int isRegisted)
    {
        this.isRegisted = isRegisted;
    }

    public void setMainActivity(String mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    public void setPackagePath(String packagePath)
    {
        this.packagePath = packagePath;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }
}
