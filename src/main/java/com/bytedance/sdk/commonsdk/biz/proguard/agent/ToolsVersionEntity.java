/*
 * Room row for the toolsVersion table, holding one version number per row. A null uid lets Room
 * generate the key, and the getters return the fields unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.agent;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 工具数据版本表 toolsVersion
 */
@Entity(tableName = "toolsVersion")
public class ToolsVersionEntity {
    @PrimaryKey(autoGenerate = true)
    public Integer uid;
    public Integer version;

    public ToolsVersionEntity(Integer uid, Integer version) {
        this.uid = uid;
        this.version = version;
    }

    public Integer getUidValue() { return uid; }
    public Integer getVersionValue() { return version; }
}
