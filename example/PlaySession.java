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
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;

/** Arguments: the server config's terminal width and height, and the text the player types. */
public class PlaySession {
    static final Level LEVEL = new Level();

    public static void main(String[] args) throws Exception {
        var config = Files.createTempDirectory("serverconfig");
        var size = args.length > 1 ? args : new String[]{"29", "6"};
        Files.writeString(config.resolve("ccterminals-server.toml"), "[term_sizes.terminal]\nwidth = " + size[0] + "\nheight = " + size[1]);
        ModLoader.load(CCTerminalsForge.class, config);
        var tab = Registries.CREATIVE_MODE_TAB.get(CCTerminals.id("tab"));
        System.out.println("Blocks " + Registries.BLOCK.keySet() + "; tab lists " + tab.getDisplayItems().stream().map(s -> Registries.ITEM.getKey(s.getItem())).toList()
            + " with icon " + Registries.ITEM.getKey(tab.getIconItem().getItem()));

        var advanced = place("terminal_advanced", 0);
        var normal = place("terminal_normal", 2);
        var player = new ServerPlayer();
        var client = Minecraft.getInstance();
        client.serverPlayer = player;
        client.player = new Player();
        for (var terminal : new TerminalBlockEntity[]{advanced, normal}) {
            var name = terminal.isColour() ? "advanced" : "normal";
            var peripheral = (TerminalPeripheral) LEVEL.getCapability(PeripheralCapability.get(), terminal.getBlockPos(), null);
            peripheral.attach(new IComputerAccess() {
                public String getAttachmentName() { return "back"; }
                public void queueEvent(String event, Object... arguments) { System.out.println("  " + name + " computer gets " + event + " " + Arrays.toString(arguments)); }
            });
            peripheral.write("Hello from the " + name + " computer");
            peripheral.setCursorPos(1, 2);
            peripheral.write("> ");
            peripheral.setCursorBlink(true);

            terminal.getBlockState().useWithoutItem(LEVEL, player, new BlockHitResult(terminal.getBlockPos()));
            LEVEL.tick();
            var clientTerminal = ((TerminalMenu) client.player.containerMenu).getTerminal();
            System.out.println("Screen '" + client.screen.getTitle().getString() + "' shows |" + clientTerminal.getLine(0) + "|" + clientTerminal.getLine(1) + "|");
            var widget = (TerminalWidget) client.screen.getFocused();
            for (var c : (args.length > 2 ? args[2] : "hi").toCharArray()) {
                widget.keyPressed(Character.toUpperCase(c), 0, 0);
                widget.charTyped(c, 0);
                widget.keyReleased(Character.toUpperCase(c), 0, 0);
            }
            client.clipboard = "pasted text";
            widget.keyPressed(86, 0, 2);
            System.out.println("  (Ctrl+V, then a click and a scroll on column 4, row 2)");
            widget.mouseClicked(widget.getX() + 20, widget.getY() + 12, 0);
            widget.mouseScrolled(widget.getX() + 20, widget.getY() + 12, 0, -1);
            System.out.println("Block state: " + terminal.getBlockState().getValue(TerminalBlock.STATE));
        }

        var copy = place("terminal_advanced", 4);
        copy.loadWithComponents(advanced.saveWithoutMetadata(null), null);
        System.out.println("Loaded from NBT: |" + copy.getTerminal().getLine(0) + "|");
        var stack = new ItemStack(Registries.ITEM.get(CCTerminals.id("terminal_normal")));
        stack.set(ModRegistry.DataComponents.TERMINAL_SIZE.get(), new TerminalSize(12, 3));
        ((BlockItem) stack.getItem()).place(LEVEL, new BlockPos(6, 64, 0), stack);
        var sized = (TerminalBlockEntity) LEVEL.getBlockEntity(new BlockPos(6, 64, 0));
        System.out.println("Placed from a sized item: " + sized.getTermWidth() + "x" + sized.getTermHeight() + "; size component collected: default "
            + normal.collectComponents().get(ModRegistry.DataComponents.TERMINAL_SIZE.get()) + ", sized " + sized.collectComponents().get(ModRegistry.DataComponents.TERMINAL_SIZE.get()));

        var clientTerminal = ((TerminalMenu) client.player.containerMenu).getTerminal();
        client.screen.onClose();
        normal.peripheral().write(" more");
        LEVEL.tick();
        System.out.println("After closing, the client keeps |" + clientTerminal.getLine(1) + "|, the block has |" + normal.getTerminal().getLine(1) + "|");
    }

    static TerminalBlockEntity place(String id, int x) {
        LEVEL.setBlockAndUpdate(new BlockPos(x, 64, 0), Registries.BLOCK.get(CCTerminals.id(id)).defaultBlockState());
        var terminal = (TerminalBlockEntity) LEVEL.getBlockEntity(new BlockPos(x, 64, 0));
        System.out.println("Placed " + id + ": " + terminal.getTermWidth() + "x" + terminal.getTermHeight() + ", colour " + terminal.isColour());
        return terminal;
    }
}
