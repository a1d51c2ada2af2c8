/*
 * Holds the update description for the app package: full and incremental download addresses, the
 * incremental-update flag, minimum supported versions and the version code and name. Each setter
 * carries a @FieldMapping naming the source field it is filled from, and several of those names
 * differ from the Java names. Most values are kept as strings; only the two optional-update values
 * are ints and default to 0 when never set.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class APKVersion
{
    /**
     * 下载地址
     */
    private String downloadURL;

    /**
     * 是否可增量更新
     */
    private String incremenUpdate;

    /**
     * 增量url
     */
    private String incrementUrl;

    /**
     * 最小支持版本
     */
    private String lastVersionCode;

    /**
     * 可选更新最小版本
     */
    private int optLimVerCode;

    /**
     * 是否可选更新
     */
    private int optionalUpdate;

    /**
     * 版本编号
     */
    private String versionCode;

    /**
     * 版本名称
     */
    private String versionName;

    /**
     * Trims surrounding whitespace and writes the trimmed value back into the field, so every
     * later call returns the same trimmed string; a null address stays null and is returned as is.
     */
    public String getDownloadURL()
    {
        // The null check avoids a NullPointerException when no download address was mapped.
        if (downloadURL != null)
        {
            downloadURL = downloadURL.trim();
        }

        return downloadURL;
    }

    public String getIncremenUpdate()
    {
        return incremenUpdate;
    }

    public String getIncrementUrl()
    {
        return incrementUrl;
    }

    /**
     * 最小支持版本
     * 
     * @return 最小支持版本
     */
    public String getLastVersionCode()
    {
        return lastVersionCode;
    }

    public int getOptLimVerCode()
    {
        return optLimVerCode;
    }

    public int getOptionalUpdate()
    {
        return optionalUpdate;
    }

    public String getVersionCode()
    {
        return versionCode;
    }

    public String getVersionName()
    {
        return versionName;
    }

    @FieldMapping(sourceFieldName = "downloadURL")
    public void setDownloadURL(String downloadURL)
    {
        this.downloadURL = downloadURL;
    }

    /**
     * The source key "increment_update" differs from the field name incremenUpdate; renaming
     * either side changes which incoming key fills this value.
     */
    @FieldMapping(sourceFieldName = "increment_update")
    public void setIncremenUpdate(String incremenUpdate)
    {
        this.incremenUpdate = incremenUpdate;
    }

    @FieldMapping(sourceFieldName = "increment_url")
    public void setIncrementUrl(String incrementUrl)
    {
        this.incrementUrl = incrementUrl;
    }

    /**
     * 设置最小支持版本
     * 
     * @param lastVersionCode 最小支持版本
     */
    @FieldMapping(sourceFieldName = "last_versioncode")
    public void setLastVersionCode(String lastVersionCode)
    {
        this.lastVersionCode = lastVersionCode;
    }

    /**
     * Filled from the "opt_min_versioncode" key as an int, while lastVersionCode, also a minimum
     * version, is kept as a string.
     */
    @FieldMapping(sourceFieldName = "opt_min_versioncode")
    public void setOptLimVerCode(int optLimVerCode)
    {
        this.optLimVerCode = optLimVerCode;
    }

    @FieldMapping(sourceFieldName = "optional_update")
    public void setOptionalUpdate(int optionalUpdate)
    {
        this.optionalUpdate = optionalUpdate;
    }

    @FieldMapping(sourceFieldName = "versionCode")
    public void setVersionCode(String versionCode)
    {
        this.versionCode = versionCode;
    }

    @FieldMapping(sourceFieldName = "versionName")
    public void setVersionName(String versionName)
    {
        this.versionName = versionName;
    }
    
    
}
