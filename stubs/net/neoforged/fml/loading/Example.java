package net.neoforged.fml.loading;

import java.nio.file.*;
import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;
import io.github.syritec.bendylib.MutableCuboid;
import io.github.syritec.bendylib.impl.TessellatedCuboid;
import io.github.syritec.bendylib.neoforge.ForgeModInterface;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/** Stand-in for the host (loader and game): starts the mod, uses its config screen, draws a limb. */
public class Example {
    public static void main(String[] args) throws Exception {
        MixinServiceStandIn.apply("bendylib.mixins.json");
        Path dir = Path.of(args.length > 0 ? args[0] : "run");
        Screen screen = openConfigScreen(dir, new Minecraft(), new Screen(Component.literal("Mods")) {});
        screen.render(new GuiGraphics(), 0, 0, 0);
        if (args.length > 1) {
            press(screen, args[1]);
            screen.render(new GuiGraphics(), 0, 0, 0);
        }
        press(screen, "Done");
        System.out.println(Files.readString(dir.resolve("config/bendylib.json")));

        MutableCuboid limb = limb();
        limb.registerMutator("bend", data -> new TessellatedCuboid(data, Direction.UP));
        limb.getAndActivateMutator("bend");
        System.out.println("Bendable limb: " + compile(limb).size() + " vertices");
        limb.getAndActivateMutator(null);
        System.out.println("Vanilla limb: " + compile(limb).size() + " vertices");
    }

    /** Starts the mod as the loader does and opens its config screen over the parent. */
    public static Screen openConfigScreen(Path gameDir, Minecraft minecraft, Screen parent) {
        FMLPaths.loadAbsolutePaths(gameDir);
        new ForgeModInterface();
        ModContainer mod = ModLoadingContext.get().getActiveContainer();
        minecraft.setScreen(parent);
        minecraft.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, parent));
        return minecraft.screen;
    }

    public static void press(Screen screen, String label) {
        screen.children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst()
                .ifPresent(w -> ((Button) w).onPress());
    }

    public static MutableCuboid limb() {
        return (MutableCuboid) new ModelPart.Cube(0, 16, -2, 0, -2, 4, 12, 4, 0, 0, 0, false, 64, 64, Set.of());
    }

    /** Each vertex the cube draws: its position, then its normal. */
    public static List<float[]> compile(MutableCuboid cube) {
        List<float[]> out = new ArrayList<>();
        ((ModelPart.Cube) cube).compile(new PoseStack().last(),
                (x, y, z, color, u, v, overlay, light, nx, ny, nz) -> out.add(new float[]{x, y, z, nx, ny, nz}), 0, 0, -1);
        return out;
    }
}
