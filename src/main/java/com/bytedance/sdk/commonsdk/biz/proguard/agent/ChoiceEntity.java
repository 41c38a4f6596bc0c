/*
 * Room row for the choice table. Passing a null id to the constructor lets Room assign one on
 * insert.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.agent;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 选项表 choice: 帮我选择工具的候选项
 */
@Entity(tableName = "choice")
public class ChoiceEntity {
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public String text;

    public ChoiceEntity(Integer id, String text) {
        this.id = id;
        this.text = text;
    }
}
