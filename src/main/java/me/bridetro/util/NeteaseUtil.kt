package me.bridetro.util

/**
 * Netease game sessions.
 */
object NeteaseUtil {
    /**
     * Opens the game session for a sauth, or throws; keeps the user and the user's characters.
     */
    class X19Login(sauth: String) {
        private val lines = NeteaseLoginService.post("/x19", sauth).lines().filter { it.isNotBlank() }
        val user = lines.first()
        val characters = lines.drop(1)
    }
}
