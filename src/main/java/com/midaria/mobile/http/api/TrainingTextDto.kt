/*
 * Holds one text segment, a numeric id and its text, which Gson reads from the JSON keys segId and
 * segText.
 */
package com.midaria.mobile.http.api

import com.google.gson.annotations.SerializedName

data class TrainingTextDto(
    @SerializedName("segId")
    private val segId: Int,
    @SerializedName("segText")
    private val segText: String
) {

    fun getSegId(): Int {
        return segId
    }

    fun getSegText(): String {
        return segText
    }

}
