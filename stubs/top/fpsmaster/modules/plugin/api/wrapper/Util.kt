package top.fpsmaster.modules.plugin.api.wrapper

import java.awt.Color
import java.awt.Graphics2D
import java.awt.geom.Rectangle2D

import top.fpsmaster.modules.plugin.api.client.PluginScreen

/**
 * Stand-in for the host client's screen helpers on a 427x240 screen. Drawing goes to the client
 * window while it paints, and is skipped when there is none.
 */
object Util {
    var currentScreen: PluginScreen? = null
    var graphics: Graphics2D? = null

    fun displayScreen(screen: PluginScreen) {
        currentScreen = screen
    }

    fun displayMainMenu() {
        currentScreen = null
    }

    fun getScreenWidth() = 427

    fun getScreenHeight() = 240

    fun drawRect(x: Float, y: Float, width: Float, height: Float, color: Int) {
        val g = graphics ?: return
        g.color = Color(color, true)
        g.fill(Rectangle2D.Float(x, y, width, height))
    }

    fun drawOptimizedRect(x: Float, y: Float, width: Float, height: Float, color: Int) = drawRect(x, y, width, height, color)
}
