package com.bytedance.sdk.commonsdk.biz.proguard.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ToolsVersionDaoImpl implements ToolsVersionDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity> deletionAdapter;
    public final EntityInsertionAdapter<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity> insertionAdapter;

    public ToolsVersionDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity toolsVersionEntity) {
                if (toolsVersionEntity.getUidValue() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) toolsVersionEntity.getUidValue().intValue());
                }
                if (toolsVersionEntity.getVersionValue() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, (long) toolsVersionEntity.getVersionValue().intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR ABORT INTO `toolsVersion` (`uid`,`version`) VALUES (?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity toolsVersionEntity) {
                if (toolsVersionEntity.getUidValue() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) toolsVersionEntity.getUidValue().intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `toolsVersion` WHERE `uid` = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsVersionDao
    public void insert(final com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity... toolsVersionEntityArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(toolsVersionEntityArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsVersionDao
    public void delete(final com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity toolsVersionEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(toolsVersionEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsVersionDao
    public List<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity> getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM toolsVersion", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "version");
            ArrayList<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Integer num = null;
                Integer valueOf = query.isNull(columnIndexOrThrow) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow));
                if (!query.isNull(columnIndexOrThrow2)) {
                    num = Integer.valueOf(query.getInt(columnIndexOrThrow2));
                }
                arrayList.add(new com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity(valueOf, num));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
