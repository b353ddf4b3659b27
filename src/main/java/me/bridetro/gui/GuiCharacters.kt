/*
 * Draws a fixed page for one login session: a light background, a centered title, the session's
 * user, and then its character names one per row. It overrides only drawing.
 */
package me.bridetro.gui

import java.awt.Color

import me.bridetro.util.NeteaseUtil

import top.fpsmaster.modules.plugin.api.client.FontLoaders
import top.fpsmaster.modules.plugin.api.wrapper.Util

/**
 * Character screen that every login opens: the session's user and its characters.
 */
class GuiCharacters(private val x19Login: NeteaseUtil.X19Login) : GuiWrapper() {
    override fun drawGui(mouseX: Int, mouseY: Int, partialTicks: Float) {
        val centerX = Util.getScreenWidth() / 2f
        Util.drawRect(0f, 0f, Util.getScreenWidth().toFloat(), Util.getScreenHeight().toFloat(), Color(235, 242, 255).rgb)
        FontLoaders.drawCenteredString(40, "角色列表", centerX, 30f, Color(113, 127, 254).rgb)
        FontLoaders.drawCenteredString(18, "用户：${x19Login.user}", centerX, 60f, Color(100, 100, 100).rgb)
        // Rows start at y 85 and step 15, so the third name (i = 2) is drawn at y 115; nothing
        // limits how many rows are drawn.
        x19Login.characters.forEachIndexed { i, name ->
            FontLoaders.drawCenteredString(18, name, centerX, 85f + i * 15, Color(60, 60, 60).rgb)
        }
    }
}
