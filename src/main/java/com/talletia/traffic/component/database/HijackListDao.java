/*
 * Stores process names in the hijackSpe table through HijackDbHelper. Each method assigns a handle
 * to the shared public database field and closes it in finally. Exceptions are caught and logged,
 * not thrown, so callers get no failure signal. saveHijackList first reads the stored names to
 * skip those already present.
 */
package com.talletia.traffic.component.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HijackListDao {
    private static String TAG="dev.traffic";

	private HijackDbHelper helper;
	public SQLiteDatabase database;

	public HijackListDao(Context context) {
		helper = new HijackDbHelper(context);
	}

	// 保存劫持列表
	public void saveHijackList(List<String> hijackList) {
        try
        {
            // The stored names are read before the writable handle is opened, because
            // queryHijackList itself assigns and closes the shared database field. Duplicates
            // within hijackList are not filtered: ["a","a"] with nothing stored inserts two rows,
            // since sl is not updated in the loop.
            ArrayList<String> sl=queryHijackList();
            database=helper.getWritableDatabase();
            for (String s:hijackList)
            {
                if (!sl.contains(s))
                {
                    ContentValues values=new ContentValues();
                    values.put("proname", s);
                    database.insert("hijackSpe", null, values);
                }
            }
        }catch (Exception e)
        {
          e.printStackTrace();
        }
        finally {
            if (database != null)
                database.close();
        }
	}
	//查询劫持列表
	public ArrayList<String> queryHijackList() {
		ArrayList<String> items = new ArrayList<String>();
		Cursor c = null;

         try  {
             database = helper.getReadableDatabase();
             c= database.query("hijackSpe",null,null,null,null,null,null);

             String p="";
             if (c!=null)
             {
                while(c.moveToNext())
                {
                    try {
                        // A failure on one row is logged and the loop moves on, so the remaining
                        // rows are still returned.
                        p=c.getString(c.getColumnIndex("proname"));
                        items.add(p);
                    }catch (Exception e)
                    {
                        Log.e(TAG, "getHijackList exception :" + e.toString());
                    }
                }
             }

         }  catch (Exception e)
         {
            Log.e(TAG, "getHijackList exception :" + e.toString());
         }
        finally {
            if (c!=null)
                c.close();

            if (database != null)
                database.close();
        }

		return items;
	}
    // 删除劫持列表
    public void removeHijackList(List<String> hijackList) {
        try  {
            database = helper.getWritableDatabase();
            for (String s:hijackList)
            {
                // Deletes every row whose proname equals s; a name that is not stored deletes
                // nothing.
                String whereClause="proname=?";
                database.delete("hijackSpe",whereClause,new String[]{s});
            }


        }  catch (Exception e)
        {
           e.printStackTrace();
        }
        finally {
            if (database != null)
                database.close();
        }

    }

}
