/*
 * Stores a mass value for each copycat block as a JSON file inside a data pack folder under the
 * game's config directory, and reads those values back. getValue and saveValue both call
 * setupDirectories first, so the pack folder and its pack.mcmeta exist before any block file is
 * touched. Reading falls back to a shape-based default when the file, the properties object or the
 * mass key is absent, or when parsing fails. Saving rewrites the whole file and adds per-layer
 * overrides for the layered shapes.
 */
package net.gardedex.copycatsweighttweaker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;

public class JsonConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Root of the data pack; the mod class resolves this same folder name separately, so a rename
     * must change both places.
     */
    private static final Path ROOT_DIR = FMLPaths.CONFIGDIR.get().resolve("CopycatsWeightTweaker");
    /**
     * Block files land in the pack's data/copycats tree, below the pack.mcmeta kept at ROOT_DIR.
     */
    private static final Path JSON_DIR = ROOT_DIR.resolve("data/copycats/physics_block_properties");

    /**
     * The first six ids are exactly the set that isLayeredBlock treats as layered.
     */
    public static final List<String> BLOCK_IDS = Arrays.asList(
            "copycat_half_layer", "copycat_layer", "copycat_slice", "copycat_slope_layer", "copycat_vertical_half_layer", "copycat_vertical_slice",
            "copycat_beam", "copycat_board", "copycat_byte", "copycat_byte_panel", "copycat_catwalk", "copycat_cogwheel", "copycat_corner_slice",
            "copycat_door", "copycat_flat_pane", "copycat_half_panel", "copycat_iron_door", "copycat_ladder", "copycat_large_cogwheel",
            "copycat_pane", "copycat_shaft", "copycat_slope", "copycat_stacked_half_layer", "copycat_step", "copycat_vertical_slope",
            "copycat_vertical_step", "copycat_wall", "copycat_fluid_pipe", "copycat_sliding_door"
    );

    public static double getValue(String blockId) {
        setupDirectories();
        Path filePath = JSON_DIR.resolve(blockId + ".json");
        // A block that was never saved has no file, so it gets its default without any read.
        if (!Files.exists(filePath)) return getDefaultValue(blockId);

        try (Reader reader = Files.newBufferedReader(filePath)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            if (json.has("properties")) {
                JsonObject props = json.getAsJsonObject("properties");
                // If properties or sable:mass is absent, control falls through to the default; a
                // non-numeric value throws and is caught, which gives the same result.
                if (props.has("sable:mass")) return props.get("sable:mass").getAsDouble();
            }
        } catch (Exception e) { e.printStackTrace(); }
        return getDefaultValue(blockId);
    }

    public static void saveValue(String blockId, double newMass) {
        setupDirectories();
        Path filePath = JSON_DIR.resolve(blockId + ".json");

        try {
            JsonObject json = new JsonObject();
            // The file is rebuilt from scratch on every save, so any other keys edited into it by
            // hand are lost.
            json.addProperty("selector", "copycats:" + blockId);
            json.addProperty("priority", 1000);
            JsonObject properties = new JsonObject();
            properties.addProperty("sable:mass", newMass);
            json.add("properties", properties);

            // Higher layer counts get a multiple of the base mass
            if (isLayeredBlock(blockId)) {
                JsonObject overrides = new JsonObject();
                addOverrideEntry(overrides, "layers=3", newMass * 2.0);
                addOverrideEntry(overrides, "layers=4", newMass * 2.0);
                addOverrideEntry(overrides, "layers=5", newMass * 3.0);
                addOverrideEntry(overrides, "layers=6", newMass * 3.0);
                addOverrideEntry(overrides, "layers=7", newMass * 4.0);
                addOverrideEntry(overrides, "layers=8", newMass * 4.0);
                json.add("overrides", overrides);
            }

            try (Writer writer = Files.newBufferedWriter(filePath)) {
                GSON.toJson(json, writer);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    private static void addOverrideEntry(JsonObject overrides, String key, double mass) {
        JsonObject massObj = new JsonObject();
        massObj.addProperty("sable:mass", mass);
        overrides.add(key, massObj);
    }

    private static boolean isLayeredBlock(String id) {
        return Arrays.asList("copycat_half_layer", "copycat_layer", "copycat_slice", "copycat_slope_layer", "copycat_vertical_half_layer", "copycat_vertical_slice").contains(id);
    }

    private static double getDefaultValue(String id) {
        // The layered check runs first, so copycat_slope_layer gets 0.125 rather than the slope
        // value. copycat_large_cogwheel gets 0.5, copycat_wall gets 0.75, and copycat_beam falls
        // through to 0.25.
        if (isLayeredBlock(id)) return 0.125;
        if (id.contains("large") || id.contains("slope") || id.contains("step")) return 0.5;
        if (id.contains("wall")) return 0.75;
        return 0.25;
    }

    public static void setupDirectories() {
        try {
            if (!Files.exists(JSON_DIR)) Files.createDirectories(JSON_DIR);
            Path mcmeta = ROOT_DIR.resolve("pack.mcmeta");
            // An existing pack.mcmeta is left untouched, so edits made to it survive.
            if (!Files.exists(mcmeta)) {
                JsonObject pack = new JsonObject();
                JsonObject details = new JsonObject();
                details.addProperty("pack_format", 48);
                details.addProperty("description", "CopycatsWeightTweaker Overrides");
                pack.add("pack", details);
                try (Writer writer = Files.newBufferedWriter(mcmeta)) { GSON.toJson(pack, writer); }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
