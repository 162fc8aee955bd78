// Stand-in for Minecraft.
package net.minecraft.resources;

/**
 * A record, so its accessors are namespace() and path() rather than Minecraft's getNamespace() and
 * getPath().
 */
public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
    public static ResourceLocation tryParse(String id) {
        // An empty namespace before the colon gives null here; Minecraft reads it as minecraft.
        String[] parts = (id.contains(":") ? id : "minecraft:" + id).split(":", 2);
        return parts[0].matches("[a-z0-9_.-]+") && parts[1].matches("[a-z0-9_./-]+") ? new ResourceLocation(parts[0], parts[1]) : null;
    }
    @Override public String toString() { return namespace + ":" + path; }
}
