/*
 * Tests the mod end to end against the classes under stubs/. Before each test, the mod is loaded
 * into a fresh temporary config folder, and an advanced terminal at x 0 and a normal one at x 2
 * are placed. Both terminals share one fake computer that records every queued event in a list.
 * The tests then drive the terminals through the level, menus, packets and config. One test runs
 * the example's main method and checks both its printed lines and the full sequence of events the
 * computer received.
 */
package com.fennotec.ccterminals;

import static net.minecraft.core.registries.Registries.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fennotec.ccterminals.forge.CCTerminalsForge;
import com.fennotec.ccterminals.network.*;
import dan200.computercraft.api.peripheral.*;
import dan200.computercraft.shared.computer.terminal.TerminalState;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;
import java.io.*;
import java.nio.charset.StandardCharsets;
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

class CCTerminalsTest {
    @TempDir Path dir;
    final Level level = new Level();
    final ServerPlayer player = new ServerPlayer();
    final Minecraft client = Minecraft.getInstance();
    final List<String> events = new ArrayList<>();
    final IComputerAccess computer = new IComputerAccess() {
        public String getAttachmentName() { return "left"; }
        // Events are stored as name plus argument list, so an empty list shows that nothing
        // reached the computer.
        public void queueEvent(String event, Object... arguments) { events.add(event + Arrays.toString(arguments)); }
    };
    TerminalBlockEntity advanced;
    TerminalBlockEntity normal;

    @BeforeEach
    void load() throws Exception {
        // The folder holds no config file here, so the mod starts from its defaults.
        ModLoader.load(CCTerminalsForge.class, dir);
        client.serverPlayer = player;
        client.player = new Player();
        advanced = place("terminal_advanced", 0);
        normal = place("terminal_normal", 2);
    }

    TerminalBlockEntity place(String id, int x) {
        var stack = new ItemStack(ITEM.get(CCTerminals.id(id)));
        ((BlockItem) stack.getItem()).place(level, new BlockPos(x, 0, 0), stack);
        var terminal = (TerminalBlockEntity) level.getBlockEntity(new BlockPos(x, 0, 0));
        // Every placed terminal has the same computer attached, so input to either one lands in
        // events.
        terminal.peripheral().attach(computer);
        return terminal;
    }

    TerminalMenu open(TerminalBlockEntity terminal) {
        // The use goes through the server player, and the menu returned is the client player's
        // copy.
        terminal.getBlockState().useWithoutItem(level, player, new BlockHitResult(terminal.getBlockPos()));
        return (TerminalMenu) client.player.containerMenu;
    }

    /** The example's session shows what the tests below leave out. */
    @Test
    void theExampleSessionShowsEachJobAtWork() throws Exception {
        var out = new ByteArrayOutputStream();
        var console = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            // The example sits in the unnamed package, which no import reaches.
            Class.forName("PlaySession").getMethod("main", String[].class).invoke(null, (Object) new String[]{"30", "5", "ok"});
        } finally {
            // Restoring System.out in finally keeps later tests' output on the console even when
            // main throws.
            System.setOut(console);
        }
        var shown = out.toString(StandardCharsets.UTF_8);
        // With width 30, the first line is padded with spaces to 30 characters, and the loaded
        // terminal reports 30x5.
        for (var line : List.of("tab [ccterminals:terminal_normal, ccterminals:terminal_advanced], icon ccterminals:terminal_advanced",
            "Screen 'block.ccterminals.terminal_advanced' shows |Hello from the computer       |> ",
            "loaded from NBT into it: 30x5 |Hello from the computer       |", "Size component: TerminalSize[width=12, height=3], default null")) {
            assertTrue(shown.contains(line), line);
        }
        // These are the keys for "ok", two backspace presses where the second is a repeat, and the
        // paste. They appear once for the advanced pass and once for the normal pass.
        var keys = "terminal_key [back, 79, false], terminal_char [back, o], terminal_key_up [back, 79], terminal_key [back, 75, false], terminal_char [back, k], "
            + "terminal_key_up [back, 75], terminal_key [back, 259, false], terminal_key [back, 259, true], terminal_key_up [back, 259], terminal_paste [back, pasted]";
        // The four mouse events appear only between the two key runs, from the advanced terminal.
        // substring(16) removes the 16-character prefix "  computer gets ".
        assertEquals("[" + keys + ", terminal_mouse_click [back, 1, 1, 1], terminal_mouse_drag [back, 1, 1, 1], terminal_mouse_up [back, 1, 1, 1], "
            + "terminal_mouse_scroll [back, 1, 1, 1], " + keys + "]",
            shown.lines().filter(line -> line.startsWith("  computer gets ")).map(line -> line.substring(16)).toList().toString());
    }

    @Test
    void serverConfigSizeIsCopiedOnLoadAndReloadNotUnload() throws Exception {
        // The server config is written before a second load so that the load reads it.
        Files.writeString(dir.resolve("ccterminals-server.toml"), "[term_sizes.terminal]\nwidth = 30\nheight = 12");
        var bus = ModLoader.load(CCTerminalsForge.class, dir).eventBus();
        // The height of 12 shows that the loaded config reached a newly placed terminal.
        assertEquals(12, place("terminal_normal", 4).getTerminal().getHeight());
        CCTerminalsConfig.setTerminalWidth(7);
        // Unloading keeps the value 7 that was set by hand, while reloading copies 30 back from
        // the file.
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
            // The first path does not exist here, and the defaults are written to the second path.
            CCTerminalsConfig.load(unused, file);
            assertTrue(Files.readString(file).contains("# Width of terminal"));
            // Rewritten until the watcher's own thread has set up the watch.
            for (var i = 0; i < 20 && CCTerminalsConfig.terminalWidth() != 40; i++) {
                Files.writeString(file, "[term_sizes.terminal]\nwidth = 40\nheight = 7\n");
                Thread.sleep(1000);
            }
            assertEquals(40, CCTerminalsConfig.terminalWidth());
            Files.writeString(file, "[term_sizes.terminal]\nwidth = 300\nheight = 7\n");
            // With the first path present, it is read and the second path is never created. The
            // width of 300 is replaced by 51, and the height of 7 stays.
            CCTerminalsConfig.load(file, unused);
            assertEquals(List.of(false, 51, 7), List.of(Files.exists(unused), CCTerminalsConfig.terminalWidth(), CCTerminalsConfig.terminalHeight()));
        } finally {
            // Unloading in finally stops the watcher even on failure, and it restores the default
            // height of 19 checked below.
            CCTerminalsConfig.unload();
        }
        assertEquals(19, CCTerminalsConfig.terminalHeight());
    }

    @Test
    void everySideGivesOnePeripheralThatDrawsOnTheTerminal() throws Exception {
        // All six directions must give the same peripheral, and it must differ from the other
        // block's.
        for (var side : Direction.values()) assertTrue(advanced.peripheral().equals(level.getCapability(PeripheralCapability.get(), advanced.getBlockPos(), side)));
        assertFalse(advanced.peripheral().equals(normal.peripheral()));
        ((TerminalPeripheral) level.getCapability(PeripheralCapability.get(), advanced.getBlockPos(), null)).write("hi");
        assertEquals("hi", advanced.getTerminal().getLine(0).trim());
        // Once the computer is detached, input gives no events.
        advanced.peripheral().detach(computer);
        advanced.handleInput(InputType.KEY_UP, 1, 0, 0, "");
        assertEquals(List.of(), events);
    }

    @Test
    void theServerMenuStaysValidWithinEightBlocksOfTheBlock() {
        open(advanced);
        var serverMenu = (TerminalMenu) player.containerMenu;
        // The block's centre is at z 0.5, so z 8.5 is exactly 8 blocks away and is allowed, while
        // 8.6 is 8.1 away and is rejected.
        player.setPos(0.5, 0.5, 8.5);
        assertTrue(serverMenu.stillValid(player));
        player.setPos(0.5, 0.5, 8.6);
        assertFalse(serverMenu.stillValid(player));
        player.setPos(0, 0, 0);
        // A removed block invalidates the menu even when the player stands next to it.
        advanced.setRemoved();
        assertFalse(serverMenu.stillValid(player));
    }

    @Test
    void viewersGetOneStatePerTickForTheirOpenMenuOnly() throws Exception {
        var menu = open(normal);
        var sent = new ArrayList<Integer>();
        var send = CCTerminals.sendToPlayer;
        // The wrapper records each packet's container id and still delivers the packet, so the
        // client menu is updated.
        CCTerminals.sendToPlayer = (viewer, packet) -> {
            sent.add(packet.containerId());
            send.accept(viewer, packet);
        };
        normal.peripheral().write("a");
        normal.peripheral().write("b");
        // Two writes before one tick give one packet, and the second tick, with nothing changed,
        // sends none.
        level.tick();
        level.tick();
        // A packet for another container id is ignored, so the menu still shows "ab".
        new TerminalStatePacket(menu.containerId + 1, TerminalState.create(advanced.getTerminal())).handleClient();
        assertEquals(List.of(List.of(menu.containerId), "ab"), List.of(sent, menu.getTerminal().getLine(0).trim()));
        // Neither a closed menu nor a disconnected viewer is sent anything, so the count stays at
        // 1.
        client.screen.onClose();
        normal.peripheral().write("c");
        level.tick();
        open(normal);
        player.disconnect();
        normal.peripheral().write("d");
        level.tick();
        assertEquals(1, sent.size());
    }

    @Test
    void inputForAnotherMenuOrMouseOnANormalTerminalIsDroppedAndUnknownTypesFailDecoding() {
        var menu = open(normal);
        // A mouse click on the normal terminal and a key-up for another container id are both
        // dropped on the server.
        new TerminalInputPacket(menu.containerId, InputType.MOUSE_CLICK, 1, 1, 1).handleServer(player);
        new TerminalInputPacket(menu.containerId + 1, InputType.KEY_UP, 1, 0, 0).handleServer(player);
        assertEquals(List.of(), events);
        var buf = Unpooled.buffer();
        TerminalInputPacket.STREAM_CODEC.encode(buf, new TerminalInputPacket(1, InputType.KEY_UP, 0, 0, 0));
        // Container id 1 takes one varint byte, so byte 1 holds the input type; setting it to one
        // past the last ordinal must make decoding throw.
        buf.setByte(1, InputType.values().length);
        assertThrows(DecoderException.class, () -> TerminalInputPacket.STREAM_CODEC.decode(buf));
    }

    @Test
    void blockStateFollowsTheCursorBlinkAndIsWrittenOnlyOnChange() throws Exception {
        normal.peripheral().setCursorBlink(true);
        level.tick();
        var blinking = normal.getBlockState();
        level.tick();
        // The second tick, with no change, leaves the very same state object, so nothing was
        // written.
        assertSame(blinking, normal.getBlockState());
        normal.peripheral().setCursorBlink(false);
        level.tick();
        assertEquals(List.of(TerminalDisplayState.BLINKING, TerminalDisplayState.ON),
            List.of(blinking.getValue(TerminalBlock.STATE), normal.getBlockState().getValue(TerminalBlock.STATE)));
    }
}
