/*
 * Lets the user pick a block id from JsonConfigManager.BLOCK_IDS and edit its mass. The first
 * button steps blockIndex through the ids, the text box shows the current id's mass, Save parses
 * and stores that text, and Done returns to the parent screen.
 */
package net.gardedex.copycatsweighttweaker;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AeroConfigScreen extends Screen {
    private final Screen parent;
    private int blockIndex;
    private EditBox massBox;

    private AeroConfigScreen(Screen parent) {
        super(Component.literal("Copycats Weight Tweaker"));
        this.parent = parent;
    }

    public static Screen createScreen(Screen parent) {
        return new AeroConfigScreen(parent);
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.literal(blockId()), button -> {
            // Wraps to 0 after the last id; with three ids, index 2 goes back to 0.
            blockIndex = (blockIndex + 1) % JsonConfigManager.BLOCK_IDS.size();
            button.setMessage(Component.literal(blockId()));
            showMass();
        }).bounds(10, 40, 200, 20).build());
        // Assigned before the showMass call below, which writes into it.
        massBox = addRenderableWidget(new EditBox(font, 10, 70, 200, 20, Component.literal("Mass")));
        showMass();
        addRenderableWidget(Button.builder(Component.literal("Save"), button -> save()).bounds(10, 100, 200, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose()).bounds(10, 130, 200, 20).build());
    }

    private String blockId() {
        return JsonConfigManager.BLOCK_IDS.get(blockIndex);
    }

    private void showMass() {
        massBox.setValue(String.valueOf(JsonConfigManager.getValue(blockId())));
    }

    private void save() {
        try {
            JsonConfigManager.saveValue(blockId(), Double.parseDouble(massBox.getValue()));
        } catch (NumberFormatException e) {
            showMass();
        }
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
