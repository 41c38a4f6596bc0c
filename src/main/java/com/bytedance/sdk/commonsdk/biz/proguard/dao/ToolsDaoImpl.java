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

public final class ToolsDaoImpl implements ToolsDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity> deletionAdapter;
    public final EntityInsertionAdapter<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity> insertionAdapter;

    public ToolsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity toolsEntity) {
                if (toolsEntity.getUidValue() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) toolsEntity.getUidValue().intValue());
                }
                if (toolsEntity.getClassIdValue() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, (long) toolsEntity.getClassIdValue().intValue());
                }
                if (toolsEntity.getToolsIdValue() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, (long) toolsEntity.getToolsIdValue().intValue());
                }
                if (toolsEntity.getToolsNameValue() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, toolsEntity.getToolsNameValue());
                }
                if (toolsEntity.getUrlValue() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, toolsEntity.getUrlValue());
                }
                Boolean isFullScreenValue = toolsEntity.getIsFullScreenValue();
                Integer num = isFullScreenValue == null ? null : Integer.valueOf(isFullScreenValue.booleanValue() ? 1 : 0);
                if (num == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, (long) num.intValue());
                }
                supportSQLiteStatement.bindLong(7, (long) toolsEntity.getServiceTypeValue());
                if (toolsEntity.getSortValue() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, (long) toolsEntity.getSortValue().intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR ABORT INTO `tools` (`uid`,`classId`,`toolsId`,`toolsName`,`url`,`isFullScreen`,`serviceType`,`sort`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity toolsEntity) {
                if (toolsEntity.getUidValue() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) toolsEntity.getUidValue().intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `tools` WHERE `uid` = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsDao
    public void insert(final com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity... toolsEntityArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(toolsEntityArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsDao
    public void delete(final com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity toolsEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(toolsEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsDao
    public List<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity> getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tools", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "classId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "toolsId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "toolsName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "isFullScreen");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "serviceType");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "sort");
            ArrayList<com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Integer valueOf = query.isNull(columnIndexOrThrow) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow));
                Integer valueOf2 = query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2));
                Integer valueOf3 = query.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow3));
                String string = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                Integer valueOf4 = query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6));
                arrayList.add(new com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity(valueOf, valueOf2, valueOf3, string, string2, valueOf4 == null ? null : Boolean.valueOf(valueOf4.intValue() != 0), query.getInt(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow8))));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
