package top.fpsmaster.modules.plugin.api.client

import java.awt.Color
import java.awt.geom.Rectangle2D

import top.fpsmaster.modules.plugin.api.wrapper.Util

/**
 * Stand-in for the host client's text field: a click inside focuses it, and while focused it
 * takes printable characters up to maxLength, and backspace.
 */
class PluginTextField(
    private val size: Int,
    private val password: Boolean,
    private val placeholder: String,
    private val color: Int,
    private val placeholderColor: Int,
    private val maxLength: Int
) {
    var content = ""
    private var focused = false
    private var bounds = Rectangle2D.Float()

    fun drawTextBox(x: Float, y: Float, width: Float, height: Float) {
        bounds = Rectangle2D.Float(x, y, width, height)
        Util.drawOptimizedRect(x, y, width, height, Color(113, 127, 254, 180).rgb)
        val text = (if (password) "*".repeat(content.length) else content) + if (focused) "_" else ""
        val empty = text.isEmpty()
        FontLoaders.drawString(size, if (empty) placeholder else text, x + 4, y + 5, if (empty) placeholderColor else color, false)
    }

    fun mouseClicked(mouseX: Int, mouseY: Int, mouseButton: Int) {
        focused = bounds.contains(mouseX.toDouble(), mouseY.toDouble())
    }

    fun textboxKeyTyped(typedChar: Char, keyCode: Int) {
        if (focused && typedChar == '\b') {
            content = content.dropLast(1)
        } else if (focused && !typedChar.isISOControl() && typedChar.isDefined() && content.length < maxLength) {
            content += typedChar
        }
    }
}
