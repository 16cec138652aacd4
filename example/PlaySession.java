// The host's part, played through the stand-ins in stubs/: loads the mod and plays one session through its jobs.
import com.fennotec.ccterminals.CCTerminals;
import com.fennotec.ccterminals.TerminalBlock;
import com.fennotec.ccterminals.TerminalBlockEntity;
import com.fennotec.ccterminals.TerminalMenu;
import com.fennotec.ccterminals.TerminalPeripheral;
import com.fennotec.ccterminals.forge.CCTerminalsForge;
import dan200.computercraft.api.peripheral.IComputerAccess;
import dan200.computercraft.api.peripheral.PeripheralCapability;
import dan200.computercraft.client.gui.widgets.TerminalWidget;
import dan200.computercraft.shared.ModRegistry;
import dan200.computercraft.shared.computer.core.TerminalSize;
import java.nio.file.Files;
import java.util.Arrays;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;

/** Arguments: the server config's terminal width and height, and the text the player types. */
public class PlaySession {
    static final Level LEVEL = new Level();
    static final Minecraft CLIENT = Minecraft.getInstance();

    public static void main(String[] args) throws Exception {
        var config = Files.createTempDirectory("serverconfig");
        Files.writeString(config.resolve("ccterminals-server.toml"), "[term_sizes.terminal]\nwidth = %s\nheight = %s\n"
            .formatted(args.length > 1 ? args[0] : "29", args.length > 1 ? args[1] : "6"));
        ModLoader.load(CCTerminalsForge.class, config);
        System.out.println("Blocks: " + Registries.BLOCK.keySet());
        var tab = Registries.CREATIVE_MODE_TAB.get(CCTerminals.id("tab"));
        System.out.println("Tab " + tab.getDisplayName().getString() + " lists " + tab.getDisplayItems().stream().map(PlaySession::itemId).toList()
            + ", icon " + itemId(tab.getIconItem()));

        var advanced = place("terminal_advanced", new BlockPos(0, 64, 0));
        var normal = place("terminal_normal", new BlockPos(2, 64, 0));
        for (var terminal : new TerminalBlockEntity[]{advanced, normal}) attachComputer(terminal);
        var player = new ServerPlayer();
        player.setPos(1, 64, 3);
        CLIENT.player = new LocalPlayer(player);
        var typed = args.length > 2 ? args[2] : "hi";
        for (var terminal : new TerminalBlockEntity[]{advanced, normal}) {
            terminal.getBlockState().useWithoutItem(LEVEL, player, new BlockHitResult(terminal.getBlockPos()));
            LEVEL.tick();
            System.out.println("Screen '" + CLIENT.screen.getTitle().getString() + "' shows:");
            for (var y = 0; y < 2; y++) System.out.println("  |" + ((TerminalMenu) CLIENT.player.containerMenu).getTerminal().getLine(y) + "|");
            var widget = (TerminalWidget) CLIENT.screen.getFocused();
            for (var c : typed.toCharArray()) {
                widget.keyPressed(Character.toUpperCase(c), 0, 0);
                widget.charTyped(c, 0);
                widget.keyReleased(Character.toUpperCase(c), 0, 0);
            }
            CLIENT.clipboard = "pasted text";
            widget.keyPressed(86, 0, 2);
            System.out.println("  (click and scroll at column 4, row 2)");
            widget.mouseClicked(widget.getX() + 20, widget.getY() + 12, 0);
            widget.mouseScrolled(widget.getX() + 20, widget.getY() + 12, 0, -1);
            System.out.println("Block state: " + terminal.getBlockState().getValue(TerminalBlock.STATE));
        }

        var copy = place("terminal_advanced", new BlockPos(4, 64, 0));
        copy.loadWithComponents(advanced.saveWithoutMetadata(null), null);
        System.out.println("Loaded from NBT: " + copy.getTermWidth() + "x" + copy.getTermHeight() + " |" + copy.getTerminal().getLine(0) + "|");
        var stack = new ItemStack(Registries.ITEM.get(CCTerminals.id("terminal_normal")));
        stack.set(ModRegistry.DataComponents.TERMINAL_SIZE.get(), new TerminalSize(12, 3));
        ((BlockItem) stack.getItem()).place(LEVEL, new BlockPos(6, 64, 0), stack);
        var sized = (TerminalBlockEntity) LEVEL.getBlockEntity(new BlockPos(6, 64, 0));
        System.out.println("Placed from item: " + sized.getTermWidth() + "x" + sized.getTermHeight());
        System.out.println("Size component collected: default " + normal.collectComponents().get(ModRegistry.DataComponents.TERMINAL_SIZE.get())
            + ", sized " + sized.collectComponents().get(ModRegistry.DataComponents.TERMINAL_SIZE.get()));

        var clientTerminal = ((TerminalMenu) CLIENT.player.containerMenu).getTerminal();
        CLIENT.screen.onClose();
        normal.peripheral().write(" more");
        LEVEL.tick();
        System.out.println("After closing, the client still shows |" + clientTerminal.getLine(1) + "|, the block |" + normal.getTerminal().getLine(1) + "|");
    }

    static TerminalBlockEntity place(String id, BlockPos pos) {
        LEVEL.setBlockAndUpdate(pos, Registries.BLOCK.get(CCTerminals.id(id)).defaultBlockState());
        var terminal = (TerminalBlockEntity) LEVEL.getBlockEntity(pos);
        System.out.println("Placed " + id + ": " + terminal.getTermWidth() + "x" + terminal.getTermHeight() + ", colour " + terminal.isColour());
        return terminal;
    }

    /** Attaches a computer that prints its events, writes two lines and turns on the cursor blink. */
    static void attachComputer(TerminalBlockEntity terminal) throws Exception {
        var name = terminal.isColour() ? "advanced" : "normal";
        var peripheral = (TerminalPeripheral) LEVEL.getCapability(PeripheralCapability.get(), terminal.getBlockPos(), Direction.NORTH);
        peripheral.attach(new IComputerAccess() {
            public String getAttachmentName() { return "back"; }
            public void queueEvent(String event, Object... arguments) { System.out.println("  " + name + " computer event: " + event + " " + Arrays.toString(arguments)); }
        });
        peripheral.write("Hello from the " + name + " computer");
        peripheral.setCursorPos(1, 2);
        peripheral.write("> ");
        peripheral.setCursorBlink(true);
    }

    static Object itemId(ItemStack stack) {
        return Registries.ITEM.entrySet().stream().filter(e -> e.getValue() == stack.getItem()).findFirst().get().getKey();
    }
}
