// Stand-in for Forge's Mixin launch: a Java agent that adds the named Mixin config and hands each class loaded after it to the Mixin transformer.
package net.minecraftforge.fml.loading.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.Arrays;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinAgent implements ClassFileTransformer {
    private static final String[] SKIPPED = { "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/",
            "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/", "com/google/gson/", "net/minecraftforge/fml/loading/mixin/" };
    private final IMixinTransformer transformer;

    private MixinAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String config, Instrumentation instrumentation) {
        MixinBootstrap.init();
        if (config != null) Mixins.addConfiguration(config);
        StandInMixinService.phases.accept(MixinEnvironment.Phase.INIT);
        StandInMixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        // The side is fixed to client here, whereas under Forge Mixin takes it from the running
        // distribution.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        instrumentation.addTransformer(new MixinAgent(StandInMixinService.factory.createTransformer()));
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || className == null || Arrays.stream(SKIPPED).anyMatch(className::startsWith)) return null;
        try {
            String name = className.replace('/', '.');
            byte[] transformed = transformer.transformClassBytes(name, name, bytes);
            return transformed == null || Arrays.equals(transformed, bytes) ? null : transformed;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
