package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Stand-in for Forge's mod loading: reads META-INF/mods.toml, finds the @Mod and
 * @Mod.EventBusSubscriber classes by reading the mod's class files, creates the @Mod class, loads
 * the configs registered by then, and posts events to the client subscribers' static
 * @SubscribeEvent methods.
 */
public final class ModLoader {
    private static final Map<Bus, List<Class<?>>> SUBSCRIBERS = new EnumMap<>(Bus.class);

    private ModLoader() {
    }

    public static void load(Path gameDir) throws Exception {
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        // Only the first [[mods]] table is read, unlike Forge, which loads each mod that the file
        // lists.
        Config mod = new TomlParser().parse(modsToml).<List<Config>>get("mods").get(0);
        String modId = mod.get("modId");
        String version = mod.get("version");
        // The version is kept as written, whereas Forge replaces ${file.jarVersion} with the jar's
        // own version.
        ModList.get().mods.put(modId, () -> version);
        new ModLoadingContext(modId, gameDir.resolve("config"));
        SUBSCRIBERS.put(Bus.FORGE, new ArrayList<>());
        SUBSCRIBERS.put(Bus.MOD, new ArrayList<>());

        List<Class<?>> modClasses = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Path.of(modsToml.toURI()).getParent().getParent())) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = annotatedClass(file);
                if (name == null) {
                    continue;
                }
                Class<?> type = Class.forName(name, true, ModLoader.class.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    SUBSCRIBERS.get(subscriber.bus()).add(type);
                }
                if (type.isAnnotationPresent(Mod.class)) {
                    modClasses.add(type);
                }
            }
        }
        for (Class<?> modClass : modClasses) {
            modClass.getConstructor().newInstance();
        }
        ModLoadingContext.get().loadConfigs();
    }

    /** The class in the file when it carries @Mod or @Mod.EventBusSubscriber, read without loading it. */
    private static String annotatedClass(Path file) throws IOException {
        ClassReader reader = new ClassReader(Files.readAllBytes(file));
        boolean[] annotated = {false};
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                annotated[0] |= descriptor.equals(Type.getDescriptor(Mod.class))
                    || descriptor.equals(Type.getDescriptor(Mod.EventBusSubscriber.class));
                return null;
            }
        }, ClassReader.SKIP_CODE);
        return annotated[0] ? reader.getClassName().replace('/', '.') : null;
    }

    /** Calls each static @SubscribeEvent method on that bus whose parameter takes the event. */
    public static void post(Bus bus, Object event) throws ReflectiveOperationException {
        for (Class<?> subscriber : SUBSCRIBERS.get(bus)) {
            // Methods run in getDeclaredMethods order, which Java leaves unspecified, with no
            // priorities, unlike Forge's event bus, which orders listeners by EventPriority.
            for (Method method : subscriber.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class)
                        && Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(null, event);
                }
            }
        }
    }
}
