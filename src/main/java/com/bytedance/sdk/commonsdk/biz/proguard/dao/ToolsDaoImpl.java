/*
 * Stores and loads individual tool rows in the tools table through Room, with eight columns per
 * row. The constructor prepares an insertion adapter that binds every column and a deletion
 * adapter keyed on uid alone, both tied to the shared RoomDatabase. insert and delete run their
 * adapter inside a transaction that commits only on success. getAll reads the whole table and
 * rebuilds each ToolsEntity from its columns. Every method blocks the calling thread and refuses
 * to run from within a suspending transaction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ToolsDaoImpl implements ToolsDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<ToolsEntity> deletionAdapter;
    public final EntityInsertionAdapter<ToolsEntity> insertionAdapter;

    public ToolsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ToolsEntity>(roomDatabase) {
            // Parameter positions 1 to 8 follow the column list in createQuery; changing one
            // without the other would store values in the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement statement, ToolsEntity toolsEntity) {
                if (toolsEntity.getUidValue() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, toolsEntity.getUidValue().intValue());
                }
                if (toolsEntity.getClassIdValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, toolsEntity.getClassIdValue().intValue());
                }
                if (toolsEntity.getToolsIdValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, toolsEntity.getToolsIdValue().intValue());
                }
                if (toolsEntity.getToolsNameValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, toolsEntity.getToolsNameValue());
                }
                if (toolsEntity.getUrlValue() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, toolsEntity.getUrlValue());
                }
                // The flag is written as 1 or 0, and a null flag as NULL, so it reads back as null
                // rather than false.
                Boolean isFullScreenValue = toolsEntity.getIsFullScreenValue();
                Integer isFullScreenInt = isFullScreenValue == null ? null : Integer.valueOf(isFullScreenValue.booleanValue() ? 1 : 0);
                if (isFullScreenInt == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, isFullScreenInt.intValue());
                }
                // serviceType is the one column bound without a null check: its getter yields a
                // primitive, so the column always receives a number.
                statement.bindLong(7, (long) toolsEntity.getServiceTypeValue());
                if (toolsEntity.getSortValue() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, toolsEntity.getSortValue().intValue());
                }
            }

            // A constraint violation aborts the statement with an exception, which makes insert
            // roll back every entity in its array.
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `tools` (`uid`,`classId`,`toolsId`,`toolsName`,`url`,`isFullScreen`,`serviceType`,`sort`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ToolsEntity>(roomDatabase) {
            // Deletes by uid only, ignoring the entity's other fields; a null uid deletes nothing
            // because a comparison with NULL never holds.
            @Override
            public void bind(SupportSQLiteStatement statement, ToolsEntity toolsEntity) {
                if (toolsEntity.getUidValue() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, toolsEntity.getUidValue().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `tools` WHERE `uid` = ?";
            }
        };
    }

    /**
     * No type converters are needed, since all columns are plain integers or text.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final ToolsEntity... toolsEntityArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One prepared statement is reused for each element of the array.
            this.insertionAdapter.insert(toolsEntityArr);
            this.database.setTransactionSuccessful();
        } finally {
            // Commits only when setTransactionSuccessful has run; otherwise the whole transaction
            // is rolled back.
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final ToolsEntity toolsEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(toolsEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ToolsEntity> getAll() {
        // Takes no bind arguments and returns every row of tools; an empty table gives an empty
        // list, never null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tools", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Indices are resolved by column name once, before the loop, and throw if the table
            // lacks a column.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int classIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "classId");
            int toolsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toolsId");
            int toolsNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toolsName");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int isFullScreenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFullScreen");
            int serviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serviceType");
            int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            // Sized from the row count so the list never has to grow while it is filled.
            ArrayList<ToolsEntity> entities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer uid = cursor.isNull(uidIndex) ? null : Integer.valueOf(cursor.getInt(uidIndex));
                Integer classId = cursor.isNull(classIdIndex) ? null : Integer.valueOf(cursor.getInt(classIdIndex));
                Integer toolsId = cursor.isNull(toolsIdIndex) ? null : Integer.valueOf(cursor.getInt(toolsIdIndex));
                String toolsName = cursor.isNull(toolsNameIndex) ? null : cursor.getString(toolsNameIndex);
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                Integer isFullScreenInt = cursor.isNull(isFullScreenIndex) ? null : Integer.valueOf(cursor.getInt(isFullScreenIndex));
                // Nullable columns are checked with isNull first, so NULL becomes Java null.
                // serviceType is read directly, so a NULL there would arrive as 0. isFullScreen
                // turns any non-zero value into true.
                entities.add(new ToolsEntity(uid, classId, toolsId, toolsName, url, isFullScreenInt == null ? null : Boolean.valueOf(isFullScreenInt.intValue() != 0), cursor.getInt(serviceTypeIndex), cursor.isNull(sortIndex) ? null : Integer.valueOf(cursor.getInt(sortIndex))));
            }
            return entities;
        } finally {
            // Runs even when row mapping throws, so the cursor is always closed and the pooled
            // query returned.
            cursor.close();
            statement.release();
        }
    }
}
