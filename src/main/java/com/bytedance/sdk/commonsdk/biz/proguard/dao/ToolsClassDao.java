/*
 * Storage contract for ToolsClassEntity rows. It has no Room annotations, so the implementing
 * class decides the queries.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dao;

import com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity;

import java.util.List;

public interface ToolsClassDao {
    void insert(ToolsClassEntity... entities);

    void delete(ToolsClassEntity entity);

    List<ToolsClassEntity> getLocal(boolean isLocal);
}
