/*
 * Cursor callback used by SnapshotRecord.loadAll. It reads each row into the single reused record,
 * then adds that row into the day snapshot for the row's application, found or created in map.
 * Passing 0 as the span delta sets the matched snapshot's delta span to 0 whenever this row is its
 * latest.
 */
package com.talletia.traffic.component.database;

import android.database.Cursor;

import com.talletia.traffic.beans.TrafficSnapshot;
import com.talletia.traffic.component.delegate.Action;

import java.util.HashMap;

/**
 * 快照存储收集器
 */

class SnapshotCollector implements Action<Cursor> {

    final SnapshotRecord owner;
    final SnapshotRecord record;
    final HashMap map;

    SnapshotCollector(SnapshotRecord owner, SnapshotRecord record, HashMap map) {
        this.owner = owner;
        this.record = record;
        this.map = map;
    }

    @Override
    public void accept(Cursor cursor) {
        // 从数据库查询的静态快照中读取信息
        record.readFromCursor(cursor);

        TrafficSnapshot snapshot = SnapshotRecord.findOrCreateDaySnapshot(
                map, record.application, record.span);

        SnapshotRecord.applyRecord(snapshot, record, 0);
    }
}
