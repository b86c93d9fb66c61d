// Example host, outside the mod's jar. Arguments: a block id and its mass.
import java.nio.file.*;
import net.gardedex.copycatsweighttweaker.*;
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

public class ExampleHost {
    public static void main(String[] args) throws Exception {
        // Puts the config directory under run in the working directory; the mass file printed at
        // the end is read from there.
        FMLPaths.loadAbsolutePaths(Path.of("run"));
        // Client, so the mod registers its config screen.
        FMLEnvironment.dist = Dist.CLIENT;
        var modBus = BusBuilder.builder().build();
        var container = new ModContainer();
        new copycatsweighttweaker(modBus, container);
        // Lets the mod add its pack for server data; each pack it loads is printed by id.
        modBus.post(new AddPackFindersEvent(PackType.SERVER_DATA,
                source -> source.loadPacks(pack -> System.out.println("Pack: " + pack.getId()))));
        var minecraft = new Minecraft();
        Screen modList = new Screen(Component.literal("Mods")) { };
        minecraft.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, modList));
        var widgets = minecraft.screen.children();
        // The screen starts at index 0 and each press of the first button advances one, so an id
        // at index 2 takes two presses.
        int steps = JsonConfigManager.BLOCK_IDS.indexOf(args[0]);
        if (steps < 0) throw new IllegalArgumentException("Unknown block: " + args[0]);
        // Widgets are in the order the screen adds them: cycle button, mass box, Save, Done; Save
        // writes the mass before Done closes the screen.
        for (int i = steps; i > 0; i--) ((Button) widgets.get(0)).onPress();
        ((EditBox) widgets.get(1)).setValue(args[1]);
        ((Button) widgets.get(2)).onPress();
        ((Button) widgets.get(3)).onPress();
        System.out.println(Files.readString(FMLPaths.CONFIGDIR.get()
                .resolve("CopycatsWeightTweaker/data/copycats/physics_block_properties/" + args[0] + ".json")));
    }
}
