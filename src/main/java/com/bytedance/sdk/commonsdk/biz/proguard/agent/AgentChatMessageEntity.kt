/*
 * Maps one chat message to a row of the Room table agentChatMessage. Each row names its
 * conversation and agent by string ids, and optionally a user, content text, role and two times.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.agent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "agentChatMessage"
)
/**
 * A null id lets Room generate the primary key on insert. Only updateTime is a var, so it can
 * change in place; other fields need copy().
 */
data class AgentChatMessageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo(name = "conversationId")
    val conversationId: String,
    @ColumnInfo(name = "agentId")
    val agentId: String,
    @ColumnInfo(name = "userId")
    val userId: String? = null,
    @ColumnInfo(name = "messageContent")
    val messageContent: String? = null,
    @ColumnInfo(name = "role")
    val role: String? = null,
    @ColumnInfo(name = "createTime")
    val createTime: Long? = null,
    @ColumnInfo(name = "updateTime")
    var updateTime: Long? = null,
)
