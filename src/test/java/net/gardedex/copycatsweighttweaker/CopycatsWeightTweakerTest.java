/*
 * JUnit tests that build the mod on a fresh bus and container per test, over one temporary game
 * directory shared by all of them. They check that a dedicated server gets no config screen and
 * exactly one data pack whose pack.mcmeta is not overwritten, that the client screen saves only
 * numbers and returns to its parent, and that masses fall back to shape defaults while layered
 * blocks get per-layer overrides.
 */
package net.gardedex.copycatsweighttweaker;

import static net.gardedex.copycatsweighttweaker.JsonConfigManager.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import com.google.gson.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import org.junit.jupiter.api.*;

class CopycatsWeightTweakerTest {
    private static Path root;
    private final IEventBus modBus = BusBuilder.builder().build();
    private final ModContainer container = new ModContainer();

    @BeforeAll
    static void setGameDirectory() throws Exception {
        // Set once, so files written by one test stay for the next.
        FMLPaths.loadAbsolutePaths(Files.createTempDirectory("game"));
        root = FMLPaths.CONFIGDIR.get().resolve("CopycatsWeightTweaker");
    }

    /**
     * The side must be set before the mod is built, since whether a screen factory is registered
     * depends on it.
     */
    private Optional<IConfigScreenFactory> start(Dist dist) {
        FMLEnvironment.dist = dist;
        new copycatsweighttweaker(modBus, container);
        return container.getCustomExtension(IConfigScreenFactory.class);
    }

    private static Path massFile(String blockId) {
        return root.resolve("data/copycats/physics_block_properties/" + blockId + ".json");
    }

    @Test
    void serverStartHandsTheConfigPackToServerDataOnlyAndKeepsAnExistingPackMcmeta() throws Exception {
        assertTrue(start(Dist.DEDICATED_SERVER).isEmpty());
        List<String> ids = new ArrayList<>();
        // Every pack type is posted, so a single id means the pack is offered for only one type.
        for (PackType type : PackType.values()) {
            modBus.post(new AddPackFindersEvent(type, source -> source.loadPacks(pack -> ids.add(pack.getId()))));
        }
        assertEquals(List.of("copycats_weight_tweaker_data"), ids);
        Path mcmeta = root.resolve("pack.mcmeta");
        assertTrue(Files.readString(mcmeta).contains("\"pack_format\": 48"));
        // Replaces the generated file, then reruns setup to check it is kept.
        Files.writeString(mcmeta, "{\"pack\": {}}");
        setupDirectories();
        assertEquals("{\"pack\": {}}", Files.readString(mcmeta));
    }

    @Test
    void clientConfigScreenSavesNumbersOnlyAndReturnsToTheModList() {
        var minecraft = new Minecraft();
        Screen modList = new Screen(Component.literal("Mods")) { };
        minecraft.setScreen(start(Dist.CLIENT).orElseThrow().createScreen(container, modList));
        var widgets = minecraft.screen.children();
        var mass = (EditBox) widgets.get(1);
        ((Button) widgets.get(0)).onPress();
        mass.setValue("0.3");
        ((Button) widgets.get(2)).onPress();
        // Not a number, so nothing is saved and the box reverts to 0.3.
        mass.setValue("heavy");
        ((Button) widgets.get(2)).onPress();
        assertEquals("0.3", mass.getValue());
        assertEquals(0.3, getValue("copycat_layer"));
        ((Button) widgets.get(3)).onPress();
        assertSame(modList, minecraft.screen);
    }

    @Test
    void massesFallBackToTheBlockShapeDefaultAndLayeredBlocksAloneGetLayerOverrides() throws Exception {
        setupDirectories();
        // A corrupt file must still give copycat_door its default.
        Files.writeString(massFile("copycat_door"), "{ not json");
        assertEquals(0.125, getValue("copycat_slope_layer"));
        assertEquals(0.5, getValue("copycat_vertical_slope"));
        assertEquals(0.75, getValue("copycat_wall"));
        assertEquals(0.25, getValue("copycat_door"));

        saveValue("copycat_slice", 0.25);
        JsonObject overrides = JsonParser.parseString(Files.readString(massFile("copycat_slice"))).getAsJsonObject().getAsJsonObject("overrides");
        // Integer division makes the factor ceil(layers/2): layers 3 and 4 expect 0.25 × 2 = 0.5,
        // layer 8 expects 0.25 × 4 = 1.0.
        for (int layers = 3; layers <= 8; layers++) {
            assertEquals(0.25 * ((layers + 1) / 2), overrides.getAsJsonObject("layers=" + layers).get("sable:mass").getAsDouble());
        }
    }
}
