package top.fpsmaster.modules.plugin.api.client

import java.awt.Color
import java.awt.Font

import top.fpsmaster.modules.plugin.api.wrapper.Util

/**
 * Stand-in for the host client's fonts: size is in half units of the screen, y is the text's top.
 */
object FontLoaders {
    fun drawString(size: Int, text: String, x: Float, y: Float, color: Int, shadow: Boolean) {
        val g = Util.graphics ?: return
        g.font = Font(Font.SANS_SERIF, Font.PLAIN, size / 2)
        g.color = Color(color, true)
        g.drawString(text, x, y + g.fontMetrics.ascent)
    }

    fun drawCenteredString(size: Int, text: String, x: Float, y: Float, color: Int) {
        val width = Util.graphics?.getFontMetrics(Font(Font.SANS_SERIF, Font.PLAIN, size / 2))?.stringWidth(text) ?: 0
        drawString(size, text, x - width / 2f, y, color, false)
    }
}
