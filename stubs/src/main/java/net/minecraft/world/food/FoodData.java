// Stand-in for Minecraft's food data: food level and exhaustion (capped at 40).
package net.minecraft.world.food;

public class FoodData {
    private int f_38696_ = 20;
    private float f_38698_;

    public int m_38702_() {
        return f_38696_;
    }

    public void setFoodLevel(int foodLevel) {
        f_38696_ = foodLevel;
    }

    public float getExhaustionLevel() {
        return f_38698_;
    }

    public void m_38703_(float exhaustion) {
        f_38698_ = Math.min(f_38698_ + exhaustion, 40.0F);
    }
}
