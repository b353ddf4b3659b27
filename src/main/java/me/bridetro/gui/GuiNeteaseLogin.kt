/*
 * Shows the Netease sign-in form, turns a cached or freshly obtained sauth into an X19Login held
 * in the shared GuiCookiesLogin.x19Login field, and then opens GuiCharacters with it. Initializers
 * and init blocks run top to bottom, so the username field is filled from the cached sauthID
 * before the second init block tries an automatic login. Once x19Login is set, drawGui switches to
 * GuiCharacters on each frame. Failures are caught, printed and shown through GuiWrapper's
 * makeMessage.
 */
package me.bridetro.gui

import java.awt.Color
import java.awt.Desktop
import java.net.URI

import me.bridetro.config.ConfigUtil
import me.bridetro.gui.GuiCookiesLogin.Companion.x19Login
import me.bridetro.util.NeteaseLoginService
import me.bridetro.util.NeteaseUtil
import me.bridetro.util.isHovered

import top.fpsmaster.modules.plugin.api.client.FontLoaders
import top.fpsmaster.modules.plugin.api.client.PluginButton
import top.fpsmaster.modules.plugin.api.client.PluginTextField
import top.fpsmaster.modules.plugin.api.wrapper.Util

/**
 * Netease login screen. It reuses the cached sauth when the typed username matches the cached
 * sauthID and no password is typed; otherwise it authenticates with the username and password and
 * caches the result.
 */
class GuiNeteaseLogin : GuiWrapper() {
    /**
     * A failure keeps this screen open and shows the error.
     */
    private var cancelButton = PluginButton("取消") {

        try {
            Util.displayMainMenu()
        } catch (e: Exception) {
            e.printStackTrace()
            makeMessage("显示界面错误：${e.message}")
        }
    }

    var username = PluginTextField(18, false, "用户名", Color.WHITE.rgb, Color(200, 200, 200).rgb, 32)
    private var password = PluginTextField(18, true, "密码", Color.WHITE.rgb, Color(200, 200, 200).rgb, 32)

    /**
     * This runs before the auto-login block, and the login button compares against this same
     * stored sauthID.
     */
    init {
        username.content = ConfigUtil.readTempValue("sauthID")

    }

    /**
     * Both branches set x19Login before the !! below; any exception skips the screen change and
     * shows the message box instead.
     */
    private var loginButton = PluginButton("登录") {
        try {
            NeteaseLoginService.init()
            var sauth = ConfigUtil.readTempValue("sauth")
            // The cached sauth is reused only when it is non-empty, belongs to the typed username
            // and no password is typed, so a typed password replaces an expired sauth.
            if (sauth.isNotEmpty() && ConfigUtil.readTempValue("sauthID") == username.content && password.content.isEmpty()) {
                x19Login = NeteaseUtil.X19Login(sauth)
            } else {
                // The new sauth and username are cached only after X19Login accepts the sauth, so
                // a failed login keeps the previous cache.
                sauth = NeteaseLoginService.authLogin(username.content, password.content)
                x19Login = NeteaseUtil.X19Login(sauth)
                ConfigUtil.saveTempValue("sauth", sauth)
                ConfigUtil.saveTempValue("sauthID", username.content)
            }
            Util.displayScreen(GuiCharacters(x19Login!!))
        } catch (e: Exception) {
            e.printStackTrace()
            makeMessage("登录失败，请检查账号状态：${e.message}")
        }
    }

    /**
     * Any non-empty cached sauth is tried at construction without comparing it to the username
     * field; trimming makes a whitespace-only value count as empty.
     */
    init {
        try {
            NeteaseLoginService.init()
            val sauth = ConfigUtil.readTempValue("sauth").trim()
            if (sauth.isNotEmpty()) {
                x19Login = NeteaseUtil.X19Login(sauth)
                Util.displayScreen(GuiCharacters(x19Login!!))

            }
        } catch (e: Exception) {
            e.printStackTrace()
            makeMessage("自动登录失败：${e.message}")
        }
    }
    override fun drawGui(mouseX: Int, mouseY: Int, partialTicks: Float)
    {
        super.drawGui(mouseX, mouseY, partialTicks)
        // x19Login is shared through GuiCookiesLogin's companion, so a login made elsewhere also
        // sends this screen to GuiCharacters; the rest of this frame is still drawn.
        if (x19Login != null) {
            Util.displayScreen(GuiCharacters(x19Login!!))
        }

        Util.drawRect(
            0f,
            0f,
            Util.getScreenWidth().toFloat(),
            Util.getScreenHeight().toFloat(),
            Color(235, 242, 255).rgb
        )
        FontLoaders.drawCenteredString(
            40,
            "登录网易账号",
            Util.getScreenWidth() / 2f,
            Util.getScreenHeight() / 2f - 75,
            Color(113, 127, 254).rgb
        )
        FontLoaders.drawString(
            18,
            "使用Cookies",
            Util.getScreenWidth() / 2f + 30,
            Util.getScreenHeight() / 2f + 15,
            Color(113, 127, 254).rgb,
            false
        )
        // The notice is highlighted while hovered, and mouseClick opens it on the same 170 by 20
        // box.
        if (isHovered(5f, Util.getScreenHeight() - 20f, 170f, 20f, mouseX, mouseY)) {
            FontLoaders.drawString(
                18,
                "《FPSMaster Proxy 服务提供须知》",
                5f,
                Util.getScreenHeight().toFloat() - 20,
                Color(113, 127, 254).rgb,
                false
            )
        } else {
            FontLoaders.drawString(
                18,
                "《FPSMaster Proxy 服务提供须知》",
                5f,
                Util.getScreenHeight().toFloat() - 20,
                Color(100, 100, 100).rgb,
                false
            )
        }
        cancelButton.draw(Util.getScreenWidth() / 2f - 70, Util.getScreenHeight() / 2f + 40, 60f, 24f, mouseX, mouseY)
        loginButton.draw(Util.getScreenWidth() / 2f + 5, Util.getScreenHeight() / 2f + 40, 60f, 24f, mouseX, mouseY)
        username.drawTextBox(
            Util.getScreenWidth() / 2f - 90,
            Util.getScreenHeight() / 2f - 40,
            180f, 20f
        )
        password.drawTextBox(
            Util.getScreenWidth() / 2f - 90,
            Util.getScreenHeight() / 2f - 10,
            180f, 20f
        )
    }
    /**
     * GuiWrapper.mouseClicked calls this before it closes the message box on a right click, so the
     * controls still react while the box is shown.
     */
    override fun mouseClick(mouseX: Int, mouseY: Int, mouseButton: Int) {
        super.mouseClick(mouseX, mouseY, mouseButton)
        cancelButton.mouseClicked(mouseX, mouseY, mouseButton)
        loginButton.mouseClicked(mouseX, mouseY, mouseButton)
        username.mouseClicked(mouseX, mouseY, mouseButton)
        password.mouseClicked(mouseX, mouseY, mouseButton)

        // This box starts where 使用Cookies is drawn, and only the left button (0) switches screens.
        if (isHovered(
                Util.getScreenWidth() / 2f + 30,
                Util.getScreenHeight() / 2f + 15,
                80f,
                10f,
                mouseX,
                mouseY
            ) && mouseButton == 0
        ) {
            Util.displayScreen(GuiCookiesLogin())
        }

        // Any mouse button opens the notice. Without Desktop support nothing happens, and browse
        // errors are only printed.
        if (isHovered(5f, Util.getScreenHeight() - 20f, 170f, 20f, mouseX, mouseY)) {
            val url = "https://proxy-notice.example/proxy.html"
            if (Desktop.isDesktopSupported()) {
                val desktop = Desktop.getDesktop()
                try {
                    desktop.browse(URI(url))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun keyTyped(typedChar: Char, keyCode: Int) {
        super.keyTyped(typedChar, keyCode)
        username.textboxKeyTyped(typedChar, keyCode)
        password.textboxKeyTyped(typedChar, keyCode)

    }

}
