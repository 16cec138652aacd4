package com.fennotec.ccterminals;

import static net.minecraft.core.registries.Registries.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fennotec.ccterminals.client.TerminalScreen;
import com.fennotec.ccterminals.forge.CCTerminalsForge;
import com.fennotec.ccterminals.network.*;
import dan200.computercraft.api.peripheral.*;
import dan200.computercraft.client.gui.widgets.TerminalWidget;
import dan200.computercraft.shared.ModRegistry;
import dan200.computercraft.shared.computer.core.TerminalSize;
import dan200.computercraft.shared.computer.terminal.*;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.config.ModConfigEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Each test loads the mod through the stand-in loader; one player and a computer on the left use its terminals. */
class CCTerminalsTest {
    @TempDir Path dir;
    final Level level = new Level();
    final ServerPlayer player = new ServerPlayer();
    final Minecraft client = Minecraft.getInstance();
    final List<String> events = new ArrayList<>();
    final IComputerAccess computer = new IComputerAccess() {
        public String getAttachmentName() { return "left"; }
        public void queueEvent(String event, Object... arguments) { events.add(event + Arrays.toString(arguments)); }
    };

    @BeforeEach
    void load() throws Exception {
        ModLoader.load(CCTerminalsForge.class, dir);
        client.serverPlayer = player;
        client.player = new Player();
    }

    TerminalBlockEntity place(String id, int x, TerminalSize size) {
        var stack = new ItemStack(ITEM.get(CCTerminals.id(id)));
        if (size != null) stack.set(ModRegistry.DataComponents.TERMINAL_SIZE.get(), size);
        ((BlockItem) stack.getItem()).place(level, new BlockPos(x, 0, 0), stack);
        var terminal = (TerminalBlockEntity) level.getBlockEntity(new BlockPos(x, 0, 0));
        terminal.peripheral().attach(computer);
        return terminal;
    }

    TerminalMenu open(TerminalBlockEntity terminal) {
        terminal.getBlockState().useWithoutItem(level, player, new BlockHitResult(terminal.getBlockPos()));
        return (TerminalMenu) client.player.containerMenu;
    }

    @Test
    void loadingRegistersTheTerminalsMenuAndTab() {
        assertInstanceOf(TerminalBlock.class, BLOCK.get(CCTerminals.id("terminal_normal")));
        assertNotNull(BLOCK_ENTITY_TYPE.get(CCTerminals.id("terminal_advanced")));
        assertSame(TerminalMenu.TYPE, MENU.get(CCTerminals.id("terminal")));
        var tab = CREATIVE_MODE_TAB.get(CCTerminals.id("tab"));
        var items = List.of(tab.getDisplayItems().get(0), tab.getDisplayItems().get(1), tab.getIconItem());
        assertEquals("[ccterminals:terminal_normal, ccterminals:terminal_advanced, ccterminals:terminal_advanced]",
            items.stream().map(stack -> ITEM.getKey(stack.getItem())).toList().toString());
    }

    @Test
    void serverConfigSizeIsCopiedOnLoadAndReloadNotUnload() throws Exception {
        Files.writeString(dir.resolve("ccterminals-server.toml"), "[term_sizes.terminal]\nwidth = 30\nheight = 12");
        var bus = ModLoader.load(CCTerminalsForge.class, dir).eventBus();
        assertEquals(12, place("terminal_normal", 0, null).getTerminal().getHeight());
        CCTerminalsConfig.setTerminalWidth(7);
        bus.post(new ModConfigEvent.Unloading());
        assertEquals(7, CCTerminalsConfig.terminalWidth());
        bus.post(new ModConfigEvent.Reloading());
        assertEquals(30, CCTerminalsConfig.terminalWidth());
    }

    @Test
    void standaloneConfigWritesDefaultsReplacesBadValuesAndWatches() throws Exception {
        var file = dir.resolve("config/ccterminals.toml");
        var unused = dir.resolve("unused.toml");
        try {
            CCTerminalsConfig.load(unused, file);
            assertTrue(Files.readString(file).contains("# Width of terminal"));
            // Written again each second: the watch is set up on the watcher's own thread.
            for (var i = 0; i < 20 && CCTerminalsConfig.terminalWidth() != 40; i++) {
                Files.writeString(file, "[term_sizes.terminal]\nwidth = 40\nheight = 7\n");
                Thread.sleep(1000);
            }
            assertEquals(40, CCTerminalsConfig.terminalWidth());
            Files.writeString(file, "[term_sizes.terminal]\nwidth = 300\nheight = 7\n");
            CCTerminalsConfig.load(file, unused);
            assertEquals(List.of(false, 51, 7), List.of(Files.exists(unused), CCTerminalsConfig.terminalWidth(), CCTerminalsConfig.terminalHeight()));
        } finally {
            CCTerminalsConfig.unload();
        }
        assertEquals(19, CCTerminalsConfig.terminalHeight());
    }

    @Test
    void everySideGivesOnePeripheralThatDrawsOnTheTerminal() throws Exception {
        var terminal = place("terminal_advanced", 0, null);
        var peripheral = (TerminalPeripheral) level.getCapability(PeripheralCapability.get(), terminal.getBlockPos(), null);
        for (var side : Direction.values()) assertTrue(peripheral.equals((IPeripheral) level.getCapability(PeripheralCapability.get(), terminal.getBlockPos(), side)));
        assertFalse(peripheral.equals(place("terminal_normal", 2, null).peripheral()));
        peripheral.write("hi");
        peripheral.setCursorPos(3, 2);
        assertEquals("[hi, terminal, 3, 2, 51, 19, true]", List.of(terminal.getTerminal().getLine(0).trim(), peripheral.getType(),
            peripheral.getCursorPos()[0], peripheral.getCursorPos()[1], peripheral.getSize()[0], peripheral.getSize()[1], peripheral.isColour()).toString());
        peripheral.detach(computer);
        terminal.handleInput(InputType.KEY_UP, 1, 0, 0, "");
        assertEquals(List.of(), events);
    }

    @Test
    void usingTheBlockOpensItsMenuAndScreenWhileWithinEightBlocks() throws Exception {
        var terminal = place("terminal_advanced", 0, null);
        terminal.peripheral().write("hello");
        var menu = open(terminal);
        var serverMenu = (TerminalMenu) player.containerMenu;
        assertEquals(List.of(terminal, serverMenu.containerId, true, "hello", TerminalScreen.class, "block.ccterminals.terminal_advanced"),
            List.of(serverMenu.getBlockEntity(), menu.containerId, menu.isColour(), menu.getTerminal().getLine(0).trim(), client.screen.getClass(),
                client.screen.getTitle().getString()));
        player.setPos(0.5, 0.5, 8.5);
        assertTrue(serverMenu.stillValid(player));
        player.setPos(0.5, 0.5, 8.6);
        assertFalse(serverMenu.stillValid(player));
        player.setPos(0, 0, 0);
        terminal.setRemoved();
        assertFalse(serverMenu.stillValid(player));
    }

    @Test
    void viewersGetOneStatePerTickForTheirOpenMenuOnly() throws Exception {
        var terminal = place("terminal_normal", 0, null);
        var menu = open(terminal);
        var sent = new ArrayList<Integer>();
        var send = CCTerminals.sendToPlayer;
        CCTerminals.sendToPlayer = (viewer, packet) -> {
            sent.add(packet.containerId());
            send.accept(viewer, packet);
        };
        terminal.peripheral().write("a");
        terminal.peripheral().write("b");
        level.tick();
        level.tick();
        new TerminalStatePacket(menu.containerId + 1, TerminalState.create(new NetworkedTerminal(1, 1, false, () -> {}))).handleClient();
        assertEquals(List.of(List.of(menu.containerId), "ab"), List.of(sent, menu.getTerminal().getLine(0).trim()));
        client.screen.onClose();
        terminal.peripheral().write("c");
        level.tick();
        open(terminal);
        player.disconnect();
        terminal.peripheral().write("d");
        level.tick();
        assertEquals(1, sent.size());
    }

    @Test
    void screenInputReachesTheComputerSideFirstAndNormalTerminalsDropMouse() {
        for (var id : List.of("terminal_advanced", "terminal_normal")) {
            open(place(id, 0, null));
            var widget = (TerminalWidget) client.screen.getFocused();
            widget.keyPressed(65, 0, 0);
            widget.keyPressed(65, 0, 0);
            widget.keyReleased(65, 0, 0);
            widget.charTyped('é', 0);
            client.clipboard = "pâte";
            widget.keyPressed(86, 0, 2);
            widget.mouseClicked(0, 0, 0);
            widget.mouseDragged(0, 0, 0, 0, 0);
            widget.mouseReleased(0, 0, 0);
            widget.mouseScrolled(0, 0, 0, 1);
        }
        var keys = "terminal_key[left, 65, false], terminal_key[left, 65, true], terminal_key_up[left, 65], terminal_char[left, é], terminal_paste[left, pâte]";
        assertEquals("[" + keys + ", terminal_mouse_click[left, 1, 1, 1], terminal_mouse_drag[left, 1, 1, 1], terminal_mouse_up[left, 1, 1, 1], "
            + "terminal_mouse_scroll[left, -1, 1, 1], " + keys + "]", events.toString());
    }

    @Test
    void inputForAnotherMenuOrMouseOnANormalTerminalIsDroppedAndUnknownTypesFailDecoding() {
        var menu = open(place("terminal_normal", 0, null));
        new TerminalInputPacket(menu.containerId, InputType.MOUSE_CLICK, 1, 1, 1).handleServer(player);
        new TerminalInputPacket(menu.containerId + 1, InputType.KEY_UP, 1, 0, 0).handleServer(player);
        assertEquals(List.of(), events);
        var buf = Unpooled.buffer();
        TerminalInputPacket.STREAM_CODEC.encode(buf, new TerminalInputPacket(1, InputType.KEY_UP, 0, 0, 0));
        buf.setByte(1, InputType.values().length);
        assertThrows(DecoderException.class, () -> TerminalInputPacket.STREAM_CODEC.decode(buf));
    }

    @Test
    void blockStateFollowsTheCursorBlinkAndIsWrittenOnlyOnChange() throws Exception {
        var terminal = place("terminal_normal", 0, null);
        terminal.peripheral().setCursorBlink(true);
        level.tick();
        var blinking = terminal.getBlockState();
        level.tick();
        assertSame(blinking, terminal.getBlockState());
        terminal.peripheral().setCursorBlink(false);
        level.tick();
        assertEquals(List.of(TerminalDisplayState.BLINKING, TerminalDisplayState.ON),
            List.of(blinking.getValue(TerminalBlock.STATE), terminal.getBlockState().getValue(TerminalBlock.STATE)));
    }

    @Test
    void sizeTravelsWithTheItemWhenNotTheDefaultAndThroughNbt() throws Exception {
        var sized = place("terminal_normal", 0, new TerminalSize(20, 4));
        sized.peripheral().setCursorPos(1, 4);
        sized.peripheral().write("saved");
        var copy = place("terminal_normal", 2, null);
        assertNull(copy.collectComponents().get(ModRegistry.DataComponents.TERMINAL_SIZE.get()));
        copy.loadWithComponents(sized.saveWithoutMetadata(null), null);
        assertEquals(List.of(new TerminalSize(20, 4), 4, "saved"), List.of(sized.collectComponents().get(ModRegistry.DataComponents.TERMINAL_SIZE.get()),
            copy.getTerminal().getHeight(), copy.getTerminal().getLine(3).trim()));
    }
}
