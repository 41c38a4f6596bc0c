/*
 * Holds one synthesized record; coverUrl and videoUrl may be null, while audioUrl and both task
 * ids are required strings.
 */
package com.midaria.mobile.http.model

data class SynthesizedHumanItem(
    val id: Long,
    val name: String,
    val coverUrl: String?,
    val videoUrl: String?,
    val audioUrl: String,
    val sceneTaskId: String,
    val videoTaskId: String,
    val state: Int,
    val createTime: String,
    val updateTime: String
)
