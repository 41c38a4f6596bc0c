/*
 * Holds one voice entry with its voiceId; id and audioUrl default to empty strings.
 */
package com.midaria.mobile.http.model

data class VoiceItem(
    val id: String = "",
    val name: String,
    val description: String,
    val voiceId: String,
    val audioUrl: String = ""
)
