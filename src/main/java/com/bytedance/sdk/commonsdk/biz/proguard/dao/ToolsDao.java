/*
 * Storage contract for ToolsEntity rows. It has no Room annotations, so implementations choose the
 * queries.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dao;

import com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity;

import java.util.List;

public interface ToolsDao {
    void insert(ToolsEntity... entities);

    void delete(ToolsEntity entity);

    List<ToolsEntity> getAll();
}
