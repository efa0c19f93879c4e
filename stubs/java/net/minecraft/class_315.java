package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's GameOptions (intermediary class_315): FOV 70, mouse sensitivity 0.5,
 * smooth camera off, and the key list with the game's own bindings, whose keys are saved to and
 * loaded from the options file as key_<name>:<code> lines.
 */
public class class_315 {
    public final class_304[] field_1839 = {
        new class_304("key.inventory", class_3675.class_307.field_1668, 69, "key.categories.inventory")
    };
    public boolean field_1914;
    final double fov = 70.0;
    private final class_7172<Double> mouseSensitivity = new class_7172<>(0.5);

    private final File optionsFile;

    public class_315(class_310 client, File optionsFile) {
        this.optionsFile = optionsFile;
        method_1636();
    }

    /** load: rebinds each key option that the options file names. */
    public void method_1636() {
        try {
            List<String> lines = optionsFile.exists() ? Files.readAllLines(optionsFile.toPath()) : List.of();
            for (String line : lines) {
                for (class_304 binding : field_1839) {
                    String prefix = "key_" + binding.method_1431() + ":";
                    if (line.startsWith(prefix)) {
                        binding.method_1422(new class_3675.class_306(Integer.parseInt(line.substring(prefix.length()))));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** write: saves the key of each key option. */
    public void method_1640() {
        List<String> lines = new ArrayList<>();
        for (class_304 binding : field_1839) {
            lines.add("key_" + binding.method_1431() + ":" + binding.field_1655.method_1444());
        }
        try {
            Files.write(optionsFile.toPath(), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public class_7172<Double> method_42495() {
        return mouseSensitivity;
    }
}
