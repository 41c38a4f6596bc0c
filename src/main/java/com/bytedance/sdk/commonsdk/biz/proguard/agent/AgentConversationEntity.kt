/*
 * Maps one agent conversation to a row of the Room table agentConversation. Each row holds display
 * fields, a pin flag and a numeric status. No foreign key is declared to the message table; both
 * simply carry agentId and userId columns.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.agent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "agentConversation"
)
/**
 * A null id lets Room generate the key on insert. isTop defaults to false and status to 0. name,
 * avatar, agentDesc and updateTime are vars, so they can change in place.
 */
data class AgentConversationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo(name = "agentId")
    val agentId: String,
    @ColumnInfo(name = "userId")
    val userId: String? = null,
    @ColumnInfo(name = "name")
    var name: String? = null,
    @ColumnInfo(name = "avatar")
    var avatar: String? = null,
    @ColumnInfo(name = "agentDesc")
    var agentDesc: String? = null,
    @ColumnInfo(name = "isTop")
    val isTop: Boolean = false,
    @ColumnInfo(name = "status")
    val status: Int = 0,
    @ColumnInfo(name = "createTime")
    val createTime: Long? = null,
    @ColumnInfo(name = "updateTime")
    var updateTime: Long? = null
)
