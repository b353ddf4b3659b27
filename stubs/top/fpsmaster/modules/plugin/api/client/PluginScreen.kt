package top.fpsmaster.modules.plugin.api.client

/**
 * Stand-in for the host client's screen base, which the client draws and sends input to.
 */
open class PluginScreen {
    open fun drawScreen(mouseX: Int, mouseY: Int, partialTicks: Float) {
    }

    open fun mouseClicked(mouseX: Int, mouseY: Int, mouseButton: Int) {
    }

    open fun keyTyped(typedChar: Char, keyCode: Int) {
    }
}
