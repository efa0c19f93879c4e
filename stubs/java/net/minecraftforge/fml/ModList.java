package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.forgespi.language.IModFileInfo;

/**
 * Stand-in for Forge's ModList: the mods that ModLoader read, by mod id.
 */
public final class ModList {
    private static final ModList INSTANCE = new ModList();

    final Map<String, IModFileInfo> mods = new HashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public IModFileInfo getModFileById(String modId) {
        return mods.get(modId);
    }
}
