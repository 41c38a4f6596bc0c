/*
 * Keeps version records in the toolsVersion table, each a uid paired with a version number.
 * Inserts bind both columns and deletes bind uid only, and both run inside a transaction that
 * commits only when the adapter finishes without throwing. getAll reads every row and rebuilds
 * ToolsVersionEntity objects, mapping NULL columns to null. Calls block the thread and must not
 * come from within a suspending transaction.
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

import com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ToolsVersionDaoImpl implements ToolsVersionDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<ToolsVersionEntity> deletionAdapter;
    public final EntityInsertionAdapter<ToolsVersionEntity> insertionAdapter;

    public ToolsVersionDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ToolsVersionEntity>(roomDatabase) {
            // Binds uid and then version to match the column list; a null field becomes SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement statement, ToolsVersionEntity toolsVersionEntity) {
                if (toolsVersionEntity.getUidValue() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, toolsVersionEntity.getUidValue().intValue());
                }
                if (toolsVersionEntity.getVersionValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, toolsVersionEntity.getVersionValue().intValue());
                }
            }

            // A row that breaks a constraint throws, and insert's transaction then discards the
            // whole array.
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `toolsVersion` (`uid`,`version`) VALUES (?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ToolsVersionEntity>(roomDatabase) {
            // Only uid is bound, so a null uid leaves the delete with no row to match.
            @Override
            public void bind(SupportSQLiteStatement statement, ToolsVersionEntity toolsVersionEntity) {
                if (toolsVersionEntity.getUidValue() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, toolsVersionEntity.getUidValue().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `toolsVersion` WHERE `uid` = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final ToolsVersionEntity... toolsVersionEntityArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // An empty array runs no statements but still commits.
            this.insertionAdapter.insert(toolsVersionEntityArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final ToolsVersionEntity toolsVersionEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(toolsVersionEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ToolsVersionEntity> getAll() {
        // Taken from Room's pool with zero arguments and handed back by release in the finally
        // block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM toolsVersion", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Resolved by name, so the column order in the table does not matter; a missing column
            // throws.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            ArrayList<ToolsVersionEntity> entities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Stays null when the version column is NULL, so callers must handle a missing
                // version.
                Integer version = null;
                Integer uid = cursor.isNull(uidIndex) ? null : Integer.valueOf(cursor.getInt(uidIndex));
                if (!cursor.isNull(versionIndex)) {
                    version = Integer.valueOf(cursor.getInt(versionIndex));
                }
                entities.add(new ToolsVersionEntity(uid, version));
            }
            return entities;
        } finally {
            // The cursor is closed and the query released even when building an entity throws.
            cursor.close();
            statement.release();
        }
    }
}
