// Stand-in.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final List<Object> children = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;

    protected Screen(Component title) { }

    /**
     * Drops width and height, which Minecraft's Screen stores.
     */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        init();
    }

    protected void init() { }

    protected <T> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public final List<?> children() { return children; }

    public void onClose() { minecraft.setScreen(null); }
}
