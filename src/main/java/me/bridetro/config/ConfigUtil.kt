/*
 * Keeps string values across runs in a properties file; every read reloads the file, and every
 * save reloads it before rewriting it, so keys saved earlier survive.
 */
package me.bridetro.config

import java.io.File
import java.util.Properties

/**
 * Values kept between runs, in bridetro/temp.properties under the client's working folder.
 */
object ConfigUtil {
    private val file = File("bridetro", "temp.properties")

    private fun load() = Properties().apply {
        if (file.exists()) file.inputStream().use { load(it) }
    }

    /**
     * A key that was never saved, or a missing file, gives an empty string rather than null.
     */
    fun readTempValue(key: String): String = load().getProperty(key, "")

    fun saveTempValue(key: String, value: String) {
        val values = load()
        values.setProperty(key, value)
        file.parentFile.mkdirs()
        file.outputStream().use { values.store(it, null) }
    }
}
