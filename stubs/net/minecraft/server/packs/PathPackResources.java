// Stand-in.
package net.minecraft.server.packs;

import java.nio.file.Path;
import net.minecraft.server.packs.repository.Pack;

public class PathPackResources {
    /**
     * Holds the path, opens nothing.
     */
    public record PathResourcesSupplier(Path content) implements Pack.ResourcesSupplier { }
}
