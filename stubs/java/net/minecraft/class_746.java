package net.minecraft;

/**
 * Stand-in for Minecraft's client player (ClientPlayerEntity, intermediary class_746): it keeps
 * what reached its last turn call and its selected hotbar slot.
 */
public class class_746 {
    double[] turned = new double[2];
    int selectedSlot;

    /** Turns the player's look by the given deltas. */
    public void method_5872(double dx, double dy) {
        turned[0] += dx;
        turned[1] += dy;
    }

    /** A wheel notch up selects the previous slot, one down the next, wrapping round. */
    void scrollInHotbar(double amount) {
        selectedSlot = Math.floorMod(selectedSlot - (int) Math.signum(amount), 9);
    }
}
