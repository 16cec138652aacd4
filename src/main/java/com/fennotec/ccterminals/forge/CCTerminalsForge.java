/*
 * Mod entry point that registers two terminal variants, normal and advanced, each as a block, a
 * block entity type and a block item, plus one shared menu type and a creative tab. All of these
 * go through deferred registers that the constructor attaches to the mod event bus. The
 * constructor also builds a server config for terminal width and height and adds listeners. These
 * listeners copy the config values into CCTerminalsConfig, expose each block entity as a
 * peripheral and register the two network payloads. It also points the CCTerminals send hooks at
 * NeoForge's PacketDistributor.
 */
package com.fennotec.ccterminals.forge;

import com.fennotec.ccterminals.CCTerminals;
import com.fennotec.ccterminals.CCTerminalsConfig;
import com.fennotec.ccterminals.TerminalBlock;
import com.fennotec.ccterminals.TerminalBlockEntity;
import com.fennotec.ccterminals.TerminalContainerData;
import com.fennotec.ccterminals.TerminalMenu;
import com.fennotec.ccterminals.client.TerminalScreen;
import com.fennotec.ccterminals.network.TerminalInputPacket;
import com.fennotec.ccterminals.network.TerminalStatePacket;

import dan200.computercraft.api.peripheral.PeripheralCapability;
import dan200.computercraft.shared.network.container.ContainerData;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("ccterminals")
public class CCTerminalsForge {

    /**
     * All five registers use the ccterminals namespace, so entries become
     * ccterminals:terminal_normal and so on; nothing in them is created until the constructor
     * attaches them to the mod bus.
     */
    private static final DeferredRegister<Block> BLOCKS =
        DeferredRegister.create(Registries.BLOCK, "ccterminals");
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "ccterminals");
    private static final DeferredRegister<net.minecraft.world.item.Item> ITEMS =
        DeferredRegister.create(Registries.ITEM, "ccterminals");
    private static final DeferredRegister<net.minecraft.world.inventory.MenuType<?>> MENUS =
        DeferredRegister.create(Registries.MENU, "ccterminals");
    private static final DeferredRegister<net.minecraft.world.item.CreativeModeTab> TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "ccterminals");

    // Blocks
    private static final DeferredHolder<Block, TerminalBlock> TERMINAL_NORMAL =
        BLOCKS.register("terminal_normal", () ->
            new TerminalBlock(
                BlockBehaviour.Properties.of()
                    .mapColor(MapColor.STONE)
                    .strength(2.0f),
                CCTerminalsForge::getNormalBEType,
                false
            ));

    /**
     * The block receives a method reference rather than the block entity type itself, because that
     * type is built later from this block; the reference reads TERMINAL_ADVANCED_BE only when
     * called. The final true marks the advanced variant, the same flag its block entity factory
     * passes.
     */
    private static final DeferredHolder<Block, TerminalBlock> TERMINAL_ADVANCED =
        BLOCKS.register("terminal_advanced", () ->
            new TerminalBlock(
                BlockBehaviour.Properties.of()
                    .mapColor(MapColor.GOLD)
                    .strength(2.0f),
                CCTerminalsForge::getAdvancedBEType,
                true
            ));

    // Block Entities
    private static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TerminalBlockEntity>> TERMINAL_NORMAL_BE =
        BLOCK_ENTITIES.register("terminal_normal", () ->
            BlockEntityType.Builder.of(
                (pos, state) -> new TerminalBlockEntity(getNormalBEType(), pos, state, false),
                TERMINAL_NORMAL.get()
            ).build(null));

    /**
     * The factory looks its own type up through getAdvancedBEType and passes true to match the
     * advanced block; build(null) supplies no data-fixer type.
     */
    private static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TerminalBlockEntity>> TERMINAL_ADVANCED_BE =
        BLOCK_ENTITIES.register("terminal_advanced", () ->
            BlockEntityType.Builder.of(
                (pos, state) -> new TerminalBlockEntity(getAdvancedBEType(), pos, state, true),
                TERMINAL_ADVANCED.get()
            ).build(null));

    // Items
    private static final DeferredHolder<net.minecraft.world.item.Item, BlockItem> TERMINAL_NORMAL_ITEM =
        ITEMS.register("terminal_normal", () ->
            new BlockItem(TERMINAL_NORMAL.get(), new net.minecraft.world.item.Item.Properties()));

    /**
     * Both block items use default item properties and share their registry names with their
     * blocks.
     */
    private static final DeferredHolder<net.minecraft.world.item.Item, BlockItem> TERMINAL_ADVANCED_ITEM =
        ITEMS.register("terminal_advanced", () ->
            new BlockItem(TERMINAL_ADVANCED.get(), new net.minecraft.world.item.Item.Properties()));

    // Menu - built through CC's ContainerData so the container data reaches the client
    private static final DeferredHolder<net.minecraft.world.inventory.MenuType<?>, net.minecraft.world.inventory.MenuType<TerminalMenu>> TERMINAL_MENU =
        MENUS.register("terminal", () -> {
            // Besides returning the menu type, the supplier stores it in TerminalMenu.TYPE, so
            // that static field stays unset until the menu registry runs this supplier.
            var type = ContainerData.toType(TerminalContainerData.STREAM_CODEC, TerminalMenu::new);
            TerminalMenu.TYPE = type;
            return type;
        });

    // Creative Tab
    private static final DeferredHolder<net.minecraft.world.item.CreativeModeTab, net.minecraft.world.item.CreativeModeTab> TAB =
        TABS.register("tab", () ->
            net.minecraft.world.item.CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.ccterminals"))
                .icon(() -> new ItemStack(TERMINAL_ADVANCED_ITEM.get()))
                .displayItems((params, output) -> {
                    // The tab lists the normal terminal before the advanced one, and its icon uses
                    // the advanced item.
                    output.accept(TERMINAL_NORMAL_ITEM.get());
                    output.accept(TERMINAL_ADVANCED_ITEM.get());
                })
                .build());

    /**
     * These getters are used by the block constructors and block entity factories; the holder's
     * value is only available once block entity registration has run.
     */
    private static BlockEntityType<TerminalBlockEntity> getNormalBEType() {
        return TERMINAL_NORMAL_BE.get();
    }

    private static BlockEntityType<TerminalBlockEntity> getAdvancedBEType() {
        return TERMINAL_ADVANCED_BE.get();
    }

    /**
     * Set by the constructor and read on each config load or reload.
     */
    private static ModConfigSpec.IntValue terminalWidth;
    private static ModConfigSpec.IntValue terminalHeight;

    public CCTerminalsForge(IEventBus modBus, ModContainer container) {
        // Register deferred registers
        BLOCKS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        ITEMS.register(modBus);
        MENUS.register(modBus);
        TABS.register(modBus);

        // Config
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // The nested pushes place the keys at term_sizes.terminal.width and
        // term_sizes.terminal.height, and pop(2) returns to the root before build.
        builder.push("term_sizes").push("terminal");
        // A stored value outside 1 to 255 is corrected to the default taken from CCTerminals.
        terminalWidth = builder.comment("Width of terminal")
            .defineInRange("width", CCTerminals.DEFAULT_TERMINAL_WIDTH, 1, 255);
        terminalHeight = builder.comment("Height of terminal")
            .defineInRange("height", CCTerminals.DEFAULT_TERMINAL_HEIGHT, 1, 255);
        builder.pop(2);
        ModConfigSpec spec = builder.build();
        // Registered as a SERVER config, so the sizes are loaded on the server side for each
        // world.
        container.registerConfig(ModConfig.Type.SERVER, spec);

        // Event listeners
        modBus.addListener(CCTerminalsForge::onConfigEvent);
        modBus.addListener(CCTerminalsForge::registerCapabilities);
        modBus.addListener(CCTerminalsForge::registerPayloads);

        // Client screens; a dedicated server lacks these classes
        if (net.neoforged.fml.loading.FMLEnvironment.dist.isClient()) {
            modBus.addListener(CCTerminalsForge::registerScreens);
        }

        // Wire networking lambdas
        CCTerminals.sendToPlayer = (player, packet) ->
            PacketDistributor.sendToPlayer(player, packet);
        // Both hooks are assigned during mod construction, before any menu can open, so code that
        // calls them at runtime finds them set.
        CCTerminals.sendToServer = packet ->
            PacketDistributor.sendToServer(packet);
    }

    private static void onConfigEvent(ModConfigEvent event) {
        // Loading and reloading both copy the current values. An unloading event returns early and
        // leaves the last copied sizes in CCTerminalsConfig. The listener does not check which
        // config fired the event.
        if (event instanceof ModConfigEvent.Unloading) return;
        CCTerminalsConfig.setTerminalWidth(terminalWidth.get());
        CCTerminalsConfig.setTerminalHeight(terminalHeight.get());
    }

    /**
     * Both registrations ignore the direction and answer every side with the block entity's
     * peripheral, so a terminal exposes the same peripheral on each face.
     */
    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Register peripheral capability for both terminal block entity types
        event.registerBlockEntity(
            PeripheralCapability.get(),
            TERMINAL_NORMAL_BE.get(),
            (be, direction) -> be.peripheral()
        );
        event.registerBlockEntity(
            PeripheralCapability.get(),
            TERMINAL_ADVANCED_BE.get(),
            (be, direction) -> be.peripheral()
        );
    }

    /**
     * Both handlers defer their work with enqueueWork, so packet handling runs on the game's main
     * thread rather than the network thread; the server handler casts the sender to ServerPlayer,
     * since play-to-server payloads arrive from a connected player.
     */
    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The string given to registrar is the network version both sides must agree on.
        PayloadRegistrar registrar = event.registrar("ccterminals");

        // Server -> Client: terminal state
        registrar.playToClient(
            TerminalStatePacket.TYPE,
            TerminalStatePacket.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(payload::handleClient)
        );

        // Client -> Server: terminal input
        registrar.playToServer(
            TerminalInputPacket.TYPE,
            TerminalInputPacket.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() ->
                payload.handleServer((ServerPlayer) context.player())
            )
        );
    }

    /** Registers the screen for the terminal menu. */
    private static void registerScreens(net.neoforged.neoforge.client.event.RegisterMenuScreensEvent event) {
        // Pairs the menu type with the TerminalScreen constructor, so opening a terminal menu on
        // the client builds that screen.
        event.register(TERMINAL_MENU.get(), TerminalScreen::new);
    }
}
