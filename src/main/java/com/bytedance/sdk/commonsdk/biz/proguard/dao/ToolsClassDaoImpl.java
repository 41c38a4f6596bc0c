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

public final class ToolsClassDaoImpl implements ToolsClassDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity> deletionAdapter;
    public final EntityInsertionAdapter<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity> insertionAdapter;

    public ToolsClassDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity toolsClassEntity) {
                if (toolsClassEntity.getUidValue() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) toolsClassEntity.getUidValue().intValue());
                }
                if (toolsClassEntity.getClassIdValue() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, (long) toolsClassEntity.getClassIdValue().intValue());
                }
                if (toolsClassEntity.getClassNameValue() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, toolsClassEntity.getClassNameValue());
                }
                Boolean isLocalValue = toolsClassEntity.getIsLocalValue();
                Integer num = isLocalValue == null ? null : Integer.valueOf(isLocalValue.booleanValue() ? 1 : 0);
                if (num == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, (long) num.intValue());
                }
                if (toolsClassEntity.getSortValue() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, (long) toolsClassEntity.getSortValue().intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR ABORT INTO `toolsClass` (`uid`,`classId`,`className`,`isLocal`,`sort`) VALUES (?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity toolsClassEntity) {
                if (toolsClassEntity.getUidValue() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) toolsClassEntity.getUidValue().intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `toolsClass` WHERE `uid` = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsClassDao
    public void insert(final com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity... toolsClassEntityArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(toolsClassEntityArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsClassDao
    public List<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity> getLocal(boolean isLocal) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from toolsClass where isLocal = (?)", 1);
        acquire.bindLong(1, isLocal ? 1 : 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "classId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "className");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "isLocal");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sort");
            ArrayList<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Integer num = null;
                Integer valueOf = query.isNull(columnIndexOrThrow) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow));
                Integer valueOf2 = query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2));
                String string = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                Integer valueOf3 = query.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow4));
                Boolean valueOf4 = valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0);
                if (!query.isNull(columnIndexOrThrow5)) {
                    num = Integer.valueOf(query.getInt(columnIndexOrThrow5));
                }
                arrayList.add(new com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity(valueOf, valueOf2, string, valueOf4, num));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsClassDao
    public void delete(final com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity toolsClassEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(toolsClassEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
