// Stand-in for Minecraft; styles are not kept.
package net.minecraft.network.chat;

public record Component(StringBuilder text) {
    public static Component literal(String text) { return new Component(new StringBuilder(text)); }
    /**
     * Copies the sibling's text at once, so later changes to the sibling do not show; Minecraft
     * keeps the sibling and reads it when the string is built.
     */
    public Component append(Component sibling) { text.append(sibling.getString()); return this; }
    public Component withStyle(net.minecraft.ChatFormatting style) { return this; }
    public Component copy() { return literal(getString()); }
    public String getString() { return text.toString(); }
}
