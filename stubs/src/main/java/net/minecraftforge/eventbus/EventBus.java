// Stand-in for Forge's event bus: @SubscribeEvent listeners called by priority, canceled events skipped; added consumers after them.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object owner, Method method, SubscribeEvent info) { }

    private final List<Listener> listeners = new ArrayList<>();
    private final List<Consumer<Event>> consumers = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent info = method.getAnnotation(SubscribeEvent.class);
            if (info == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
            method.setAccessible(true);
            listeners.add(new Listener(statics ? null : target, method, info));
        }
        // The sort is stable, so equal priorities keep registration order.
        listeners.sort(Comparator.comparing(listener -> listener.info().priority()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        consumers.add((Consumer<Event>) listener);
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (!listener.method().getParameterTypes()[0].isInstance(event)) continue;
            if (event.isCanceled() && !listener.info().receiveCanceled()) continue;
            try {
                listener.method().invoke(listener.owner(), event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Every consumer gets every event, canceled ones too, and a ClassCastException it throws
        // is dropped, while Forge matches consumers by event type and skips canceled events for
        // them.
        for (Consumer<Event> consumer : List.copyOf(consumers)) {
            try {
                consumer.accept(event);
            } catch (ClassCastException otherEventType) {
                // The consumer takes another type of event.
            }
        }
        return event.isCanceled();
    }
}
