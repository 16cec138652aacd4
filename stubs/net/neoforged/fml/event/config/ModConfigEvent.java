// Stand-in for NeoForge's ModConfigEvent.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge's, these events carry no config.
 */
public abstract class ModConfigEvent extends Event {
    public static class Loading extends ModConfigEvent {}
    public static class Reloading extends ModConfigEvent {}
    public static class Unloading extends ModConfigEvent {}
}
