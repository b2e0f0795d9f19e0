// Stand-in for Forge's ForgeConfigSpec, on NightConfig.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    /**
     * Opening, correcting and saving the file happen in this one call; in Forge the loader opens
     * the file and hands it to the spec.
     */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> v : values) {
                Object read = config.get(v.path);
                config.set(v.path, v.value = v.validator.test(read) ? read : v.defaultValue);
                config.setComment(v.path, v.comment);
            }
            config.save();
        }
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder push(String name) { section.add(name); return this; }
        public Builder pop() { section.remove(section.size() - 1); return this; }
        public Builder comment(String line) { comment = comment == null ? line : comment + "\n" + line; return this; }
        public ForgeConfigSpec build() { return spec; }
        public BooleanValue define(String key, boolean defaultValue) { return new BooleanValue(this, key, defaultValue); }
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> key, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            return new ConfigValue<>(this, key, defaultSupplier.get(), o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final Object defaultValue;
        private final Predicate<Object> validator;
        private final String comment;
        private Object value;

        ConfigValue(Builder builder, List<String> key, Object defaultValue, Predicate<Object> validator) {
            path = new ArrayList<>(builder.section);
            path.addAll(key);
            this.defaultValue = defaultValue;
            this.validator = validator;
            comment = builder.comment;
            builder.comment = null;
            builder.spec.values.add(this);
        }

        public T get() { if (value == null) throw new IllegalStateException("Config not loaded"); return (T) value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String key, boolean defaultValue) { super(builder, List.of(key), defaultValue, o -> o instanceof Boolean); }
    }
}
