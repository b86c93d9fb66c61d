// Stand-in.
package net.minecraft.server.packs.repository;

import java.nio.file.Files;
import java.nio.file.Path;
import com.google.gson.JsonParser;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;

public class Pack {
    private final PackLocationInfo location;

    private Pack(PackLocationInfo location) { this.location = location; }

    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig config) {
        try {
            String meta = Files.readString(resources.content().resolve("pack.mcmeta"));
            // Accepts any pack object, even an empty one; Minecraft also requires a description
            // and pack format.
            return JsonParser.parseString(meta).getAsJsonObject().has("pack") ? new Pack(location) : null;
        } catch (Exception e) { return null; }
    }

    public String getId() { return location.id(); }

    public enum Position { TOP }

    public interface ResourcesSupplier { Path content(); }
}
