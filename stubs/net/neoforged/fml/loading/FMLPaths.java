// Stand-in.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private Path absolutePath;

    /**
     * Creates no directory, unlike NeoForge.
     */
    public static void loadAbsolutePaths(Path rootPath) { CONFIGDIR.absolutePath = rootPath.resolve("config").toAbsolutePath(); }
    public Path get() { return absolutePath; }
}
