package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Forge's ForgeConfigSpec: typed entries in TOML sections. Loading gives a missing or
 * out-of-range entry its default and writes that back to the file with the entry's comment.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;

    private ForgeConfigSpec(Builder builder) {
        this.values = builder.values;
        this.comments = builder.comments;
    }

    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().build()) {
            config.load();
            boolean corrected = false;
            for (ConfigValue<?> value : values) {
                if (!value.accepts(config.get(value.path))) {
                    config.set(value.path, value.defaultValue);
                    corrected = true;
                }
                value.load(config.get(value.path));
            }
            if (corrected) {
                comments.forEach(config::setComment);
                config.save();
            }
        }
    }

    /** Defines entries in order; comment and push/pop apply to what follows them. */
    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            return commented(List.copyOf(section));
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            // No range line is added to the entry's comment, unlike Forge, which appends the
            // allowed range to the comment of a ranged entry.
            DoubleValue value = new DoubleValue(path(name), defaultValue, min, max);
            values.add(value);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path(name), defaultValue);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(this);
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            commented(path);
            return path;
        }

        private Builder commented(List<String> path) {
            if (comment != null) {
                comments.put(path, comment);
                comment = null;
            }
            return this;
        }
    }

    /** An entry: the loaded or corrected value, which cannot be read before the file is loaded. */
    public abstract static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        T value;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return value;
        }

        abstract boolean accepts(Object raw);

        abstract void load(Object raw);
    }

    /** A number within min..max. */
    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean accepts(Object raw) {
            return raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max;
        }

        @Override
        void load(Object raw) {
            value = ((Number) raw).doubleValue();
        }
    }

    /** true or false. */
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }

        @Override
        boolean accepts(Object raw) {
            return raw instanceof Boolean;
        }

        @Override
        void load(Object raw) {
            value = (Boolean) raw;
        }
    }
}
