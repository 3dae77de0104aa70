package net.evtara.furattributes.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs a task once after a number of server ticks. A new task under the same id replaces the old one.
 */
@Mod.EventBusSubscriber(modid = "furattributes")
public class DelayedTaskManager {

    private static final Map<UUID, DelayedTask> TASKS = new HashMap<>();

    public static void addTask(UUID id, int ticks, Runnable task) {
        TASKS.put(id, new DelayedTask(ticks, task));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Due tasks are taken out first, so a task may add new ones while it runs.
        List<Runnable> due = new ArrayList<>();
        TASKS.values().removeIf(task -> {
            if (--task.ticks > 0) return false;
            due.add(task.task);
            return true;
        });
        due.forEach(Runnable::run);
    }

    private static class DelayedTask {
        private int ticks;
        private final Runnable task;

        private DelayedTask(int ticks, Runnable task) {
            this.ticks = ticks;
            this.task = task;
        }
    }
}
