/*
 * Unlike the game, which scales the GUI by its settings and passes each frame's partial tick, this
 * client always uses scale 2, always passes 0 and repaints every 50 ms.
 */
package client

import java.awt.Color
import java.awt.Dimension
import java.awt.EventQueue
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.event.KeyAdapter
import java.awt.event.KeyEvent
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JFrame
import javax.swing.JPanel
import javax.swing.Timer

import me.bridetro.BridetroPlugin

import top.fpsmaster.modules.plugin.api.client.FontLoaders
import top.fpsmaster.modules.plugin.api.wrapper.Util

/**
 * Stand-in for the host Minecraft client: an 854x480 window at GUI scale 2 that shows the
 * plug-in's screens, or a plain main menu when none is shown.
 */
fun main() = EventQueue.invokeLater {
    val panel = object : JPanel() {
        override fun paintComponent(g: Graphics) {
            super.paintComponent(g)
            Util.graphics = (g as Graphics2D).apply { scale(2.0, 2.0) }
            val mouse = mousePosition
            Util.currentScreen?.drawScreen((mouse?.x ?: -2) / 2, (mouse?.y ?: -2) / 2, 0f)
                ?: FontLoaders.drawString(18, "主菜单", 10f, 10f, -1, false)
            Util.graphics = null
        }
    }
    panel.background = Color.DARK_GRAY
    panel.preferredSize = Dimension(854, 480)
    panel.addMouseListener(object : MouseAdapter() {
        override fun mousePressed(e: MouseEvent) {
            Util.currentScreen?.mouseClicked(e.x / 2, e.y / 2, listOf(0, 2, 1).getOrElse(e.button - 1) { 2 })
        }
    })
    panel.addKeyListener(object : KeyAdapter() {
        override fun keyPressed(e: KeyEvent) {
            Util.currentScreen?.keyTyped(e.keyChar, e.keyCode)
        }
    })
    val frame = JFrame("Client")
    frame.defaultCloseOperation = JFrame.EXIT_ON_CLOSE
    frame.add(panel)
    frame.pack()
    frame.isVisible = true
    panel.requestFocusInWindow()
    Timer(50) { panel.repaint() }.start()
    BridetroPlugin().onLoad()
}
