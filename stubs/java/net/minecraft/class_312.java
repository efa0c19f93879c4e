package net.minecraft;

/**
 * Stand-in for Minecraft's Mouse (intermediary class_312): turns the player by the cursor's
 * movement and hands the wheel to the hotbar.
 */
public class class_312 {
    private final class_310 field_1779;
    private boolean cursorLocked = true;
    private double cursorDeltaX;
    private double cursorDeltaY;

    public class_312(class_310 client) {
        this.field_1779 = client;
    }

    public boolean method_1613() {
        return cursorLocked;
    }

    void setCursorLocked(boolean locked) {
        cursorLocked = locked;
    }

    void onCursorMoved(double dx, double dy) {
        cursorDeltaX += dx;
        cursorDeltaY += dy;
    }

    /** updateMouse: turns the player by the cursor delta times f*f*f*8, f from the sensitivity. */
    public void method_1606() {
        double f = field_1779.field_1690.method_42495().method_41753() * 0.6 + 0.2;
        double g = f * f * f * 8.0;
        if (cursorLocked) {
            field_1779.field_1724.method_5872(cursorDeltaX * g, cursorDeltaY * g);
        }
        cursorDeltaX = 0.0;
        cursorDeltaY = 0.0;
    }

    /** onMouseScroll: an open screen takes the wheel, otherwise the hotbar moves. */
    public void method_1598(long window, double horizontal, double vertical) {
        if (field_1779.field_1755 == null && vertical != 0.0) {
            field_1779.field_1724.scrollInHotbar(vertical);
        }
    }
}
