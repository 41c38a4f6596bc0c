/*
 * Room access to the choice table. @Delete matches rows by primary key, and getAll has no ORDER
 * BY, so the order of rows is not fixed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.bytedance.sdk.commonsdk.biz.proguard.agent.ChoiceEntity;

import java.util.List;

/**
 * 选项表操作
 */
@Dao
public interface ChoiceDao {
    @Query("SELECT * FROM choice")
    List<ChoiceEntity> getAll();

    @Insert
    void insert(ChoiceEntity... choices);

    @Delete
    void delete(ChoiceEntity choice);
}
