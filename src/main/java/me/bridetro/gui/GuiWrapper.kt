/*
 * Base screen that routes drawing and clicks through the drawGui and mouseClick hooks that
 * subclasses override. While a message is pending, it paints an error box over the subclass
 * drawing. makeMessage raises the box and replaces any earlier text, and a right click clears it.
 */
package me.bridetro.gui

import java.awt.Color

import top.fpsmaster.modules.plugin.api.client.FontLoaders
import top.fpsmaster.modules.plugin.api.client.PluginScreen
import top.fpsmaster.modules.plugin.api.wrapper.Util

open class GuiWrapper : PluginScreen() {
    /**
     * Set by makeMessage and cleared only by a right click in mouseClicked.
     */
    private var msgbox = false
    var msg = ""

    fun makeMessage(msg: String) {
        this.msg = msg
        this.msgbox = true
    }

    open fun drawGui(mouseX: Int, mouseY: Int, partialTicks: Float) {
    }

    override fun drawScreen(mouseX: Int, mouseY: Int, partialTicks: Float) {
        super.drawScreen(mouseX, mouseY, partialTicks)
        // Subclass content is drawn first so the dimming layer and the box end up on top.
        drawGui(mouseX,mouseY,partialTicks)
        if (this.msgbox) {
            Util.drawRect(
                0f,
                0f,
                Util.getScreenWidth().toFloat(),
                Util.getScreenHeight().toFloat(),
                Color(0, 0, 0, 80).rgb
            )
            Util.drawOptimizedRect(
                Util.getScreenWidth() / 2f - 100,
                Util.getScreenHeight() / 2f - 50,
                200f,
                100f,
                Color(255, 255, 255).rgb
            )
            // This is the 20-pixel header strip across the top of the centred 200 by 100 panel.
            Util.drawOptimizedRect(
                Util.getScreenWidth() / 2f - 100,
                Util.getScreenHeight() / 2f - 50,
                200f,
                20f,
                Color(113, 127, 254).rgb
            )
            FontLoaders.drawString(
                18,
                "（错误）按下鼠标右键关闭此界面！",
                Util.getScreenWidth() / 2f - 90,
                Util.getScreenHeight() / 2f - 45f,
                -1,
                false,
            )
            FontLoaders.drawString(
                18,
                msg,
                Util.getScreenWidth() / 2f - 90,
                Util.getScreenHeight() / 2f - 20f,
                Color(60, 60, 60).rgb,
                false
            )
        }
    }

    open fun mouseClick(mouseX: Int, mouseY: Int, mouseButton: Int){
    }

    override fun mouseClicked(mouseX: Int, mouseY: Int, mouseButton: Int) {
        super.mouseClicked(mouseX, mouseY, mouseButton)
        // The hook runs whatever the box state, so clicks still reach the subclass while the
        // message shows, including the right click that closes it.
        mouseClick(mouseX, mouseY, mouseButton)
        if (mouseButton == 1) {
            msgbox = false
        }
    }

    override fun keyTyped(typedChar: Char, keyCode: Int) {
        super.keyTyped(typedChar, keyCode)
    }

}
