/*
 * Stores white-list number ranges in the whitelist table through the WhiteListDbHelper it is
 * given. saveWhiteList pads each prefix-plus-fragment to 11 characters and inserts it.
 * getWhiteList parses the stored text back into WhiteListItem longs, and clearWhiteList deletes
 * all rows. Each method assigns the shared public database field and closes it in finally, logging
 * exceptions rather than throwing them. saveWhiteList only inserts, so repeated saves keep earlier
 * rows.
 */
package com.talletia.traffic.component.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talletia.traffic.beans.WhiteListItem;
import com.talletia.traffic.beans.WhiteSectionNew;

import java.util.ArrayList;
import java.util.List;

public class WhiteListDao {
    private static String TAG="WhiteListSQLiteHelper";

	private WhiteListDbHelper helper;
	public SQLiteDatabase database;

	public WhiteListDao(WhiteListDbHelper helper) {
		this.helper = helper;
	}
	/**
	 * 拼接前缀和号段，不足11位时起始段补0、结束段补9
	 */
	private String buildSectionValue(String head, String tail, boolean isStart) {
		// Head "138" and tail "1234" give "13812340000" as a start and "13812349999" as an end.
		// When head plus tail already has 11 or more characters, nothing is appended and nothing
		// is cut. A null head or tail throws on length().
		StringBuffer sbBuffer = new StringBuffer();
        int hLen = head.length();
        int tLen = tail.length();
        String slot = isStart ? "0" : "9";
        //先拼接前缀和号段
        sbBuffer.append(head)
                .append(tail);
        //前缀+号段不足11位时补齐
        int left = 11 - hLen - tLen;
        if (left>0){
            for (int i=0;i<left;i++){
                sbBuffer.append(slot);
            }
        }
		return sbBuffer.toString();
	}
    /**
     清空白名单列表
     */
    public void clearWhiteList() {
        try  {
            database = helper.getWritableDatabase();
            // A null where clause deletes every row.
            database.delete("whitelist",null,null);
        }  catch (Exception e)
        {
            Log.e("TEST", "数据库错误：" + e.toString());
            e.printStackTrace();
        }
        finally {
            if (database != null)
                database.close();
        }

    }

	// 保存白名单列表
	public void saveWhiteList(List<WhiteSectionNew> sectionList) {
        // Each section becomes one row. A transaction wraps the inserts, so an exception stops
        // the loop and rolls back the rows stored so far.
        try {
            database=helper.getWritableDatabase();
            database.beginTransaction();
            try {
            for (WhiteSectionNew section: sectionList) {
                ContentValues values = new ContentValues();
                //本次循环的前缀
                String prefix = section.getPrefix();
                //起始段和结束段补齐到11位
                String beginSection = buildSectionValue(prefix, section.getBeginsection(), true);
                String endSection = buildSectionValue(prefix, section.getEndsection(), false);
                // The index goes into the id column, which is plain TEXT with no key, so repeated
                // indexes are stored as separate rows.
                values.put("id", section.getIndex());
                values.put("prefix", prefix);
                values.put("beginsection", beginSection);
                values.put("endsection", endSection);
                // insertOrThrow turns a failed insert into an exception, which ends the loop and
                // rolls the transaction back, instead of returning -1 and carrying on.
                database.insertOrThrow("whitelist", null, values);
            }
            database.setTransactionSuccessful();
            } finally {
                // Runs whether the loop finished or not; if setTransactionSuccessful was not
                // reached, the inserts are rolled back.
                database.endTransaction();
            }
        }catch (Exception e)
        {
            Log.e(TAG, "saveWhiteList exception :" + e.toString());
            e.printStackTrace();
        }
        finally {
            if (database != null)
                database.close();
        }
	}
	//查询白名单列表
	public List<WhiteListItem> getWhiteList() {
        List<WhiteListItem> itemList = new ArrayList<WhiteListItem>();

        Cursor c = null;
        try {
            database=helper.getReadableDatabase();
            c= database.query("whitelist",null,null,null,null,null,null);
            if(c != null)
            {
                while (c.moveToNext()) {
                    try {
                        WhiteListItem whiteSection = new WhiteListItem();
                        String beginSection = c.getString(c.getColumnIndex("beginsection"));
                        String endSection = c.getString(c.getColumnIndex("endsection"));
                        // Long.parseLong fails on non-digit text; that row is logged and skipped
                        // while the others are kept. An 11-digit value fits in a long.
                        whiteSection.setBeginsection(Long.parseLong(beginSection));
                        whiteSection.setEndsection(Long.parseLong(endSection));
                        itemList.add(whiteSection);

                    } catch (Exception e) {
                        Log.e("dev.traffic", "getAllWhiteSection exception :" + e.toString());
                    }
                }
            }
        }catch (Exception e)
        {
            Log.e("dev.traffic", "getAllWhiteSection exception :" + e.toString());
        }
        finally {
            if (c!=null){
                c.close();
            }
            if (database != null)
                database.close();
        }
        // Never null; if an error occurs, it holds the rows read before the failure, possibly
        // none.
        return itemList;
	}

}
