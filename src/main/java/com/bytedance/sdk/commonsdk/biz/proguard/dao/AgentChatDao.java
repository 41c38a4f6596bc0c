package com.bytedance.sdk.commonsdk.biz.proguard.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bytedance.sdk.commonsdk.biz.proguard.agent.AgentChatMessageEntity;
import com.bytedance.sdk.commonsdk.biz.proguard.agent.AgentConversationEntity;

import java.util.List;

/**
 * 智能体会话与聊天消息表
 */
@Dao
public interface AgentChatDao {

    /** 更新会话 */
    @Update
    void updateConversation(AgentConversationEntity conversation);

    /** 全部会话 (可观察), 最近更新的在前 */
    @Query("SELECT * FROM agentConversation ORDER BY updateTime DESC")
    LiveData<List<AgentConversationEntity>> getConversationsLiveData();

    /** 新增会话, 返回其 id */
    @Insert
    long insertConversation(AgentConversationEntity conversation);

    /** 全部会话 */
    @Query("SELECT * FROM agentConversation ORDER BY updateTime DESC")
    List<AgentConversationEntity> getConversations();

    /** 新增聊天消息 */
    @Insert
    void insertMessage(AgentChatMessageEntity message);

    /** 某个智能体的会话 */
    @Query("SELECT * FROM agentConversation WHERE agentId = :agentId LIMIT 1")
    AgentConversationEntity getConversationByAgentId(String agentId);
}
