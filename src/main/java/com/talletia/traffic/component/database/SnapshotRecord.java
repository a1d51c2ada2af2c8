/*
 * Maps one row of the snapshot table and provides static helpers that fold rows into
 * per-application lists of TrafficSnapshot. saveOrMerge either adds a record's deltas into an
 * existing row with the same application and network, dated at or after local midnight of its
 * span, or inserts a new row. loadAll reads every row ordered by span and, through
 * SnapshotCollector, sums the rows into one snapshot per application per calendar day.
 * mergeSpanRange then combines those day snapshots within a time window. Each database method
 * opens and closes its own handle.
 */
package com.talletia.traffic.component.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talletia.traffic.beans.TrafficSnapshot;
import com.talletia.traffic.component.delegate.Action;
import com.talletia.traffic.component.delegate.Filter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 快照存储记录数据库的表的记录类。
 */
public class SnapshotRecord {

    /**
     * Helper shared by every record this one creates, including those built by loadAll and
     * saveOrMerge.
     */
    private SQLiteOpenHelper dbHelper;

    /**
     * The table SnapshotDbHelper creates.
     */
    private static final String TABLE_NAME = "snapshot";
    /**
     * Matches the columns SnapshotDbHelper creates; every query here selects exactly these.
     */
    private static final String[] COLUMNS = new String[]{
            "id", "application", "delta_tx", "delta_rx", "span", "network"
    };
    // 索引
    public int id;
    // 应用包名
    public String application = "";
    // 上行流量
    public long deltaTx;
    // 下行流量
    public long deltaRx;
    // 快照产生时间
    public long span;
    // 网络状态枚举值 - int
    public int network;

    public SnapshotRecord(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Looks in the application's list for the snapshot whose _span falls on the same local year,
     * month and day as span. If none is found, it appends a new one whose _span is span and whose
     * third constructor argument, marked as the interval, is the time since midnight. For example,
     * a span at 14:30:00.000 gives 52,200,000. A missing list is created and put into spans, so
     * even a lookup changes the map. The method is static synchronized and shares the class lock
     * with applyRecord.
     */
    public static synchronized TrafficSnapshot findOrCreateDaySnapshot(HashMap<String, List<TrafficSnapshot>> spans, String application, long span) {
        Calendar original = Calendar.getInstance();
        original.setTimeInMillis(span);
        original.set(original.get(Calendar.YEAR), original.get(Calendar.MONTH), original.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Calendar snapshot = Calendar.getInstance();
        snapshot.setTimeInMillis(span);

        List<TrafficSnapshot> list = spans.get(application);
        if (list == null) {
            list = new LinkedList<>();
            spans.put(application, list);
        }
        TrafficSnapshot judged = null;
        Calendar compared = Calendar.getInstance();
        for (TrafficSnapshot _snapshot : list) {
            compared.setTimeInMillis(_snapshot._span);
            if (compared.get(Calendar.YEAR) == snapshot.get(Calendar.YEAR)
                    && compared.get(Calendar.MONTH) == snapshot.get(Calendar.MONTH)
                    && compared.get(Calendar.DAY_OF_MONTH) == snapshot.get(Calendar.DAY_OF_MONTH)) {
                judged = _snapshot;
                break;
            }
        }

        if (judged == null) {
            judged = new TrafficSnapshot(
                    0,
                    0,
                    // 间隔毫秒
                    snapshot.getTimeInMillis() - original.getTimeInMillis(),
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    snapshot.getTimeInMillis()
            );
            list.add(judged);
        }
        return judged;
    }

    /**
     * Returns null if map is null, the application has no list, or no snapshot's _span lies in the
     * inclusive range from begin to end. Otherwise the result is seeded from the first match's
     * delta span and _span, then every match, including the first, is merged into it.
     */
    public static TrafficSnapshot mergeSpanRange(HashMap<String, List<TrafficSnapshot>> map, String application, long begin, long end) {
        if (map == null) return null;
        TrafficSnapshot result = null;
        List<TrafficSnapshot> list = map.get(application);
        if (list == null) return null;


        for (TrafficSnapshot _snapshot : list) {
            if (_snapshot._span >= begin && _snapshot._span <= end) {
                if (result == null) {
                    result = new TrafficSnapshot(
                            0,
                            0,
                            // 间隔毫秒
                            _snapshot._delta._span,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            _snapshot._span
                    );
                }
                result.merge(_snapshot);
            }
        }

        return result;
    }

    /**
     * Adds the record's deltas to the totals, and also to the mobile or wifi totals when network
     * equals that enum value; other values count only toward the totals. _span becomes the later
     * of the two spans. If the record is at least as late, its deltas and spanDelta become the
     * snapshot's delta. For example, _span 100 with a record at 200 and tx 50 gives _span 200 and
     * delta tx 50; a record at 80 leaves the delta unchanged.
     */
    public static synchronized void applyRecord(TrafficSnapshot snapshot, SnapshotRecord deltaRecord, long spanDelta) {
        snapshot._total_tx += deltaRecord.deltaTx;
        snapshot._total_rx += deltaRecord.deltaRx;

        if (deltaRecord.network == TrafficSnapshot.Network.Mobile.value()) {
            snapshot._mobile_tx += deltaRecord.deltaTx;
            snapshot._mobile_rx += deltaRecord.deltaRx;
        }

        if (deltaRecord.network == TrafficSnapshot.Network.Wifi.value()) {
            snapshot._wifi_tx += deltaRecord.deltaTx;
            snapshot._wifi_rx += deltaRecord.deltaRx;
        }

        snapshot._span = Math.max(snapshot._span, deltaRecord.span);
        if (snapshot._span == deltaRecord.span) {
            snapshot._delta._tx = deltaRecord.deltaTx;
            snapshot._delta._rx = deltaRecord.deltaRx;
            snapshot._delta._span = spanDelta;
        }
    }

    /**
     * 获取表名
     */
    public String getTableName() {
        return SnapshotRecord.TABLE_NAME;
    }

    /**
     * The cursor must be on a row that has all six columns.
     */
    public void readFromCursor(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndex("id"));
        application = cursor.getString(cursor.getColumnIndex("application"));
        deltaTx = cursor.getLong(cursor.getColumnIndex("delta_tx"));
        deltaRx = cursor.getLong(cursor.getColumnIndex("delta_rx"));
        span = cursor.getLong(cursor.getColumnIndex("span"));
        network = cursor.getInt(cursor.getColumnIndex("network"));
    }

    /**
     * Reads the whole table in ascending span order and hands each row that passes predicate to
     * consumer; a null predicate passes every row. Consumers must copy values while the cursor is
     * on the row, because it moves on and is then closed.
     */
    public void queryRecords(Filter<Cursor> predicate, Action<Cursor> consumer) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(getTableName(), getColumns(), null, null, null, null, getOrderBy());
        while (cursor.moveToNext()) {
            if (predicate == null || predicate.test(cursor))
                consumer.accept(cursor);
        }
        cursor.close();
        db.close();
    }

    public String getWhereClause() {
        return "id=?";
    }

    public String getOrderBy() {
        return "span asc";
    }

    public String[] getColumns() {
        return SnapshotRecord.COLUMNS;
    }

    /**
     * Together with getWhereClause, this targets this record's id. id is set only by
     * readFromCursor and is 0 before that.
     */
    public String[] getWhereArgs() {
        return new String[]{Integer.toString(id)};
    }

    /**
     * id is left out, so an insert lets the autoincrement key assign it.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("application", application);
        values.put("delta_tx", deltaTx);
        values.put("delta_rx", deltaRx);
        values.put("span", span);
        values.put("network", network);
        return values;
    }

    public void insertRecord() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert(SnapshotRecord.this.getTableName(), null, SnapshotRecord.this.toContentValues());
        db.close();
    }

    public void updateRecord() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.update(SnapshotRecord.this.getTableName(), SnapshotRecord.this.toContentValues(), getWhereClause(), getWhereArgs());
        db.close();
    }

    public HashMap<String, List<TrafficSnapshot>> loadAll() {
        HashMap<String, List<TrafficSnapshot>> spans = new HashMap<>();
        SnapshotRecord r = new SnapshotRecord(dbHelper);
        // 查询表中所有保存的流量信息
        queryRecords(null, new SnapshotCollector(this, r, spans));
        return spans;
    }

    public synchronized void saveOrMerge() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Calendar original = Calendar.getInstance();
        original.setTimeInMillis(this.span);
        original.set(original.get(Calendar.YEAR), original.get(Calendar.MONTH), original.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        // Matches rows with the same application and network whose span is at or after that
        // midnight. There is no upper bound and no ordering, so moveToFirst takes whichever
        // matching row the query returns first.
        Cursor cursor = db.query(getTableName(), getColumns(), "application=? and span>=? and network=?", new String[]{application, Long.toString(original.getTimeInMillis()), Integer.toString(this.network)}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            // The stored row's deltas grow by this record's, and its span becomes this record's: a
            // stored tx of 300 plus 200 here writes 500. updateRecord opens its own handle while
            // db is still open.
            SnapshotRecord record = new SnapshotRecord(dbHelper);
            record.readFromCursor(cursor);

            //更新已有记录
            record.deltaTx += this.deltaTx;
            record.deltaRx += this.deltaRx;
            record.span = this.span;

            record.updateRecord();
            // An empty application name marks the global record, which is logged as 全局.
            Log.d("Debug", "写数据库，合并流量记录。（" + (this.application.length() > 0 ? this.application : "全局") + "）");
        }
        else {
            this.insertRecord();
            Log.d("Debug", "写数据库，新建流量记录。（" + (this.application.length() > 0 ? this.application : "全局") + "）");
        }

        cursor.close();
        db.close();
    }
}
