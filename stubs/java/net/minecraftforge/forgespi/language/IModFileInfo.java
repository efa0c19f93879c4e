package net.minecraftforge.forgespi.language;

/**
 * Stand-in for Forge's IModFileInfo: what mods.toml says of a mod.
 */
public interface IModFileInfo {
    String versionString();
}
