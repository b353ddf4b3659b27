package top.fpsmaster.modules.plugin.api.client

import java.awt.Color
import java.awt.geom.Rectangle2D

import top.fpsmaster.modules.plugin.api.wrapper.Util

/**
 * Stand-in for the host client's button: it runs its action on a left click where it was drawn.
 */
class PluginButton(private val text: String, private val action: () -> Unit) {
    private var bounds = Rectangle2D.Float()

    fun draw(x: Float, y: Float, width: Float, height: Float, mouseX: Int, mouseY: Int) {
        bounds = Rectangle2D.Float(x, y, width, height)
        Util.drawOptimizedRect(x, y, width, height, Color(113, 127, 254).rgb)
        FontLoaders.drawCenteredString(18, text, x + width / 2, y + height / 2 - 5, -1)
    }

    fun mouseClicked(mouseX: Int, mouseY: Int, mouseButton: Int) {
        if (mouseButton == 0 && bounds.contains(mouseX.toDouble(), mouseY.toDouble())) {
            action()
        }
    }
}
