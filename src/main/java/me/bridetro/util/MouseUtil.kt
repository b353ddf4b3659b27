package me.bridetro.util

/**
 * Whether the mouse lies inside the rectangle.
 */
fun isHovered(x: Float, y: Float, width: Float, height: Float, mouseX: Int, mouseY: Int): Boolean =
    mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height
