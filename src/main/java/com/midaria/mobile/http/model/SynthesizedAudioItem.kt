/*
 * Holds one audio entry; id and audioUrl default to empty strings when omitted.
 */
package com.midaria.mobile.http.model

data class SynthesizedAudioItem(
    val id: String = "",
    val title: String,
    val description: String,
     val audioUrl: String = ""
)
