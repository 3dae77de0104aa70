/*
 * Holds the animation state of one runic heart: the rune shown, the rune it fades toward, the fade
 * progress and a countdown to the next change. Its static block fills its own ten-slot array with
 * the values 1 to 10 in shuffled order, one per heart.
 */
package net.evtara.furattributes.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RunicShieldData {
    public int currentRune;
    public int nextRune;
    public float transitionProgress;
    public int timeToNextRune;

    public RunicShieldData(int initialRune) {
        this.currentRune = initialRune;
        this.nextRune = initialRune;
        this.transitionProgress = 0f;
        // The first change comes after 50 to 99 ticks.
        this.timeToNextRune = 50 + (int) (Math.random() * 50);
    }

    public static final int MAX_RUNIC_HEARTS = 10;

    public static RunicShieldData[] runicHearts = new RunicShieldData[MAX_RUNIC_HEARTS];

    static {
        List<Integer> initialValues = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            initialValues.add(i);
        }
        Collections.shuffle(initialValues);
        for (int i = 0; i < MAX_RUNIC_HEARTS; i++) {
            runicHearts[i] = new RunicShieldData(initialValues.get(i));
        }
    }


}
