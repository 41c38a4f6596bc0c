/*
 * Room database over six entity tables, kept as one lazily built instance for the process and
 * opened with the application from AppHolder. The agent chat and choice DAOs come from Room
 * through the abstract methods. The tools, tools class and tools version DAOs are hand-written
 * implementations built around this database on each call. The schema is version 1 and is not
 * exported.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.nq;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.agent.AgentChatMessageEntity;
import com.bytedance.sdk.commonsdk.biz.proguard.agent.AgentConversationEntity;
import com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity;
import com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity;
import com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity;
import com.bytedance.sdk.commonsdk.biz.proguard.agent.ChoiceEntity;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.AgentChatDao;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.ChoiceDao;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsClassDao;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsClassDaoImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsDao;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsDaoImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsVersionDao;
import com.bytedance.sdk.commonsdk.biz.proguard.dao.ToolsVersionDaoImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.AppHolder;

/**
 * 应用数据库
 */
@Database(entities = {ToolsEntity.class, ToolsClassEntity.class, ToolsVersionEntity.class, ChoiceEntity.class, AgentConversationEntity.class, AgentChatMessageEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // volatile makes sure a thread that reads a non-null instance also sees the fully built
    // database.
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance() {
        // The first check skips the lock once the database exists. The second check, inside the
        // lock, stops two threads that both saw null from each building a database.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(AppHolder.INSTANCE.getApplication(), AppDatabase.class, "midaria.db").build();
                }
            }
        }
        return instance;
    }

    /** 智能体会话与聊天消息表 */
    public abstract AgentChatDao agentChatDao();

    /** 选项表 */
    public abstract ChoiceDao choiceDao();

    /** 工具数据版本表 */
    public ToolsVersionDao toolsVersionDao() {
        // Each call makes a new DAO object over the same database. The same holds for toolsDao and
        // toolsClassDao.
        return new ToolsVersionDaoImpl(this);
    }

    public ToolsDao toolsDao() {
        return new ToolsDaoImpl(this);
    }

    public ToolsClassDao toolsClassDao() {
        return new ToolsClassDaoImpl(this);
    }
}
