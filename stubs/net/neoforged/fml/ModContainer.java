// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.Map;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModContainer(String modId, IEventBus eventBus, Map<ModConfig.Type, ModConfigSpec> configs) {
    public ModContainer(String modId) { this(modId, new IEventBus(), new EnumMap<>(ModConfig.Type.class)); }
    /**
     * Only stores the spec; NeoForge also sets up its config file.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }
}
