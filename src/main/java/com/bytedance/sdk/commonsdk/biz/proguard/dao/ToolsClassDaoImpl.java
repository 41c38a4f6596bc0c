/*
 * Persists and reads tool-category rows in the toolsClass table through Room. The constructor
 * builds two reusable statement adapters over the shared RoomDatabase: one binds all five columns
 * for inserts, and the other binds only uid for deletes. insert and delete each wrap their adapter
 * in a transaction that commits only if the adapter returns without throwing. getLocal runs a
 * one-parameter query and maps each row back into a ToolsClassEntity. All three methods block the
 * calling thread and must not be called from within a suspending transaction.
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

import com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ToolsClassDaoImpl implements ToolsClassDao {
    /**
     * Shared by both adapters and every method; it supplies the connection, the transactions and
     * the query pool.
     */
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<ToolsClassEntity> deletionAdapter;
    public final EntityInsertionAdapter<ToolsClassEntity> insertionAdapter;

    public ToolsClassDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ToolsClassEntity>(roomDatabase) {
            // Binds in the same order as the column list of the INSERT below (uid, classId,
            // className, isLocal, sort), and each null field becomes SQL NULL rather than a
            // default.
            @Override
            public void bind(SupportSQLiteStatement statement, ToolsClassEntity toolsClassEntity) {
                if (toolsClassEntity.getUidValue() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, toolsClassEntity.getUidValue().intValue());
                }
                if (toolsClassEntity.getClassIdValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, toolsClassEntity.getClassIdValue().intValue());
                }
                if (toolsClassEntity.getClassNameValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, toolsClassEntity.getClassNameValue());
                }
                // isLocal is stored as an integer: true becomes 1, false becomes 0 and null stays
                // NULL. getLocal only asks for 1 or 0, so it can never return a NULL row.
                Boolean isLocalValue = toolsClassEntity.getIsLocalValue();
                Integer isLocalInt = isLocalValue == null ? null : Integer.valueOf(isLocalValue.booleanValue() ? 1 : 0);
                if (isLocalInt == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, isLocalInt.intValue());
                }
                if (toolsClassEntity.getSortValue() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, toolsClassEntity.getSortValue().intValue());
                }
            }

            // OR ABORT means a row that breaks a table constraint throws and undoes that
            // statement; inside insert's transaction, the whole batch is then rolled back.
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `toolsClass` (`uid`,`classId`,`className`,`isLocal`,`sort`) VALUES (?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ToolsClassEntity>(roomDatabase) {
            // Only the key is bound. If uid is null, the WHERE compares against NULL, which
            // matches no row, so the delete removes nothing.
            @Override
            public void bind(SupportSQLiteStatement statement, ToolsClassEntity toolsClassEntity) {
                if (toolsClassEntity.getUidValue() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, toolsClassEntity.getUidValue().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `toolsClass` WHERE `uid` = ?";
            }
        };
    }

    /**
     * Empty because every column maps directly to an integer or text value, so no type converter
     * is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final ToolsClassEntity... toolsClassEntityArr) {
        // Room's check against making this blocking call from within a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each entity in the array runs through the same prepared statement; an empty array
            // inserts nothing and still commits.
            this.insertionAdapter.insert(toolsClassEntityArr);
            this.database.setTransactionSuccessful();
        } finally {
            // Unless setTransactionSuccessful has run, endTransaction rolls back, so a failed
            // insert leaves none of the array stored.
            this.database.endTransaction();
        }
    }

    @Override
    public List<ToolsClassEntity> getLocal(boolean isLocal) {
        // Acquires a pooled query with one bind slot; it must be released in the finally block
        // below.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from toolsClass where isLocal = (?)", 1);
        // Matches the 1/0 encoding used by the insertion adapter; for example, getLocal(true)
        // returns the rows stored with isLocal = 1.
        statement.bindLong(1, isLocal ? 1 : 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Columns are located by name, so the order in which SELECT * returns them does not
            // matter; a missing column throws before any row is read.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int classIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "classId");
            int classNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "className");
            int isLocalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocal");
            int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            ArrayList<ToolsClassEntity> entities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer sort = null;
                Integer uid = cursor.isNull(uidIndex) ? null : Integer.valueOf(cursor.getInt(uidIndex));
                Integer classId = cursor.isNull(classIdIndex) ? null : Integer.valueOf(cursor.getInt(classIdIndex));
                String className = cursor.isNull(classNameIndex) ? null : cursor.getString(classNameIndex);
                Integer isLocalInt = cursor.isNull(isLocalIndex) ? null : Integer.valueOf(cursor.getInt(isLocalIndex));
                // Any non-zero stored value reads as true, so a stored 2 would come back as true.
                Boolean isLocalValue = isLocalInt == null ? null : Boolean.valueOf(isLocalInt.intValue() != 0);
                if (!cursor.isNull(sortIndex)) {
                    sort = Integer.valueOf(cursor.getInt(sortIndex));
                }
                entities.add(new ToolsClassEntity(uid, classId, className, isLocalValue, sort));
            }
            return entities;
        } finally {
            // Closing the cursor and releasing the query in finally returns both resources even if
            // mapping a row throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void delete(final ToolsClassEntity toolsClassEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the entity's uid and executes the delete; matching no rows is not an
            // error.
            this.deletionAdapter.handle(toolsClassEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
