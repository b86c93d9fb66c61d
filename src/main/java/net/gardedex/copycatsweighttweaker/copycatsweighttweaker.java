/*
 * Mod entry point that offers the config screen and exposes the config folder as an extra server
 * data pack. The constructor registers the screen factory only on the client dist and subscribes
 * onAddPackFinders to the mod event bus. For server data, that handler prepares the folder and
 * adds it to the pack repository.
 */
package net.gardedex.copycatsweighttweaker;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.AddPackFindersEvent;

@Mod(copycatsweighttweaker.MODID)
public class copycatsweighttweaker {
    public static final String MODID = "copycatsweighttweaker";

    public copycatsweighttweaker(IEventBus modEventBus, ModContainer modContainer) {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                    (container, parent) -> AeroConfigScreen.createScreen(parent));
        }
        modEventBus.addListener(this::onAddPackFinders);
    }

    private void onAddPackFinders(AddPackFindersEvent event) {
        if (event.getPackType() == PackType.SERVER_DATA) {
            // This is the same folder as JsonConfigManager's root, resolved here on its own.
            Path configPackDir = FMLPaths.CONFIGDIR.get().resolve("CopycatsWeightTweaker");
            // Creates pack.mcmeta if it is absent, because readMetaAndCreate reads the pack
            // metadata from this folder.
            JsonConfigManager.setupDirectories();

            PackLocationInfo info = new PackLocationInfo(
                    "copycats_weight_tweaker_data",
                    Component.literal("Copycats Weight Tweaker Overrides"),
                    PackSource.BUILT_IN,
                    Optional.empty()
            );

            // The pack is required and placed at the top by default, but not fixed there, so its
            // files win over packs listed below it.
            final Pack pack = Pack.readMetaAndCreate(
                    info,
                    new PathPackResources.PathResourcesSupplier(configPackDir),
                    PackType.SERVER_DATA,
                    new PackSelectionConfig(true, Pack.Position.TOP, false)
            );

            // readMetaAndCreate can return null; in that case no repository source is added.
            if (pack != null) {
                event.addRepositorySource(packAcceptor -> packAcceptor.accept(pack));
            }
        }
    }
}
