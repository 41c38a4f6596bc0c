/*
 * Loads the bundled tool configuration JSON on a background thread, parses it with Gson and syncs
 * it with the database on a second, nested thread. The nested thread compares the file's version
 * with the first stored version row. With no row, it writes the tools and a version row. With an
 * older row, it replaces that row and writes the tools. Otherwise it only fills the in-memory
 * lists. Meanwhile the outer thread seeds default choice rows, so the two database tasks run
 * concurrently in no fixed order.
 */
package com.midaria.mobile.manager

import android.app.Application
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.nq.AppDatabase
import com.bytedance.sdk.commonsdk.biz.proguard.agent.ChoiceEntity
import com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsClassEntity
import com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsEntity
import com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity
import com.midaria.mobile.R
import com.midaria.mobile.http.model.ToolClassDto
import com.midaria.mobile.http.model.ToolsBeanDto
import java.io.ByteArrayOutputStream
import kotlin.concurrent.thread

object ToolsManager {

    /**
     * Tool classes whose isLocal is true; hiddenTools gets the rest. Both lists are only
     * appended to here, never cleared.
     */
    var visibleTools: ArrayList<ToolClassDto> = ArrayList<ToolClassDto>()

    var hiddenTools: ArrayList<ToolClassDto> = ArrayList<ToolClassDto>()

    /**
     * Returns at once; visibleTools and hiddenTools stay empty until the inner thread reaches
     * saveTools, and each further call appends the same classes again.
     */
    fun init(app: Application) {
        // 后台线程执行
        thread {
            // 读取工具配置文件
            val inputStream = app.resources.openRawResource(R.raw.tools_data)
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(512)
            var length: Int
            // length is assigned inside also before the -1 test, so the last partial chunk is
            // written with its real size; a 1200-byte file reads 512, 512, 176, then -1.
            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
            outputStream.close()
            inputStream.close()

            // Decodes the collected bytes with the platform default charset.
            val json = outputStream.toString()
            val toolsBeanDto = GsonUtils.fromJson(json, ToolsBeanDto::class.java)

            //提交工具数据
            thread {
                // Only the first row of the result is consulted below.
                val versionEntities = AppDatabase.getInstance().toolsVersionDao().all

                // An empty version table means the tools were never stored.
                if (versionEntities.isEmpty()) {
                    persistTools(toolsBeanDto)
                } else {
                    //升级
                    if (versionEntities[0].getVersionValue()!! < toolsBeanDto.version) {
                        // An older stored version row is replaced by the file's, with its tools.
                        AppDatabase.getInstance().toolsVersionDao().delete(versionEntities[0])
                        persistTools(toolsBeanDto)
                    } else {
                        // This version is stored already: the tools are only listed.
                        saveTools(toolsBeanDto, false)
                    }
                }
            }

            // 添加默认选项数据
            seedDefaults()
        }
    }

    /**
     * Runs on the outer thread, independent of the tools sync.
     */
    private fun seedDefaults() {

        // 是否已添加
        val choice = AppDatabase.getInstance().choiceDao().getAll()

        // Any existing row skips seeding, so the six defaults are inserted only into an empty
        // table.
        if (choice.isNotEmpty()) return

        AppDatabase.getInstance().choiceDao().insert(
            ChoiceEntity(null, "玩游戏"),
            ChoiceEntity(null, "看电视"),
            ChoiceEntity(null, "逛街"),
            ChoiceEntity(null, "上班"),
            ChoiceEntity(null, "去旅游"),
            ChoiceEntity(null, "去骑行"),
        )

    }

    /**
     * Every class is added to a list whatever store is; store=false skips only the database
     * inserts.
     */
    private fun saveTools(toolsBeanDto: ToolsBeanDto, store: Boolean = true) {

        toolsBeanDto.data.forEach {

            val toolClassDto = it

            // 按本地标记归类
            if (toolClassDto.isLocal) {
                visibleTools.add(toolClassDto)
            } else {
                hiddenTools.add(toolClassDto)
            }
            // Acts as continue: moves on to the next class without writing rows.
            if (!store) return@forEach

            // 构建工具分类实体
            AppDatabase.getInstance().toolsClassDao().insert(ToolsClassEntity(null, it.classId, it.className, it.isLocal, 0))

            // 构建对应的工具实体
            toolClassDto.children.forEachIndexed { _, child ->
                AppDatabase.getInstance().toolsDao().insert(ToolsEntity(
                    null,
                    toolClassDto.classId,
                    child.toolsId,
                    child.toolsName,
                    child.url,
                    child.isFullScreen,
                    child.serviceType,
                    0,
                ))
            }
        }

    }

    /**
     * The tools are written before the version row, so if an insert throws, no version row exists
     * and the next init takes the empty-table path again.
     */
    private fun persistTools(toolsBeanDto: ToolsBeanDto) {
        saveTools(toolsBeanDto)
        AppDatabase.getInstance().toolsVersionDao().insert(ToolsVersionEntity(null, toolsBeanDto.version))
    }

}
