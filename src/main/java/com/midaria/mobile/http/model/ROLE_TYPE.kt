/*
 * Gives each constant a fixed lowercase string in value, such as "aiinfo" for AI_INFO.
 */
package com.midaria.mobile.http.model

enum class ROLE_TYPE(val value:String) {
  USER("user"),ASSISTANT("assistant"),AI_INFO("aiinfo")
}
