/*
 * Pairs an untyped payload with a DataType tag, defaulting to DATE.
 */
package com.midaria.mobile.http.model

data class AdDto(
    val type: DataType = DataType.DATE,
    val data: Any
)
