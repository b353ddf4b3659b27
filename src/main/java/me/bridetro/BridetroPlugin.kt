package me.bridetro

import me.bridetro.gui.GuiNeteaseLogin

import top.fpsmaster.modules.plugin.api.wrapper.Util

/**
 * The plug-in's start: the client calls onLoad once, and it shows the Netease login screen.
 */
class BridetroPlugin {
    fun onLoad() {
        Util.displayScreen(GuiNeteaseLogin())
    }
}
