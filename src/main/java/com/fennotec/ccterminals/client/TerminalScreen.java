package com.fennotec.ccterminals.client;

import com.fennotec.ccterminals.TerminalMenu;

import dan200.computercraft.client.gui.widgets.TerminalWidget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Shows the menu's terminal copy; the focused terminal widget takes all keyboard and mouse input.
 */
public class TerminalScreen extends AbstractContainerScreen<TerminalMenu> {

    public TerminalScreen(TerminalMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The screen is sized from the terminal, so the widget at leftPos and topPos fills it
        // exactly.
        imageWidth = TerminalWidget.getWidth(menu.getTerminal().getWidth());
        imageHeight = TerminalWidget.getHeight(menu.getTerminal().getHeight());
    }

    @Override
    protected void init() {
        super.init();
        // Normal terminals get a handler that drops mouse events, so only advanced ones send them.
        var input = menu.isColour()
            ? new TerminalInputHandler(menu.containerId)
            : new KeyboardOnlyInputHandler(menu.containerId);
        // Focused at once, so keys reach the terminal without a click first.
        setFocused(addRenderableWidget(new TerminalWidget(menu.getTerminal(), input, leftPos, topPos)));
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
    }

    /**
     * The terminal fills the screen, so the default title and inventory labels are not drawn.
     */
    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
    }
}
