// Stand-in for Minecraft.
package net.minecraft;

public enum ChatFormatting { RED, GREEN, YELLOW, WHITE, AQUA }
