/*
 * Versioned tool catalogue holding a list of tool categories.
 */
package com.midaria.mobile.http.model

data class ToolsBeanDto(
    val version: Int,
    val data: ArrayList<ToolClassDto>
)
