// Stand-in for NeoForge's mod loading: what NeoForge does at start-up for one mod.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    /**
     * Builds the mod with its bus and container, posts the registry events in registry order,
     * loads each registered config from {@code <modid>-<type>.toml} in configDir (absent: defaults),
     * then posts the capability, payload and menu screen events.
     */
    public static ModContainer load(Class<?> modClass, Path configDir) throws ReflectiveOperationException {
        var container = new ModContainer(modClass.getAnnotation(Mod.class).value());
        var bus = container.getEventBus();
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, container);

        for (var registry : List.of(Registries.BLOCK, Registries.BLOCK_ENTITY_TYPE, Registries.ITEM, Registries.MENU, Registries.CREATIVE_MODE_TAB)) {
            bus.post(new RegisterEvent(registry));
        }
        container.configs.forEach((type, spec) -> {
            var file = configDir.resolve(container.getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
            spec.acceptConfig(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
            bus.post(new ModConfigEvent.Loading());
        });
        bus.post(new RegisterCapabilitiesEvent());
        bus.post(new RegisterPayloadHandlersEvent());
        bus.post(new RegisterMenuScreensEvent());
        return container;
    }
}
