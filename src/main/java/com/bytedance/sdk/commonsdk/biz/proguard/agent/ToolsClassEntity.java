/*
 * Room row for the toolsClass table, built through its all-fields constructor. A null uid lets
 * Room generate the key on insert. Every column is boxed, so any of them may hold null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.agent;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 工具分类表 toolsClass
 */
@Entity(tableName = "toolsClass")
public class ToolsClassEntity {
    @PrimaryKey(autoGenerate = true)
    public Integer uid;
    public Integer classId;
    public String className;
    public Boolean isLocal;
    public Integer sort;

    public ToolsClassEntity(Integer uid, Integer classId, String className, Boolean isLocal, Integer sort) {
        this.uid = uid;
        this.classId = classId;
        this.className = className;
        this.isLocal = isLocal;
        this.sort = sort;
    }

    /**
     * These getters only return the public fields unchanged.
     */
    public Integer getUidValue() { return uid; }
    public Integer getClassIdValue() { return classId; }
    public String getClassNameValue() { return className; }
    public Boolean getIsLocalValue() { return isLocal; }
    public Integer getSortValue() { return sort; }
}
