// Stand-in.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    public final Font font = new Font();
    public Screen screen;

    public void setScreen(Screen guiScreen) {
        screen = guiScreen;
        // Fixed 320x240, unlike Minecraft's scaled window size.
        if (guiScreen != null) guiScreen.init(this, 320, 240);
    }
}
