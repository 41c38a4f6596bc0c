/*
 * A word name with a mutable checked flag, unchecked by default.
 */
package com.midaria.mobile.http.model

data class WordDto(val name: String,var checked: Boolean = false)
