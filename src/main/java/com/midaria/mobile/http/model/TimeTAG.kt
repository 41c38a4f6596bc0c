/*
 * Names the three time units: hour, minute and second.
 */
package com.midaria.mobile.http.model

/**
 * Which part of the time a flip clock digit shows.
 */
enum class TimeTAG {
    hour, min, sec
}
