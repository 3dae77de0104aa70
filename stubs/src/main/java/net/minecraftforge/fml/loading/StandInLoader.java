// Stand-in for Forge's loader: finds the mod by its class files, subscribes its listeners, constructs it, fires the
// registration events, and runs a server level with a player and a client with a local player.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import tfar.classicbar.EventHandler;

public class StandInLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    public final Object mod;
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(server);
    public final ServerPlayer player;
    public final LocalPlayer localPlayer;

    /** Loads the mod whose META-INF/mods.toml is on the class path, with the other mod ids given as loaded. */
    public StandInLoader(String... otherModIds) throws Exception {
        Objects.requireNonNull(Attributes.MAX_HEALTH, "the game's attributes are registered before any mod's");
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        Path root = Path.of(modsToml().toURI()).getParent().getParent();
        String modClass = null;
        List<String> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.map(Path::toString).filter(f -> f.endsWith(".class")).sorted().toList();
        }
        for (String file : classFiles) {
            ClassNode node = new ClassNode();
            try (InputStream in = Files.newInputStream(Path.of(file))) {
                new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            }
            String name = node.name.replace('/', '.');
            for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                if (annotation.desc.equals(MOD)) {
                    modClass = name;
                    // Takes the mod id from the @Mod annotation, while Forge reads mod ids from
                    // mods.toml, which here only locates the class root.
                    ModList.get().ids.add((String) value(annotation, "value", null));
                }
                // Acts as the client side. It takes a subscriber whose sides include CLIENT or are
                // left at the default, which reads as "[]", and it does not check the subscriber's
                // modid as Forge does.
                if (annotation.desc.equals(SUBSCRIBER) && enums(annotation, "value").matches("\\[]|.*CLIENT.*")) {
                    Class<?> subscriber = Class.forName(name);
                    boolean modBusSubscriber = enums(annotation, "bus").contains("MOD");
                    (modBusSubscriber ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
                    subscribers.add(subscriber);
                }
            }
        }
        ModList.get().ids.addAll(List.of(otherModIds));
        mod = Class.forName(modClass).getConstructor().newInstance();
        // Only the one @Mod class is constructed, unlike Forge, which constructs every loaded mod,
        // so for irons_spellbooks this loader registers its attributes and adds max mana to the
        // player type itself.
        if (ModList.get().isLoaded("irons_spellbooks")) AttributeRegistry.ATTRIBUTES.register(modBus);
        // Posted once here, while Forge posts RegisterEvent once per registry.
        modBus.post(new RegisterEvent());
        EntityAttributeModificationEvent attributes = new EntityAttributeModificationEvent();
        modBus.post(attributes);
        if (ModList.get().isLoaded("irons_spellbooks")) attributes.add(EntityType.PLAYER, AttributeRegistry.MAX_MANA.get());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterParticleProvidersEvent());

        player = new ServerPlayer(level);
        level.m_7967_(player);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = new ClientLevel();
        localPlayer = new LocalPlayer(minecraft.f_91073_);
        minecraft.f_91074_ = localPlayer;
        minecraft.f_91073_.m_7967_(localPlayer);
    }

    private static URL modsToml() throws IOException {
        URL toml = StandInLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IOException("No META-INF/mods.toml on the class path");
        return toml;
    }

    private static Object value(AnnotationNode annotation, String key, Object fallback) {
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(key)) return annotation.values.get(i + 1);
        }
        return fallback;
    }

    private static String enums(AnnotationNode annotation, String key) {
        Object found = value(annotation, key, List.of());
        return (found instanceof List<?> list ? list : List.of(found)).stream().map(e -> ((String[]) e)[1]).toList().toString();
    }

    /** One game tick: the server with its entities, then the client with its player and particles. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        new ArrayList<>(level.entities).forEach(Entity::m_8119_);
        level.gameTime++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        Minecraft minecraft = Minecraft.m_91087_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        new ArrayList<>(minecraft.f_91073_.entities).forEach(Entity::m_8119_);
        minecraft.f_91073_.gameTime++;
        minecraft.f_91061_.m_107388_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A key press as the game handles it: the mappings on that key count a click, then InputEvent.Key is posted. */
    public void pressKey(int key) {
        Minecraft.m_91087_().keyMappings.stream().filter(mapping -> mapping.key == key).forEach(KeyMapping::click);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key));
    }

    /** Renders the HUD overlays, the health bar's (Classic Bar's in its place when it is loaded), and returns what was drawn. */
    public GuiGraphics renderHud(float partialTick) {
        GuiGraphics graphics = new GuiGraphics();
        NamedGuiOverlay health = ModList.get().isLoaded("classicbar")
                ? new NamedGuiOverlay(new ResourceLocation("classicbar", "health"), new EventHandler())
                : new NamedGuiOverlay(VanillaGuiOverlay.PLAYER_HEALTH.id(), null);
        // Posts only Post and only for the health overlay, while Forge posts Pre and Post for
        // every overlay each frame.
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(Minecraft.m_91087_().m_91268_(), graphics, partialTick, health));
        return graphics;
    }

    public static void main(String[] args) throws Exception {
        StandInLoader loader = new StandInLoader(args);
        for (int i = 0; i < 5; i++) loader.tick();
        System.out.println("Loaded mods: " + ModList.get().ids + " (mod class " + loader.mod.getClass().getName() + ")");
        System.out.println("Event subscribers: " + loader.subscribers.stream().map(Class::getSimpleName).toList());
        System.out.println("Attributes registered:");
        for (Attribute attribute : ForgeRegistries.ATTRIBUTES.getValues()) {
            System.out.println("  " + ForgeRegistries.ATTRIBUTES.getKey(attribute) + (loader.player.m_21204_().m_22171_(attribute)
                    ? " = " + loader.player.m_21133_(attribute) + " on the player" : " (not on the player)"));
        }
        System.out.println("Particle types: " + ForgeRegistries.PARTICLE_TYPES.getValues().stream().map(ForgeRegistries.PARTICLE_TYPES::getKey).toList());
        System.out.println("Sounds: " + ForgeRegistries.SOUND_EVENTS.getValues().stream().map(ForgeRegistries.SOUND_EVENTS::getKey).toList());
        for (KeyMapping mapping : Minecraft.m_91087_().keyMappings) {
            System.out.println("Key mapping: " + mapping.name + " on key " + mapping.key + " in " + mapping.category);
        }
        System.out.println("Ticks run: " + loader.level.m_46467_() + ", player tick count " + loader.player.f_19797_);
    }
}
