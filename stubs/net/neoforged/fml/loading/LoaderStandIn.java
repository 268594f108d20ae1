package net.neoforged.fml.loading;

import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;
import io.github.syritec.bendylib.MutableCuboid;
import io.github.syritec.bendylib.impl.TessellatedCuboid;
import io.github.syritec.bendylib.neoforge.ForgeModInterface;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.Direction;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

/** Stand-in of the loader: a mixin service (the real Mixin, by an agent) and the start. */
public class LoaderStandIn extends MixinServiceAbstract
        implements IClassBytecodeProvider, IGlobalPropertyService, ClassFileTransformer {
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IConsumer<Phase> phases;
    private static IMixinTransformer transformer;

    public static void apply(String config) {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration(config);
        phases.accept(Phase.DEFAULT);
        ByteBuddyAgent.install().addTransformer(new LoaderStandIn());
    }

    public byte[] transform(ClassLoader loader, String name, Class<?> c, ProtectionDomain domain, byte[] bytes) {
        // Returning null tells the JVM to keep the loaded bytes, so java/ and Mixin's own classes
        // never reach the mixin transformer.
        if (name == null || name.startsWith("java/") || name.startsWith("org/spongepowered/")) return null;
        return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
    }

    public void wire(Phase phase, IConsumer<Phase> consumer) { super.wire(phase, consumer); phases = consumer; }
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
        super.offer(internal);
    }
    public String getName() { return "StandIn"; }
    public boolean isValid() { return true; }
    /**
     * This gives null, as do the transformer provider, class tracker and audit trail below, where
     * Mixin's own services supply objects.
     */
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
    /**
     * Both overloads ignore the transform flag, and ClassReader reads the class's untransformed
     * bytes from the system class path.
     */
    public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(name).accept(node, flags);
        return node;
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
    public String getPropertyString(IPropertyKey key, String fallback) { return Objects.toString(PROPERTIES.get(key), fallback); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

    record Key(String name) implements IPropertyKey {}

    public static void main(String[] args) throws Exception {
        apply("bendylib.mixins.json");
        Path dir = Path.of(args.length > 0 ? args[0] : "run");
        Screen screen = openConfigScreen(dir, new Minecraft(), null);
        for (String label : new String[]{args.length > 1 ? args[1] : "", "Done"}) {
            screen.render(new GuiGraphics(), 0, 0, 0);
            press(screen, label);
        }
        System.out.println(Files.readString(dir.resolve("config/bendylib.json")));
        MutableCuboid limb = limb();
        limb.registerMutator("bend", data -> new TessellatedCuboid(data, Direction.UP));
        for (String mutator : new String[]{"bend", null}) {
            limb.getAndActivateMutator(mutator);
            System.out.println("Limb, mutator " + mutator + ": " + compile(limb).size() + " vertices");
        }
    }

    public static Screen openConfigScreen(Path gameDir, Minecraft minecraft, Screen parent) {
        FMLPaths.loadAbsolutePaths(gameDir);
        new ForgeModInterface();
        ModContainer mod = ModLoadingContext.get().getActiveContainer();
        minecraft.setScreen(parent);
        minecraft.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, parent));
        return minecraft.screen;
    }

    public static void press(Screen screen, String label) {
        screen.children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().ifPresent(w -> w.onClick(w.x + w.width / 2, 0));
    }

    public static MutableCuboid limb() {
        return (MutableCuboid) new ModelPart.Cube(0, 16, -2, 0, -2, 4, 12, 4, 0, 0, 0, false, 64, 64, Set.of());
    }

    public static List<float[]> compile(MutableCuboid cube) {
        List<float[]> out = new ArrayList<>();
        ((ModelPart.Cube) cube).compile(new PoseStack().last(),
                (x, y, z, color, u, v, overlay, light, nx, ny, nz) -> out.add(new float[]{x, y, z, nx, ny, nz}), 0, 0, -1);
        return out;
    }
}
