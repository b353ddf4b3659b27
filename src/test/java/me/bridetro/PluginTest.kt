/*
 * Drives the plug-in through Util.currentScreen as a client would: it draws, clicks at fixed
 * screen points and types characters. A local HTTP server from server.start holds one account,
 * alice with password secret, whose characters are Steve and Alex. Before each test the bridetro
 * folder is deleted, the session is cleared and the server's address is put in the system
 * property. The click coordinates depend on the screens' layout, so moving a widget breaks these
 * tests.
 */
package me.bridetro

import java.io.File
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue

import me.bridetro.config.ConfigUtil
import me.bridetro.gui.GuiCharacters
import me.bridetro.gui.GuiCookiesLogin
import me.bridetro.gui.GuiNeteaseLogin
import me.bridetro.gui.GuiWrapper
import me.bridetro.util.NeteaseLoginService

import top.fpsmaster.modules.plugin.api.wrapper.Util

/**
 * The jobs, with the screens driven as the client drives them, against the servers' stand-in.
 */
class PluginTest {
    /**
     * Port 0 lets the system choose a free port; each test instance starts its own server, which
     * tearDown stops.
     */
    private val servers = server.start(0, listOf("alice:secret:Steve,Alex"))
    private val address = "http://localhost:${servers.address.port}"

    @BeforeTest
    fun setUp() {
        File("bridetro").deleteRecursively()
        GuiCookiesLogin.x19Login = null
        System.setProperty("bridetro.server", address)
    }

    @AfterTest
    fun tearDown() = servers.stop(0)

    private fun screen() = Util.currentScreen as GuiWrapper

    /**
     * Draws before clicking because the button and field test a click against where they were last
     * drawn; the characters are typed after the click, so they go to the field the click focused.
     */
    private fun click(x: Int, y: Int, text: String = "") {
        screen().drawScreen(x, y, 0f)
        screen().mouseClicked(x, y, 0)
        text.forEach { screen().keyTyped(it, 0) }
    }

    private fun start(): GuiNeteaseLogin {
        BridetroPlugin().onLoad()
        return screen() as GuiNeteaseLogin
    }

    private fun logIn(password: String) {
        start()
        click(200, 90, "alice")
        click(200, 120, password)
        click(240, 170)
    }

    @Test
    fun cancelShowsMainMenu() {
        start()
        click(170, 170)
        assertNull(Util.currentScreen)
    }

    @Test
    fun passwordLoginOpensCharactersAndSavesSauth() {
        logIn("secret")
        assertIs<GuiCharacters>(screen())
        assertEquals(listOf("Steve", "Alex"), GuiCookiesLogin.x19Login!!.characters)
        assertTrue(ConfigUtil.readTempValue("sauth").isNotEmpty())
        assertEquals("alice", ConfigUtil.readTempValue("sauthID"))
        // Spoils the saved sauth; the second login types only the password, relying on the saved
        // sauthID to refill the username, and must then save a fresh sauth.
        ConfigUtil.saveTempValue("sauth", "expired")
        GuiCookiesLogin.x19Login = null
        start()
        click(200, 120, "secret")
        click(240, 170)
        assertIs<GuiCharacters>(screen())
        assertTrue(ConfigUtil.readTempValue("sauth") != "expired")
    }

    @Test
    fun wrongPasswordShowsMessageAndSavesNothing() {
        logIn("wrong")
        assertTrue(screen().msg.startsWith("登录失败"))
        // Joining both values checks in one assertion that neither key was saved.
        assertEquals("", ConfigUtil.readTempValue("sauth") + ConfigUtil.readTempValue("sauthID"))
    }

    @Test
    fun savedSauthIsReusedWithoutPassword() {
        logIn("secret")
        GuiCookiesLogin.x19Login = null
        // Nothing is expected to answer on port 1, so the login that runs at start with the saved
        // sauth fails and shows its message.
        System.setProperty("bridetro.server", "http://localhost:1")
        assertTrue(start().msg.startsWith("自动登录失败"))
        System.setProperty("bridetro.server", address)
        // No password was typed, so this login can only succeed through the saved sauth.
        click(240, 170)
        assertIs<GuiCharacters>(screen())
    }

    @Test
    fun savedSauthLogsInAtStart() {
        logIn("secret")
        GuiCookiesLogin.x19Login = null
        assertEquals("alice", start().username.content)
        // The corner hits no widget; it only drives one draw and one click, after which the login
        // with the saved sauth must have opened the character screen.
        click(0, 0)
        assertIs<GuiCharacters>(screen())
    }

    @Test
    fun cookiesLogin() {
        NeteaseLoginService.init()
        val sauth = NeteaseLoginService.authLogin("alice", "secret")
        start()
        click(260, 140)
        // On the 427x240 screen the cookies button spans x 183.5 to 243.5 and y 160 to 184, so
        // 213,172 hits it; with nothing typed yet the login must fail.
        click(213, 172)
        assertTrue(screen().msg.startsWith("登录失败"))
        // The field spans x 63.5 to 363.5 and y 95 to 115, so this click focuses it before the
        // sauth is typed.
        click(213, 105, sauth)
        click(213, 172)
        assertIs<GuiCharacters>(screen())
        assertEquals(listOf("Steve", "Alex"), GuiCookiesLogin.x19Login!!.characters)
    }
}
