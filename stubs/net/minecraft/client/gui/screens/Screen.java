// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected int width;
    protected int height;
    private GuiEventListener focused;

    protected Screen(Component title) { this.title = title; }
    public Component getTitle() { return title; }
    protected void init() {}
    protected <T extends GuiEventListener> T addRenderableWidget(T widget) { return widget; }
    public GuiEventListener getFocused() { return focused; }
    public void setFocused(GuiEventListener focused) { this.focused = focused; }
    public void onClose() { Minecraft.getInstance().setScreen(null); }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }
}
