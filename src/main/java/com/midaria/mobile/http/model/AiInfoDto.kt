/*
 * Holds a title, a description and a mutable list of question strings.
 */
package com.midaria.mobile.http.model

data class AiInfoDto(
    val title: String,
    val desc: String,
    val questionList:ArrayList<String>
)
