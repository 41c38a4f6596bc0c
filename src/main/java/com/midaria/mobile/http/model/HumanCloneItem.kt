/*
 * One entry's numeric id, name, video URL, scene task id and timestamps kept as strings.
 */
package com.midaria.mobile.http.model

data class HumanCloneItem(
    val id:Long,
    val name: String,
    val videoUrl: String,
    val sceneTaskId:String,
    val createTime: String,
    val updateTime:String
)
