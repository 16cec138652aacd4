/*
 * Holds the mod namespace, the 51 by 19 default terminal size, and two assignable hooks that send
 * terminal state packets to a player and input packets to the server.
 */
package com.fennotec.ccterminals;

import com.fennotec.ccterminals.network.TerminalInputPacket;
import com.fennotec.ccterminals.network.TerminalStatePacket;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class CCTerminals {
    public static final String MOD_ID = "ccterminals";

    // Default terminal size constants
    public static final int DEFAULT_TERMINAL_WIDTH = 51;
    public static final int DEFAULT_TERMINAL_HEIGHT = 19;

    /**
     * Null until assigned; TerminalBlockEntity.serverTick calls this hook whenever a changed
     * terminal has at least one viewer.
     */
    public static BiConsumer<ServerPlayer, TerminalStatePacket> sendToPlayer;
    public static Consumer<TerminalInputPacket> sendToServer;

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    private CCTerminals() {}
}
