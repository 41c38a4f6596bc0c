/*
 * Two tags, AD and DATE; AdDto uses DATE when none is given.
 */
package com.midaria.mobile.http.model

enum class DataType {
    AD,DATE
}
