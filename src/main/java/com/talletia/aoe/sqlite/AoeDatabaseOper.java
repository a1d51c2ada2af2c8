/*
 * Keeps a per-app registration table named appmanager in SQLite, with one row per app holding its
 * appid, accountid, package path, version, token, a registration flag ("0" or "1") and a posted
 * flag ("true" or "false"). Each method that touches the database takes the shared static lock,
 * gets a fresh handle from the helper, runs its query or change, and closes the cursor and the
 * handle in finally, so no handle outlives a call. enregister and getLastRegAppInfo compare the
 * stored row with the caller's account and replace it with a fresh unregistered, unposted row when
 * the account differs. updateToRegisted, updateToPosted and updateToNotPosted move the two flags,
 * and getAllRegAppInfo reads rows that are registered but not yet posted. Exceptions are caught
 * and printed, and methods return a default value instead of throwing.
 */
package com.talletia.aoe.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talletia.aoe.info.AOGAppInfo;
import com.talletia.aoe.tool.AoeLog;

import java.util.ArrayList;
import java.util.List;

public class AoeDatabaseOper {

    /**
     * Tag passed to AoeLog for the info and error messages this class writes.
     */
    private static String TAG = "AoeDatabaseOper";
    
    /**
     * Return codes of enregister and unregister: 1 tells the caller to send a request for the app,
     * 0 means there is nothing to send.
     */
    public static final int NO_NEED_ACTION = 0;
    public static final int NEED_SEND_ACTION = 1;

    /**
     * Values of the isregested column; they are written and compared as the strings from
     * String.valueOf, that is "0" and "1".
     */
    public static final int NOT_REGESTER = 0;
    public static final int OK_REGESTER = 1;
    
    /**
     * Values of the isposted column, stored as these literal strings; getAllRegAppInfo selects on
     * NOT_POSTED and updateToNotPosted on IS_POSTED.
     */
    public static final String IS_POSTED = "true";
    public static final String NOT_POSTED = "false";

    /**
     * Source of database handles; every method asks it for a new one and closes it before
     * returning.
     */
    private AoeSqliteHelper myDbHelper;
    /**
     * Reassigned by each method inside the lock and closed in its finally block, so between calls
     * it refers to a closed database.
     */
    public SQLiteDatabase aoeDBA;
    /**
     * Static, so all instances share one monitor and their database operations run one at a time.
     */
    private static Object lock = new Object();

    public AoeDatabaseOper(AoeSqliteHelper myDbHelper){
        this.myDbHelper = myDbHelper;
    }

    /**
     * @param appid
     */
    public void deleteApp(String appid) {

    	synchronized (lock) {
    		try {

    			// Removes every row with this appid, not just one; an exception is printed and
    			// swallowed, so the caller cannot tell a failed delete from a done one.
    			aoeDBA = myDbHelper.getWritableDatabase();
    			aoeDBA.delete("appmanager", "appid=?", new String[] { appid });

    		} catch (Exception e) 
    		{
    			e.printStackTrace();
    		} finally {
    			if (aoeDBA != null) {
    				aoeDBA.close();
    			}
    		}
    	}
    }

    /**
     * @param appinfo
     * @return  0: 无需发包
     *          1：需要发包
     */
    public int enregister(AOGAppInfo appinfo) {

        // Also the result after any exception, because the catch block sets it back to
        // NO_NEED_ACTION.
        int ret = NO_NEED_ACTION;

        synchronized(lock){
            Cursor cursor = null;
            try {
                aoeDBA = myDbHelper.getWritableDatabase();

                // Only the first row returned for the appid is examined below, as the cursor is
                // moved once.
                cursor = aoeDBA.query("appmanager", null, "appid=?", new String[] { appinfo.getAppId()},
                        null, null, null);
                
                // Three cases: a row with the same account (result depends on its flag), a row
                // with another account (replaced), or no row (inserted). Example: stored accountid
                // "A" with isregested "1"; a caller with "A" gets 0, a caller with "B" gets the
                // row replaced and 1.
                if (cursor != null && cursor.getCount() > 0){
                    cursor.moveToNext();
                    String isRegested = cursor.getString(cursor.getColumnIndex("isregested"));
                    String acccountid = cursor.getString(cursor.getColumnIndex("accountid"));

                    if (acccountid != null && acccountid.equals(appinfo.getAccountId())) // 正常打开
                    {
                        // Any stored flag other than "1", null included, counts as not registered,
                        // so the caller must send.
                        if (isRegested != null && isRegested.equals(String.valueOf(OK_REGESTER)))//已经注册成功，不需要重新发送
                        {
                            ret = NO_NEED_ACTION;
                        }
                        else //未注册，需要发送
                        {
                            ret = NEED_SEND_ACTION;
                        }
                    } else //不同的accountid，先删除，后新增
                    {
                        // Delete then insert replaces the row instead of updating it, so the
                        // stored token and any column not put below are dropped; the new row
                        // starts with isregested "0" and isposted "false".
                        aoeDBA.delete("appmanager", "appid=?", new String[] { appinfo.getAppId() } );

                        ContentValues cv = new ContentValues();
                        cv.put("appid", appinfo.getAppId());
                        cv.put("accountid", appinfo.getAccountId());
                        cv.put("packagepath", appinfo.getPackagePath());
                        cv.put("version", appinfo.getVersion());
                        cv.put("isregested", String.valueOf(NOT_REGESTER));
                        cv.put("isposted", NOT_POSTED);
                        aoeDBA.insert("appmanager", "", cv);

                        ret = NEED_SEND_ACTION;
                    }
                } else {
                    // With no stored row the same fresh unregistered, unposted row is inserted and
                    // the caller must send.
                    ContentValues cv = new ContentValues();
                    cv.put("appid", appinfo.getAppId());
                    cv.put("accountid", appinfo.getAccountId());
                    cv.put("packagepath", appinfo.getPackagePath());
                    cv.put("version", appinfo.getVersion());
                    cv.put("isregested", String.valueOf(NOT_REGESTER));
                    cv.put("isposted", NOT_POSTED);
                    aoeDBA.insert("appmanager", "", cv);

                    ret = NEED_SEND_ACTION;
                }

            } catch (Exception e) {
                if (e != null) {
                    AoeLog.error(TAG, e.getMessage());
                }
                e.printStackTrace();
                ret = NO_NEED_ACTION;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

                if (aoeDBA != null) {
                    aoeDBA.close();
                }
            }
        }

        return ret;
    }

    /**
     * @param packagepath
     * @return 该包路径对应的第一个appid，没有则返回null
     */
    public String getAppByPackage(String packagepath) {

        String appid = null;

        synchronized (lock) {
        Cursor cursor = null;
        try {

            // Read-only access suffices, as this method only looks up a value.
            aoeDBA = myDbHelper.getReadableDatabase();

            cursor = aoeDBA.query("appmanager", null, "packagepath=?", new String[] { packagepath},
                    null, null, null);

            // Only the first matching row's appid is returned; when several apps share a package
            // path, which one wins follows SQLite's row order, since the query has no ORDER BY.
            if (cursor != null && cursor.moveToNext()) {
                appid = cursor.getString(cursor.getColumnIndex("appid"));
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            // An error gives the same null result as no match.
            appid = null;

        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (aoeDBA != null) {
                aoeDBA.close();
            }
        }
        }
        return appid;
    }
    
    /**
     * Matches the argument against the packagepath column, as getAppByPackage does, but collects
     * the appid of every matching row.
     */
    public String[] getAppByPackageName(String packagename) {
        synchronized (lock) {

        String[] appids = null;

        Cursor cursor = null;
        try {

            aoeDBA = myDbHelper.getReadableDatabase();

            cursor = aoeDBA.query("appmanager", null, "packagepath=?", new String[] { packagename},
                    null, null, null);
            
            if(cursor != null)
            {
                // The array is sized from the row count, one slot per row. No rows gives a
                // zero-length array; an exception before this line leaves the result null, and one
                // during the loop returns the array with its unfilled slots null.
                appids = new String[cursor.getCount()];
                int i = 0;
                while (cursor.moveToNext()) {
                     
                    String appid = cursor.getString(cursor.getColumnIndex("appid"));
                    appids[i] = appid;
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (aoeDBA != null) {
                aoeDBA.close();
            }
        }
        return appids;
        }
    }
    /**
     * @return 该appid对应的所有accountid
     */
    public String[] getRegAccountIdByAppid(String appid) {

        // Collects the accountid of every row for the appid, whatever its registration or posted
        // flag; same sizing and failure results as getAppByPackageName.
        String[] accountids = null;
        
        synchronized(lock){
            Cursor cursor = null;
            try {

                aoeDBA = myDbHelper.getReadableDatabase();
                cursor = aoeDBA.query("appmanager", null, "appid=?", new String[] { appid},
                        null, null, null);

                if(cursor != null)
                {
		    accountids = new String[cursor.getCount()];
                    int i = 0;
                    while (cursor.moveToNext()) {
                        
                        String accountid = cursor.getString(cursor.getColumnIndex("accountid"));
                        accountids[i] = accountid;
                        i++;
                    }
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                
                if (aoeDBA != null) {
                    aoeDBA.close();
                }
            }
        }
        
        return accountids;
    }

    /**
     * @return 其他账户已注册的上一条记录，没有则返回null
     */
    public AOGAppInfo getLastRegAppInfo(AOGAppInfo appinfo) {

        AOGAppInfo lastInfo = null;
        String isRegested = null;
        String accountid = null;
        String token = null;

        synchronized(lock){
            Cursor cursor = null;
            try {
                // A writable handle is needed because the matching case rewrites the row.
                aoeDBA = myDbHelper.getWritableDatabase();

                cursor = aoeDBA.query("appmanager", null, "appid=?",
                        new String[] { appinfo.getAppId()}, null, null, null);

                // Only the first row for the app is compared with the caller's account.
                if (cursor != null && cursor.getCount() > 0){
                    cursor.moveToNext();
                    isRegested = cursor.getString(cursor.getColumnIndex("isregested"));
                    accountid = cursor.getString(cursor.getColumnIndex("accountid"));
                    token = cursor.getString(cursor.getColumnIndex("token"));

                    // A result is returned only when the stored account differs and is flagged
                    // "1". Example: stored "A", "1", token "t" and caller "B" gives appid, "A" and
                    // "t", and the table now holds B's row with "0" and "false". Same account, an
                    // unregistered other account, or no row gives null and leaves the table as it
                    // was.
                    if (accountid != null && !accountid.equals(appinfo.getAccountId())) // 不同的用户账户
                    {
                        if (isRegested != null && isRegested.equals(String.valueOf(OK_REGESTER)))//已经注册成功，返回
                        {
                            lastInfo = new AOGAppInfo();
                            lastInfo.setAppId(appinfo.getAppId());
                            lastInfo.setAccountId(accountid);
                            lastInfo.setToken(token);

                            // This replacement matches enregister's other-account branch; after
                            // it, enregister called with the same appinfo sees a matching account
                            // and isregested "0" and returns NEED_SEND_ACTION.
                            aoeDBA.delete("appmanager", "appid=?", new String[] { appinfo.getAppId() } );

                            ContentValues cv = new ContentValues();
                            cv.put("appid", appinfo.getAppId());
                            cv.put("accountid", appinfo.getAccountId());
                            cv.put("packagepath", appinfo.getPackagePath());
                            cv.put("version", appinfo.getVersion());
                            cv.put("isregested", String.valueOf(NOT_REGESTER));
                            cv.put("isposted", NOT_POSTED);
                            aoeDBA.insert("appmanager", "", cv);
                        }
                        else
                        {
                            lastInfo = null;
                        }
                    } else {	//相同用户已打开的应用
                        lastInfo = null;			
                    }
                }else{
                    lastInfo = null;
                }
            } catch (Exception e) {
                // lastInfo may already be built when a later delete or insert fails, and the catch
                // does not clear it, so the old account can be returned even if the table was not
                // changed.
                if (e != null) {
                    AoeLog.error(TAG, e.getMessage());
                }
                e.printStackTrace();

            } finally {
                if (cursor != null) {
                    cursor.close();
                }

                if (aoeDBA != null) {
                    aoeDBA.close();
                }

            }
        }

        return lastInfo;
    }

    public AOGAppInfo getAppinfoByAppid(String appId) {

        synchronized(lock){
            Cursor cursor = null;
            AOGAppInfo appInfo = null;
            try {
                // The query returns all rows for the id, but only the first is used because the
                // loop breaks after one pass.
                aoeDBA = myDbHelper.getReadableDatabase();
                cursor = aoeDBA.query("appmanager", null, "appid=?", new String[] { appId },
                        null, null, null);
                if (cursor != null) {
                    // Any non-null cursor yields an object, even with zero rows; then its fields
                    // keep whatever AOGAppInfo's constructor sets. Unlike the list methods, this
                    // also fills package path, app name, version and icon.
                    appInfo = new AOGAppInfo();
                    while (cursor.moveToNext()) {
                        appInfo.setAppId(cursor.getString(cursor.getColumnIndex("appid")));
                        appInfo.setPackagePath(cursor.getString(cursor.getColumnIndex("packagepath")));
                        appInfo.setAppName(cursor.getString(cursor.getColumnIndex("appname")));
                        appInfo.setToken(cursor.getString(cursor.getColumnIndex("token")));
                        appInfo.setAccountId(cursor.getString(cursor
                                .getColumnIndex("accountid")));
                        appInfo.setVersion(cursor.getString(cursor.getColumnIndex("version")));
                        appInfo.setIcon(cursor.getInt(cursor.getColumnIndex("icon")));
                        break;
                    }
                } 
            } catch (Exception e) {

                e.printStackTrace();
                // An exception returns null, so null means failure while an empty object means no
                // row.
                appInfo = null;
            } finally {
            	if (cursor != null) {
                    cursor.close();
                }
                if (aoeDBA != null) {
                    aoeDBA.close();
                }

            }
            return appInfo;
        }
    }
    /**
     * @return 1已注册（需要发包），0未注册（直接删除记录）
     */
    public int unregister(String appid) {

        int ret = NO_NEED_ACTION;
        synchronized(lock){
            Cursor cursor = null;
            try {
                aoeDBA = myDbHelper.getWritableDatabase();

                cursor = aoeDBA.query("appmanager", null, "appid=?", new String[] { appid },
                        null, null, null);

                boolean isRegested = false;

                if (cursor != null){
                    // Every row for the appid is scanned; one row flagged "1" is enough to keep
                    // all rows and report NEED_SEND_ACTION.
                    while (cursor.moveToNext()) {

                        String regested = cursor.getString(cursor.getColumnIndex("isregested"));
                        if (regested != null && regested.equals(String.valueOf(OK_REGESTER))){
                            isRegested = true;
                            break;
                        }
                    }

                    if (isRegested){
                        ret = NEED_SEND_ACTION;
                    } else {
                        // No registered row: every row for the appid is deleted here and nothing
                        // needs sending. With no rows at all the delete removes nothing and 0 is
                        // returned.
                        aoeDBA.delete("appmanager", "appid=?", new String[] { appid } );
                        ret = NO_NEED_ACTION;
                    }

                }else{
                    ret = NO_NEED_ACTION;
                }

            } catch (Exception e) {
                // An exception leaves ret at NO_NEED_ACTION.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

                if (aoeDBA != null) {
                    aoeDBA.close();
                }
            }
        }

        return ret ;
    }

    /**
     * @return All accountids
     */
    public String[] getAllAccountId() {
        synchronized (lock) {
        Cursor cursor = null;
        String[] accountids = null;
        try {
	    aoeDBA = myDbHelper.getReadableDatabase();
            // No selection, so every row is read and an account with several apps appears once per
            // row.
            cursor = aoeDBA.query("appmanager", null, null, null, null, null, null);

            if(cursor != null)
            {
                // Same sizing and failure results as getAppByPackageName: zero-length when empty,
                // null if the query fails, partly null if reading fails.
                accountids = new String[cursor.getCount()];
                int i = 0;
                while (cursor.moveToNext()) {
                    
                    String accountid = cursor.getString(cursor.getColumnIndex("accountid"));
                    accountids[i] = accountid;
                    i++;
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
        	if (cursor != null) {
                cursor.close();
            }
        	if (aoeDBA != null) {
                aoeDBA.close();
            }
        }
        return accountids;
        }
    }

    /**
     * @return All appids
     */
    public String[] getAllAppId() {
        synchronized (lock) {

        Cursor cursor = null;
        String[] appids = null;
        try {
	    aoeDBA = myDbHelper.getReadableDatabase();
            // Every row is read; one appid per row in SQLite's row order.
            cursor = aoeDBA.query("appmanager", null, null, null, null, null, null);

            if(cursor != null)
            {
                appids = new String[cursor.getCount()];
                int i = 0;
                while (cursor.moveToNext()) {
                    
                    String appid = cursor.getString(cursor.getColumnIndex("appid"));
                    appids[i] = appid;
                    i++;
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
        	if (cursor != null) {
                cursor.close();
            }
    	    if (aoeDBA != null) {
                aoeDBA.close();
            }
        }
        return appids;
        }
    }

    /**
     * @return All app infos
     */
    public List<AOGAppInfo> getAllAppInfo() {

        // Created outside the lock and returned even after a failure, so the result is never null;
        // after an error it holds the rows read before it.
        List<AOGAppInfo> appInfos = new ArrayList<AOGAppInfo>();

        synchronized (lock) {
            Cursor cursor = null;
            try {
	        aoeDBA = myDbHelper.getReadableDatabase();
                cursor = aoeDBA.query("appmanager", null, null, null, null, null, null);

                if (cursor != null) {

                    while (cursor.moveToNext()) {

                        AOGAppInfo appinfo = new AOGAppInfo();
                        // Only appid, accountid and token are copied; the other AOGAppInfo fields
                        // stay unset.
                        appinfo.setAppId(cursor.getString(cursor.getColumnIndex("appid")));
                        appinfo.setAccountId(cursor.getString(cursor.getColumnIndex("accountid")));
                        appinfo.setToken(cursor.getString(cursor.getColumnIndex("token")));

                        appInfos.add(appinfo);
                    }
                }

            } catch (Exception e) {

                if (e != null) {
                    AoeLog.error(TAG, e.getMessage());
                }
                e.printStackTrace();
            } finally {
            	if (cursor != null) {
                    cursor.close();
                }
                if (aoeDBA != null) {
                    aoeDBA.close();
                }
            }
        }

        return appInfos;
    }

    public List<AOGAppInfo> getAllRegAppInfo() {

        List<AOGAppInfo> appInfos = new ArrayList<AOGAppInfo>();

        synchronized (lock) {
            Cursor cursor = null;
            try {
	        aoeDBA = myDbHelper.getReadableDatabase();
                // Selects apps that are registered but not yet posted; updateToPosted takes an app
                // out of this set, and updateToNotPosted puts all posted apps back into it.
                cursor = aoeDBA.query("appmanager", null, "isregested=? AND isposted=?",
                        new String[] { String.valueOf(OK_REGESTER), NOT_POSTED }, null, null,
                        null);

                if (cursor != null) {

                    while (cursor.moveToNext()) {

                        AOGAppInfo appinfo = new AOGAppInfo();
                        appinfo.setAppId(cursor.getString(cursor.getColumnIndex("appid")));
                        appinfo.setAccountId(cursor.getString(cursor.getColumnIndex("accountid")));
                        appinfo.setToken(cursor.getString(cursor.getColumnIndex("token")));

                        appInfos.add(appinfo);
                    }
                }

            } catch (Exception e) {

                if (e != null) {
                    AoeLog.error(TAG, e.getMessage());
                }

                e.printStackTrace();

            } finally {
            	if (cursor != null) {
                    cursor.close();
                }

                if (aoeDBA != null) {
                    aoeDBA.close();
                }
            }
        }

        return appInfos;
    }
    /**
     * Returns every row for the appid whatever its flags, with only appid, accountid and token
     * filled; an error gives the rows read so far.
     */
    public List<AOGAppInfo> getRegAppInfodByAppid(String appId) {

        List<AOGAppInfo> appInfos = new ArrayList<AOGAppInfo>();

        synchronized (lock) {
            Cursor cursor = null;
            try {
                aoeDBA = myDbHelper.getReadableDatabase();
                cursor = aoeDBA.query("appmanager", null, "appid=?", new String[] { appId }, null, null, null);

                if (cursor != null) {

                    while (cursor.moveToNext()) {

                        AOGAppInfo appinfo = new AOGAppInfo();
                        appinfo.setAppId(cursor.getString(cursor.getColumnIndex("appid")));
                        appinfo.setAccountId(cursor.getString(cursor.getColumnIndex("accountid")));
                        appinfo.setToken(cursor.getString(cursor.getColumnIndex("token")));

                        appInfos.add(appinfo);
                    }
                }

            } catch (Exception e) {

                if (e != null) {
                    AoeLog.error(TAG, e.getMessage());
                }

                e.printStackTrace();

            } finally {
                if (cursor != null) {
                    cursor.close();
                }

                if (aoeDBA != null) {
                    aoeDBA.close();
                }
            }
        }

        return appInfos;
    }

    public void updateAppToken(String appId, String token) {

        synchronized (lock) {
            Cursor cursor = null;
            try {
                aoeDBA = myDbHelper.getWritableDatabase();

                // The query comes first so the update and its log run only when a row exists; the
                // update then writes the token to every row with this appid. An unknown appid does
                // nothing.
                cursor = aoeDBA.query("appmanager", null, "appid=?", new String[] { appId },
                        null, null, null);

                if (cursor != null){
                    if (cursor.moveToNext()) {
                        AoeLog.info(TAG, "updateAppToken with appid:" + appId);
                        ContentValues values = new ContentValues();
                        values.put("token", token);
                        aoeDBA.update("appmanager", values,
                                "appid=?", new String[] { appId });
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
            	if (cursor != null) {
                    cursor.close();
                }

                if (aoeDBA != null) {
                    aoeDBA.close();
                }
            }

        }
    }

    /**
     * @return 始终返回0
     */
    public int updateToPosted(String appId) {
        // Not changed below, so the method returns 0 in every case.
        int ret = 0;

        synchronized(lock) {

            Cursor cursor = null;
            try {
                aoeDBA = myDbHelper.getWritableDatabase();

                cursor = aoeDBA.query("appmanager", null, "appid=?",
                        new String[] { appId }, null, null,
                        null);

                if (cursor != null) {
                    // When at least one row exists, isposted becomes "true" on every row of the
                    // appid, whatever it held before; an unknown appid is left alone.
                    if (cursor.moveToNext()) {

                        String isPosted = cursor.getString(cursor
                                .getColumnIndex("isposted"));
                        if (isPosted != null
                                && isPosted.equals(IS_POSTED )) {

                        }
                        AoeLog.info(TAG, "updateToPosted with appid:" + appId);
                        ContentValues values = new ContentValues();
                        values.put("isposted", IS_POSTED);
                        aoeDBA.update("appmanager", values,
                                "appid=?", new String[] { appId });
                    }
                }
            } catch (Exception e) {
                if (e != null) {
                    AoeLog.error(TAG, e.getMessage());
                }
                e.printStackTrace();
            } finally {
            	if (cursor != null) {
                    cursor.close();
                }
                if (aoeDBA != null) {
                    aoeDBA.close();
                }
            }

        }
        return ret;

    }

    public String[] getUnRegAccountId() {
        synchronized (lock) {
        Cursor cursor = null;
        String[] accountids = null;
        try {
	    aoeDBA = myDbHelper.getReadableDatabase();
            // Filters with a literal in the SQL instead of a bound argument as the other queries
            // do; one accountid per matching row.
            cursor = aoeDBA.query("appmanager", null, "isregested=0", null, null,
                    null, null);
            if(cursor != null)
            {
                accountids = new String[cursor.getCount()];
                int i = 0;
                while (cursor.moveToNext()) {
                    
                    String accountid = cursor.getString(cursor.getColumnIndex("accountid"));
                    accountids[i] = accountid;
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	if (cursor != null) {
                cursor.close();
            }
            if (aoeDBA != null) {
                aoeDBA.close();
            }
        }
        return accountids;
        }
    }

    /**
     * @return All appids unregistered
     */
    public String[] getUnRegAppId() {

        String[] appids = null;
        synchronized (lock) {
            Cursor cursor = null;
            try {
	        aoeDBA = myDbHelper.getReadableDatabase();
                // Same filter as getUnRegAccountId, returning one appid per row with the same
                // sizing and failure results as the other array methods.
                cursor = aoeDBA.query("appmanager", null, "isregested=0", null, null,
                        null, null);

                if(cursor != null)
                {
                    appids = new String[cursor.getCount()];
                    int i = 0;
                    while (cursor.moveToNext()) {
                        
                        String appid = cursor.getString(cursor.getColumnIndex("appid"));
                        appids[i] = appid;
                        i++;
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            } finally {
            	if (cursor != null) {
                    cursor.close();
                }
                if (aoeDBA != null) {
                    aoeDBA.close();
                }
            }
        return appids;
        }
    }

    /**
     * @return 始终返回null
     */
    public String[] updateToNotPosted() {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                aoeDBA = myDbHelper.getReadableDatabase();

                // Each posted row causes one update keyed by its appid, which resets every row
                // sharing that appid, not just the current one.
                cursor = aoeDBA.query("appmanager", null, "isposted=?",
                        new String[] { AoeDatabaseOper.IS_POSTED }, null, null, null);

                if (cursor != null){
                    while (cursor.moveToNext()) {

                        String appId = cursor.getString(cursor.getColumnIndex("appid"));
                        AoeLog.info(TAG, "updateTonotPosted with appid:" + appId);

                        ContentValues values = new ContentValues();
                        values.put("isposted", NOT_POSTED);
                        aoeDBA.update("appmanager", values, "appid=?",
                                new String[] { appId });
                    }
                }
            } catch (Exception e) {
                if (e != null) {
                    AoeLog.error(TAG, e.getMessage());
                }
                e.printStackTrace();
            } finally {
            	if (cursor != null) {
                    cursor.close();
                }
                if (aoeDBA != null) {
                    aoeDBA.close();
                }
            }
        }

        // The loop's changes are only stored in the table; nothing is passed back to the caller.
        return null;

    }

    /**
     * @return 始终返回0
     */
    public int updateToRegisted(String appId) {
        int ret = NO_NEED_ACTION;

        synchronized (lock) {
            Cursor cursor = null;
            try {
                aoeDBA = myDbHelper.getWritableDatabase();

                // The query first checks that a row exists, so an unknown appid is left alone.
                cursor = aoeDBA.query("appmanager", null, "appid=?",
                        new String[] { appId }, null, null,
                        null);

                if (cursor != null) {
                    if (cursor.moveToNext()) {

                        String regested = cursor.getString(cursor
                                .getColumnIndex("isregested"));
                        if (regested != null
                                && regested.equals(
                                        String.valueOf(OK_REGESTER))) {
                        }
                        AoeLog.info(TAG, "updateToRegisted with appid:" + appId);
                        ContentValues values = new ContentValues();
                        // Sets the flag to "1" on every row of the appid whatever it held;
                        // isposted is untouched, so a row still "false" then shows up in
                        // getAllRegAppInfo.
                        values.put("isregested", String.valueOf(OK_REGESTER));
                        aoeDBA.update("appmanager", values,
                                "appid=?", new String[] { appId });

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
            	if (cursor != null) {
                    cursor.close();
                }
            	if (aoeDBA != null) {
                    aoeDBA.close();
                }
            }

        }

        return ret;

    }

}
