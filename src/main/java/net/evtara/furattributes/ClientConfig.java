/*
 * Builds a client-side Forge config spec in a static initializer, where each define call adds a
 * keyed option with a comment and a default and returns a typed handle for reading its value
 * later.
 */
package net.evtara.furattributes;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig {
    public static final ForgeConfigSpec CLIENT_CONFIG_SPEC;

    public static final ForgeConfigSpec.BooleanValue DISABLE_HEARTS;

    public static final ForgeConfigSpec.BooleanValue RUNIC_NUMBER_COUNT;

    public static final ForgeConfigSpec.BooleanValue RUNIC_TEXT_NUMBER;
    public static final ForgeConfigSpec.IntValue NUMBER_X;
    public static final ForgeConfigSpec.IntValue NUMBER_Y;


    public static final ForgeConfigSpec.IntValue HEART_OFFSET_X;
    public static final ForgeConfigSpec.IntValue HEART_OFFSET_Y;
    public static final ForgeConfigSpec.DoubleValue SCALE_NUMBER;
    static {

        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Defaults to false, so runic hearts render unless the player turns them off.
        DISABLE_HEARTS = builder.comment("If true, disables render of runic hearts").define("disableHearts",false);

        RUNIC_NUMBER_COUNT = builder.comment("If true, enables render of shield numbers").define("runicNumberCount",false);
        RUNIC_TEXT_NUMBER = builder.comment("If true, enables render of shield number text").define("runicTextNumber",true);
        // The position ranges start at 0 and stop at 1920 and 1080, while the heart offsets below
        // also allow negative values, so hearts can shift either way.
        NUMBER_X = builder.comment("X coordinates for shield numbers").defineInRange("numberX",150,0,1920);
        NUMBER_Y = builder.comment("Y coordinates for shield numbers").defineInRange("numberY",35,0,1080);
        HEART_OFFSET_X = builder.comment("X coordinates for heart offset.").defineInRange("heartOffsetX",0,-1920,1920);
        HEART_OFFSET_Y = builder.comment("Y coordinates for heart offset.").defineInRange("heartOffsetY",0,-1080,1080);
        // The scale must be between 0.1 and 5, and the default of 0.8 draws the numbers slightly
        // smaller.
        SCALE_NUMBER = builder.comment("Scale for a shield numbers").defineInRange("scaleNumber",0.8,0.1,5);
        // Must run after every define, since options added after build() would not belong to the
        // finished spec.
        CLIENT_CONFIG_SPEC = builder.build();
    }
}
