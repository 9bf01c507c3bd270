/*
 * Reads CPU load from /proc/stat and temperature from the zones under /sys/class/thermal.
 * getCpuUsage keeps the previous totals between calls, so each reading covers only the time since
 * the call before.
 */
package com.tools.tp

import java.io.File

object SystemInfoFragment {
    private var lastTotal = 0L
    private var lastIdle = 0L

    /**
     * Percent of CPU time busy since the last call (since boot on the first), from /proc/stat.
     */
    fun getCpuUsage(): Int {
        try {
            // Only the first, aggregate cpu line is read; dropping its label leaves the jiffy
            // counts in the order user, nice, system, idle, iowait and the rest.
            val fields = File("/proc/stat").bufferedReader().use { it.readLine() }
                .trim().split("\\s+".toRegex()).drop(1).map { it.toLong() }
            val total = fields.sum()
            // idle plus iowait
            val idle = fields[3] + (if (fields.size > 4) fields[4] else 0L)
            val totalDiff = total - lastTotal
            val idleDiff = idle - lastIdle
            lastTotal = total
            lastIdle = idle
            // Example: total up 1000 and idle up 250 gives (750 * 100) / 1000 = 75; a zero or
            // negative span returns 0 instead of dividing.
            return if (totalDiff <= 0) 0 else ((totalDiff - idleDiff) * 100 / totalDiff).toInt()
        } catch (e: Exception) {
            // A read or parse failure returns 0 and leaves lastTotal and lastIdle as they were.
            return 0
        }
    }

    /**
     * Degrees Celsius of the first thermal zone that reads; 0 when there is none.
     */
    fun getCpuTemperature(): Int {
        val zones = File("/sys/class/thermal").listFiles { f -> f.name.startsWith("thermal_zone") } ?: return 0
        // Names sort as strings, so thermal_zone10 is tried before thermal_zone2; a zone whose
        // temp file is missing or not a number is skipped.
        for (zone in zones.sortedBy { it.name }) {
            try {
                val value = File(zone, "temp").readText().trim().toInt()
                // most kernels report millidegrees
                return if (value > 1000) value / 1000 else value
            } catch (e: Exception) {
            }
        }
        return 0
    }
}
