/*
 * Stores and queries per-app account records in the SQLite table "appmanager", keyed by appid,
 * each holding an account id, token, package path, version and a registration flag stored as the
 * text "1" or "0". Each data method takes one static lock, gets a database handle from the helper,
 * runs its query or write, and closes both cursor and database in finally, so calls from any
 * thread or instance run one at a time. A per-instance map caches app ids known to be registered:
 * isAppRegistered and markRegistered add entries, while saveApp, unregisterApp, deleteApp and a
 * zero result from getRegisterState remove them. Exceptions are logged and swallowed, so callers
 * get the method's default return value instead of an error.
 */
package com.talletia.aoe.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talletia.aoe.info.AccountInfo;
import com.talletia.aoe.log.AoeLog;

import java.util.HashMap;

public class AppManagerDao {
    private DatabaseHelper dbHelper;
    /**
     * Reassigned at the start of every method and closed in its finally block, so it only holds a
     * usable handle during a locked call.
     */
    public SQLiteDatabase database;
    private static String TAG = "AoeDatabaseOper";
    /**
     * Static, so all instances share this one monitor; two instances over the same helper still
     * cannot interleave their open, query and close steps.
     */
    private static Object lock = new Object();
    /**
     * Only ever stores true; a key's presence alone means registered, and a missing key means "ask
     * the database".
     */
    private HashMap<String, Boolean> registeredCache;

    public AppManagerDao(DatabaseHelper dbHelper) {
        super();
        this.dbHelper = dbHelper;
        // Opens a writable handle at construction; every method later replaces it with a fresh
        // handle before use.
        database = this.dbHelper.getWritableDatabase();
        registeredCache = new HashMap<String, Boolean>();
    }

    public AccountInfo getRegisteredApp() {
        synchronized (lock) {
            Cursor cursor = null;
            AccountInfo result = null;
            try {
                database = this.dbHelper.getReadableDatabase();
                // Selects every row whose flag is "1"; the loop overwrites result each time, so
                // with several registered rows the last one read is returned, and null when none
                // match.
                cursor = database.query("appmanager", null, "isregisted=? ",
                        new String[] { String.valueOf(1) }, null, null, null);

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        result = new AccountInfo();
                        // Only appid, accountid and token are copied; appid goes into the server
                        // address field, the same mapping the other methods use.
                        result.setServerAddress(cursor.getString(cursor
                                .getColumnIndex("appid")));
                        result.setAccountId(cursor.getString(cursor
                                .getColumnIndex("accountid")));
                        result.setToken(cursor.getString(cursor
                                .getColumnIndex("token")));
                    }
                }

            } catch (Exception e) {
                // On failure result keeps whatever was built before the exception, which is null
                // unless a row had already been read.
                if (e != null)
                    AoeLog.logError(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return result;
        }
    }

    public void updateAppToken(String app_id, String token) {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                database = this.dbHelper.getWritableDatabase();
                // Looks the row up first so an unknown appid is a no-op: no row is inserted and
                // nothing is logged.
                cursor = database.query("appmanager", null, "appid=?",
                        new String[] { app_id }, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        AoeLog.logDebug(TAG, "updateAppToken with appid:" + app_id);
                        ContentValues values = new ContentValues();
                        values.put("token", token);
                        // Only the token column changes; the registration flag and the cache are
                        // left as they are.
                        database.update("appmanager", values, "appid=?",
                                new String[] { app_id });
                    }
                }
            } catch (Exception e) {
                if (e != null)
                    AoeLog.logError(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }

        }
    }

    public boolean saveApp(AccountInfo appinfo) {
        synchronized (lock) {

            Cursor cursor = null;
            try {
                Log.i(TAG, "need RGE");
                // The cache entry is dropped before any database work, so even if the write below
                // fails, the next isAppRegistered rereads the flag from the table.
                this.registeredCache.remove(appinfo.getServerAddress());
                database = dbHelper.getWritableDatabase();
                cursor = database.query("appmanager", null, "appid=?",
                        new String[] { appinfo.getServerAddress() }, null,
                        null, null);
                // Upsert: an existing appid row is updated, otherwise a new one is inserted; both
                // paths write flag "0", so saving an app always resets it to unregistered.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToNext();
                    ContentValues values = new ContentValues();
                    values.put("accountid", appinfo.getAccountId());
                    // User name is stored in packagepath and secret key in version; findApp and
                    // findRegisteredApp read them back into the same fields.
                    values.put("packagepath", appinfo.getUserName());
                    values.put("version", appinfo.getSecretKey());
                    values.put("isregisted", String.valueOf(0));
                    database.update("appmanager", values, "appid=?",
                            new String[] { appinfo.getServerAddress() });
                } else {
                    ContentValues values = new ContentValues();
                    // Unlike the update branch, the insert includes appid itself; token is not
                    // written by either branch and is set only by updateAppToken.
                    values.put("appid", appinfo.getServerAddress());
                    values.put("accountid", appinfo.getAccountId());
                    values.put("packagepath", appinfo.getUserName());
                    values.put("version", appinfo.getSecretKey());
                    values.put("isregisted", String.valueOf(0));
                    database.insert("appmanager", "", values);
                }
            } catch (Exception e) {
                if (e != null)
                    AoeLog.logError(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            // Returns true on every path, including when appinfo is null and the resulting
            // exception is caught.
            return true;
        }

    }

    public boolean unregisterApp(String appid) {

        synchronized (lock) {
            Cursor cursor = null;
            try {
                // Clearing the cache first means isAppRegistered will consult the table again on
                // its next call.
                this.registeredCache.remove(appid);
                database = dbHelper.getWritableDatabase();
                cursor = database.query("appmanager", null, "appid=?",
                        new String[] { appid }, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    // Runs one update per matching row, and each update covers all rows with this
                    // appid; an unknown appid changes nothing, and true is returned either way.
                    while (cursor.moveToNext()) {
                        ContentValues values = new ContentValues();
                        values.put("isregisted", String.valueOf(0));
                        database.update("appmanager", values, "appid=?",
                                new String[] { appid });
                    }
                }

            } catch (Exception e) {
                if (e != null)
                    AoeLog.logError(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }

            return true;
        }

    }

    /**
     * Writes a changed account for the app and resets it to unregistered.
     * Returns the previously registered account, or null if there was none
     * or the account did not change.
     */
    public AccountInfo updateAppAccount(AccountInfo appinfo) {
        // Nothing happens when no row has this appid, when the stored account id is null, or when
        // it equals the incoming one. Example: stored "A" with flag "1" and incoming "B" returns
        // an AccountInfo of appid, "A" and the old token, and leaves the row as "B" with flag "0".
        synchronized (lock) {
            Cursor cursor = null;
            AccountInfo oldAccount = null;
            try {
                database = dbHelper.getWritableDatabase();
                cursor = database.query("appmanager", null, "appid=?",
                        new String[] { appinfo.getServerAddress() }, null,
                        null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToNext();
                    String flag = cursor.getString(cursor
                            .getColumnIndex("isregisted"));
                    String accountId = cursor.getString(cursor
                            .getColumnIndex("accountid"));
                    String token = cursor.getString(cursor
                            .getColumnIndex("token"));
                    if (accountId != null
                            && !accountId.equals(appinfo.getAccountId())) {
                        // The old account is reported only if it was registered; an unregistered
                        // previous account is overwritten silently and null is returned.
                        if (flag != null && flag.equals(String.valueOf(1))) {
                            oldAccount = new AccountInfo();
                            oldAccount.setServerAddress(appinfo.getServerAddress());
                            oldAccount.setAccountId(accountId);
                            oldAccount.setToken(token);
                        }
                        // Writes the same column set as saveApp's update branch, so package path
                        // and version are also replaced from appinfo.
                        ContentValues values = new ContentValues();
                        values.put("appid", appinfo.getServerAddress());
                        values.put("accountid", appinfo.getAccountId());
                        values.put("packagepath", appinfo.getUserName());
                        values.put("version", appinfo.getSecretKey());
                        values.put("isregisted", String.valueOf(0));
                        database.update("appmanager", values, "appid=?",
                                new String[] { appinfo.getServerAddress() });
                    }
                }
            } catch (Exception e) {
                if (e != null)
                    AoeLog.logError(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return oldAccount;
        }
    }

    /**
     * Answers from the cache when possible; otherwise reads the first matching row's flag and
     * caches only a positive answer, so unregistered or unknown ids hit the database on every
     * call.
     */
    public boolean isAppRegistered(String appId) {
        boolean result = false;
        synchronized (lock) {
            Cursor cursor = null;
            try {
                if (this.registeredCache.containsKey(appId)) {
                    // The early return still runs the finally block; cursor is null here, so only
                    // the database field is closed.
                    return true;
                }
                database = this.dbHelper.getWritableDatabase();
                cursor = database.query("appmanager", null, "appid=?",
                        new String[] { appId }, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToNext();
                    String flag = cursor.getString(cursor
                            .getColumnIndex("isregisted"));
                    // Compared against the literal "1", which matches the String.valueOf(1) text
                    // the writers store.
                    if (flag != null && flag.equals("1")) {
                        this.registeredCache.put(appId, true);
                        result = true;
                    }
                }
            } catch (Exception e) {
                if (e != null)
                    AoeLog.logError(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return result;
        }

    }

    /**
     * Returns 1 if any row for appId has flag "1", otherwise 0; a 1 result is not added to the
     * cache, but a 0 result removes any cached entry so later isAppRegistered calls recheck the
     * table.
     */
    public int getRegisterState(String appId) {
        synchronized (lock) {
            int result = 0;
            Cursor cursor = null;
            try {
                database = this.dbHelper.getWritableDatabase();
                cursor = database.query("appmanager", null, "appid=?",
                        new String[] { appId }, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String flag = cursor.getString(cursor
                                .getColumnIndex("isregisted"));
                        if (flag != null && flag.equals("1")) {
                            // Stops at the first registered row; the remaining rows do not affect
                            // the result.
                            result = 1;
                            break;
                        }
                    }
                    if (result == 0) {
                        this.registeredCache.remove(appId);
                    }
                }
            } catch (Exception e) {
                if (e != null)
                    AoeLog.logError(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return result;
        }

    }

    /**
     * Removes the cached entry first, then deletes every row with this appid, but only after the
     * query shows at least one exists.
     */
    public void deleteApp(String appId) {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                database = dbHelper.getWritableDatabase();
                this.registeredCache.remove(appId);
                cursor = database.query("appmanager", null, "appid=?",
                        new String[] { appId }, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToNext();
                    database.delete("appmanager", "appid=?",
                            new String[] { appId });
                }
            } catch (Exception e) {
                if (e != null)
                    AoeLog.logError(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    /**
     * Returns a non-null, empty AccountInfo when no row matches and null only when an exception
     * occurs, so callers must check its fields rather than test for null.
     */
    public AccountInfo findApp(String appId) {
        synchronized (lock) {
            Cursor cursor = null;
            AccountInfo appinfo = null;
            try {
                database = dbHelper.getReadableDatabase();
                cursor = database.query("appmanager", null, "appid=?",
                        new String[] { appId }, null, null, null);

                if (cursor != null) {
                    // Created before moving the cursor, which is why a miss yields an empty object
                    // instead of null.
                    appinfo = new AccountInfo();
                    if (cursor.moveToNext()) {
                        appinfo.setServerAddress(cursor.getString(cursor
                                .getColumnIndex("appid")));
                        appinfo.setUserName(cursor.getString(cursor
                                .getColumnIndex("packagepath")));
                        // The appname column is read only here and in findRegisteredApp; no method
                        // here writes it.
                        appinfo.setNickName(cursor.getString(cursor
                                .getColumnIndex("appname")));
                        appinfo.setToken(cursor.getString(cursor
                                .getColumnIndex("token")));
                        appinfo.setAccountId(cursor.getString(cursor
                                .getColumnIndex("accountid")));
                        appinfo.setSecretKey(cursor.getString(cursor
                                .getColumnIndex("version")));
                    }
                }
            } catch (Exception e) {
                // Discards any partly filled object so a failed read never returns half the
                // fields.
                appinfo = null;
                if (e != null)
                    AoeLog.logError(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return appinfo;
        }
    }

    /**
     * Same field mapping as findApp, but filtered on flag "1" and returning null when no
     * registered row matches.
     */
    public AccountInfo findRegisteredApp(String appId) {
        synchronized (lock) {
            Cursor cursor = null;
            AccountInfo appinfo = null;
            try {
                database = dbHelper.getReadableDatabase();
                cursor = database.query("appmanager", null,
                        "appid=? AND isregisted=?", new String[] { appId,
                                String.valueOf(1) }, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        appinfo = new AccountInfo();
                        appinfo.setServerAddress(cursor.getString(cursor
                                .getColumnIndex("appid")));
                        appinfo.setUserName(cursor.getString(cursor
                                .getColumnIndex("packagepath")));
                        appinfo.setNickName(cursor.getString(cursor
                                .getColumnIndex("appname")));
                        appinfo.setToken(cursor.getString(cursor
                                .getColumnIndex("token")));
                        appinfo.setAccountId(cursor.getString(cursor
                                .getColumnIndex("accountid")));
                        appinfo.setSecretKey(cursor.getString(cursor
                                .getColumnIndex("version")));
                    }
                }
            } catch (Exception e) {
                appinfo = null;
                if (e != null)
                    AoeLog.logError(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return appinfo;
        }

    }

    /**
     * Affects only an existing row: the flag is set to "1" even if it already was, and the cache
     * is updated afterwards; 0 is returned on every path.
     */
    public int markRegistered(String appId) {

        synchronized (lock) {
            Cursor cursor = null;
            try {
                database = dbHelper.getWritableDatabase();

                cursor = database.query("appmanager", null, "appid=?",
                        new String[] { appId }, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        String flag = cursor.getString(cursor
                                .getColumnIndex("isregisted"));
                        if (flag != null && flag.equals(String.valueOf(1))) {
                            // already registered rows are written again below
                        }
                        AoeLog.logDebug(TAG, "updateToRegisted with appid:"
                                + appId);
                        ContentValues values = new ContentValues();
                        values.put("isregisted", String.valueOf(1));
                        database.update("appmanager", values, "appid=?",
                                new String[] { appId });
                        // Placed after the update, so if the write throws, the cache is not marked
                        // and no stale true is left behind.
                        this.registeredCache.put(appId, true);
                    }
                }
            } catch (Exception e) {
                if (e != null)
                    AoeLog.logError(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return 0;
        }
    }

}
