// Plays the host's part through stubs/: loads the mod and plays one session.
import com.fennotec.ccterminals.*;
import com.fennotec.ccterminals.forge.CCTerminalsForge;
import dan200.computercraft.api.peripheral.*;
import dan200.computercraft.client.gui.widgets.TerminalWidget;
import dan200.computercraft.shared.ModRegistry;
import dan200.computercraft.shared.computer.core.TerminalSize;
import java.nio.file.Files;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;

import static net.minecraft.core.registries.Registries.*;

/** Arguments: the server config's terminal width and height, and the text typed. */
public class PlaySession {
    /**
     * One level holds every placed terminal, so placing, the capability lookups and each tick all
     * go through this instance.
     */
    static final Level LEVEL = new Level();

    public static void main(String[] args) throws Exception {
        var config = Files.createTempDirectory("serverconfig");
        // Fewer than two arguments fall back to 29 by 6; a lone first argument is ignored rather
        // than taken as the width.
        var size = args.length > 1 ? args : new String[]{"29", "6"};
        // The file is written before the mod loads so that loading reads this size; with arguments
        // 30 5 the file holds width = 30 and height = 5, and every terminal placed below gets that
        // size.
        Files.writeString(config.resolve("ccterminals-server.toml"), "[term_sizes.terminal]\nwidth = " + size[0] + "\nheight = " + size[1]);
        ModLoader.load(CCTerminalsForge.class, config);
        var tab = CREATIVE_MODE_TAB.get(CCTerminals.id("tab"));
        // The test expects the tab to list the normal terminal before the advanced one, with the
        // advanced one as its icon.
        System.out.println("Blocks " + BLOCK.keySet() + "; tab " + tab.getDisplayItems().stream().map(s -> ITEM.getKey(s.getItem())).toList()
            + ", icon " + ITEM.getKey(tab.getIconItem().getItem()));

        var client = Minecraft.getInstance();
        // Both sides run in one process: the server player opens menus, and client.player receives
        // the client-side menu whose terminal copy is read after each tick.
        client.serverPlayer = new ServerPlayer();
        client.player = new Player();
        var advanced = place("terminal_advanced", 0, null);
        var normal = place("terminal_normal", 2, null);
        for (var placed : List.of(advanced, normal)) {
            // The side does not matter, because every side gives the same peripheral.
            var peripheral = (TerminalPeripheral) LEVEL.getCapability(PeripheralCapability.get(), placed.getBlockPos(), Direction.NORTH);
            // Events carry the attachment name as their first argument, so each printed event
            // starts with back.
            peripheral.attach(new IComputerAccess() {
                public String getAttachmentName() { return "back"; }
                public void queueEvent(String event, Object... arguments) { System.out.println("  computer gets " + event + " " + Arrays.toString(arguments)); }
            });
            peripheral.clear();
            peripheral.write("Hello from the computer");
            // Positions are 1-based, so (1, 2) puts the cursor at the start of the second row, and
            // "> " is written there.
            peripheral.setCursorPos(1, 2);
            peripheral.write("> ");
            // After the next tick the block state becomes BLINKING, which is printed at the end of
            // each pass.
            peripheral.setCursorBlink(true);

            // Using the block on the server side opens the menu with a snapshot of the terminal,
            // and the client screen is opened for it.
            placed.getBlockState().useWithoutItem(LEVEL, client.serverPlayer, new BlockHitResult(placed.getBlockPos()));
            // The tick sends the terminal's state to the open menu, so the client copy read next
            // shows what the computer wrote.
            LEVEL.tick();
            var shown = ((TerminalMenu) client.player.containerMenu).getTerminal();
            System.out.println("Screen '" + client.screen.getTitle().getString() + "' shows |" + shown.getLine(0) + "|" + shown.getLine(1) + "|");
            var widget = (TerminalWidget) client.screen.getFocused();
            // GLFW letter key codes equal the uppercase ASCII codes, so typing "ok" sends key 79,
            // char o, key up 79, then the same for 75 and k.
            for (var c : (args.length > 2 ? args[2] : "hi").toCharArray()) {
                widget.keyPressed(Character.toUpperCase(c), 0, 0);
                widget.charTyped(c, 0);
                widget.keyReleased(Character.toUpperCase(c), 0, 0);
            }
            // Key 259 is pressed twice before it is released, so the second press reaches the
            // computer as a repeat: terminal_key [back, 259, true].
            widget.keyPressed(259, 0, 0);
            widget.keyPressed(259, 0, 0);
            widget.keyReleased(259, 0, 0);
            client.clipboard = "pasted";
            // Modifier 2 is Ctrl, so this pastes the clipboard text "pasted" instead of sending
            // key 86.
            widget.keyPressed(86, 0, 2);
            // Position (0, 0) is clamped to cell (1, 1), and scrolling by -1 gives direction 1.
            // The normal terminal's screen drops all four mouse events, so they reach the computer
            // only on the advanced pass.
            widget.mouseClicked(0, 0, 0);
            widget.mouseDragged(0, 0, 0, 0, 0);
            widget.mouseReleased(0, 0, 0);
            widget.mouseScrolled(0, 0, 0, -1);
            System.out.println("Block state: " + placed.getBlockState().getValue(TerminalBlock.STATE) + ", cursor " + Arrays.toString(peripheral.getCursorPos()));
        }

        // Only this terminal is placed from an item that carries a size component, 12 by 3.
        var sized = place("terminal_advanced", 4, new TerminalSize(12, 3));
        var sizeComponent = ModRegistry.DataComponents.TERMINAL_SIZE.get();
        // The test expects the sized block to report its component and the advanced one, placed
        // without a component, to report null.
        System.out.println("Size component: " + sized.collectComponents().get(sizeComponent) + ", default " + advanced.collectComponents().get(sizeComponent));
        // The test expects the sized block to take both the advanced one's configured size (30x5
        // with arguments 30 5) and its first line from the saved data.
        sized.loadWithComponents(advanced.saveWithoutMetadata(null), null);
        System.out.println("Advanced one loaded from NBT into it: " + sized.getTermWidth() + "x" + sized.getTermHeight() + " |" + sized.getTerminal().getLine(0) + "|");

        // The menu still open here is the normal terminal's, the last one opened in the loop.
        var shown = ((TerminalMenu) client.player.containerMenu).getTerminal();
        client.screen.onClose();
        // After the screen is closed, this write and tick change only the block's terminal, so the
        // printed lines differ.
        normal.peripheral().write(" more");
        LEVEL.tick();
        System.out.println("After closing, the client keeps |" + shown.getLine(1) + "|, the block has |" + normal.getTerminal().getLine(1) + "|");
    }

    static TerminalBlockEntity place(String id, int x, TerminalSize size) throws Exception {
        var stack = new ItemStack(ITEM.get(CCTerminals.id(id)));
        // Without a size the stack carries no component, so the placed block reports none.
        if (size != null) stack.set(ModRegistry.DataComponents.TERMINAL_SIZE.get(), size);
        ((BlockItem) stack.getItem()).place(LEVEL, new BlockPos(x, 64, 0), stack);
        var terminal = (TerminalBlockEntity) LEVEL.getBlockEntity(new BlockPos(x, 64, 0));
        // The size comes from the server config unless the item carried a component.
        System.out.println("Placed " + id + ": size " + Arrays.toString(terminal.peripheral().getSize()) + ", colour " + terminal.peripheral().isColour());
        return terminal;
    }
}
