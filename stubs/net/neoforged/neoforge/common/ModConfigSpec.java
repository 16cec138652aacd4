// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    private Config config = Config.inMemory();

    /** Takes a loaded config; a missing or out-of-range value reads as its default. */
    public void acceptConfig(Config config) { this.config = config; }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop(int count) { path.subList(path.size() - count, path.size()).clear(); return this; }
        /**
         * The comment is dropped; NeoForge writes it above the next value in the file.
         */
        public Builder comment(String comment) { return this; }
        public ModConfigSpec build() { return spec; }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            var valuePath = new ArrayList<>(path);
            valuePath.add(name);
            return new IntValue(spec, valuePath, defaultValue, min, max);
        }
    }

    public record IntValue(ModConfigSpec spec, List<String> path, int defaultValue, int min, int max) {
        public int get() {
            int value = spec.config.getIntOrElse(path, defaultValue);
            return value < min || value > max ? defaultValue : value;
        }
    }
}
