// Stand-in for Minecraft's Screen; the focused widget takes the input.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected int width, height;
    private Object focused;

    protected Screen(Component title) { this.title = title; }
    public Component getTitle() { return title; }
    protected void init() {}
    /**
     * Returns the widget without adding it to the screen's children or renderables, as Minecraft
     * does.
     */
    protected <T> T addRenderableWidget(T widget) { return widget; }
    public Object getFocused() { return focused; }
    public void setFocused(Object focused) { this.focused = focused; }
    public void onClose() { Minecraft.getInstance().setScreen(null); }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }
}
