/*
 * Lets the user paste a sauth into one field and log in with a button. The button's action reloads
 * the server address, then builds an X19Login, which posts the sauth. It stores the result in the
 * companion field and switches to the character screen. Any exception leaves this screen up and
 * shows the error text as a message.
 */
package me.bridetro.gui

import java.awt.Color

import me.bridetro.util.NeteaseLoginService
import me.bridetro.util.NeteaseUtil

import top.fpsmaster.modules.plugin.api.client.FontLoaders
import top.fpsmaster.modules.plugin.api.client.PluginButton
import top.fpsmaster.modules.plugin.api.client.PluginTextField
import top.fpsmaster.modules.plugin.api.wrapper.Util

/**
 * Cookies login screen: opens the game session with a sauth. Its companion holds the session that
 * every login sets.
 */
class GuiCookiesLogin : GuiWrapper() {
    private var cookies = PluginTextField(18, false, "Cookies", -1, Color(200, 200, 200).rgb, 4096)

    private var loginButton = PluginButton("登录") {
        try {
            // Rereads the bridetro.server property on every attempt, so a changed address takes
            // effect on the next click.
            NeteaseLoginService.init()
            x19Login = NeteaseUtil.X19Login(cookies.content)
            Util.displayScreen(GuiCharacters(x19Login!!))
        } catch (e: Exception) {
            e.printStackTrace()
            makeMessage("登录失败，请检查账号状态：${e.message}")
        }
    }

    override fun drawGui(mouseX: Int, mouseY: Int, partialTicks: Float) {
        super.drawGui(mouseX, mouseY, partialTicks)
        val width = Util.getScreenWidth().toFloat()
        val height = Util.getScreenHeight().toFloat()
        Util.drawRect(0f, 0f, width, height, Color(235, 242, 255).rgb)
        FontLoaders.drawCenteredString(40, "使用Cookies登录", width / 2, height / 2 - 75, Color(113, 127, 254).rgb)
        cookies.drawTextBox(width / 2 - 150, height / 2 - 25, 300f, 20f)
        loginButton.draw(width / 2 - 30, height / 2 + 40, 60f, 24f, mouseX, mouseY)
    }

    override fun mouseClick(mouseX: Int, mouseY: Int, mouseButton: Int) {
        loginButton.mouseClicked(mouseX, mouseY, mouseButton)
        cookies.mouseClicked(mouseX, mouseY, mouseButton)
    }

    override fun keyTyped(typedChar: Char, keyCode: Int) {
        cookies.textboxKeyTyped(typedChar, keyCode)
    }

    companion object {
        /**
         * Null until a login succeeds; a failed attempt leaves the earlier value in place, because
         * the assignment is skipped when the X19Login constructor throws.
         */
        var x19Login: NeteaseUtil.X19Login? = null
    }
}
