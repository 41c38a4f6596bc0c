/*
 * Storage contract for ToolsVersionEntity rows. Without Room annotations, the implementing class
 * decides how rows are stored and read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dao;

import com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity;

import java.util.List;

public interface ToolsVersionDao {
    void insert(ToolsVersionEntity... entities);

    void delete(ToolsVersionEntity entity);

    List<ToolsVersionEntity> getAll();
}
