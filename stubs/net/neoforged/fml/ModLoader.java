// Stand-in for NeoForge's mod loading at start-up.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.Path;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    /** Loads configs from configDir/modid-type.toml. */
    public static ModContainer load(Class<?> modClass, Path configDir) throws ReflectiveOperationException {
        var container = new ModContainer(modClass.getAnnotation(Mod.class).value());
        var bus = container.eventBus();
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, container);
        for (var registry : Registries.ALL) bus.post(new RegisterEvent(registry));
        container.configs().forEach((type, spec) -> {
            var file = configDir.resolve(container.modId() + "-" + type.name().toLowerCase() + ".toml");
            // Unlike NeoForge, which loads server configs from the world's serverconfig folder
            // when a server starts, this stub reads each config once at start-up, and a missing
            // file leaves every value at its default.
            spec.acceptConfig(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
            bus.post(new ModConfigEvent.Loading());
        });
        bus.post(new RegisterCapabilitiesEvent());
        bus.post(new RegisterPayloadHandlersEvent());
        bus.post(new RegisterMenuScreensEvent());
        return container;
    }
}
