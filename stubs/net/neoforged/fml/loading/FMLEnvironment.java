// Stand-in.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Settable here; NeoForge's is final.
     */
    public static Dist dist;
}
