/*
 * Room row for the tools table, filled through the all-fields constructor and read back through
 * getters that return the fields unchanged. A null uid lets Room generate the key on insert.
 * classId is a plain column; the annotation declares no foreign key or index for it. serviceType
 * is a primitive int, so unlike the other columns it can never be null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.agent;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 工具表 tools
 */
@Entity(tableName = "tools")
public class ToolsEntity {
    @PrimaryKey(autoGenerate = true)
    public Integer uid;
    public Integer classId;
    public Integer toolsId;
    public String toolsName;
    public String url;
    public Boolean isFullScreen;
    public int serviceType;
    public Integer sort;

    public ToolsEntity(Integer uid, Integer classId, Integer toolsId, String toolsName, String url, Boolean isFullScreen, int serviceType, Integer sort) {
        this.uid = uid;
        this.classId = classId;
        this.toolsId = toolsId;
        this.toolsName = toolsName;
        this.url = url;
        this.isFullScreen = isFullScreen;
        this.serviceType = serviceType;
        this.sort = sort;
    }

    public Integer getUidValue() { return uid; }
    public Integer getClassIdValue() { return classId; }
    public Integer getToolsIdValue() { return toolsId; }
    public String getToolsNameValue() { return toolsName; }
    public String getUrlValue() { return url; }
    public Boolean getIsFullScreenValue() { return isFullScreen; }
    public int getServiceTypeValue() { return serviceType; }
    public Integer getSortValue() { return sort; }
}
