package net.minecraft;

/**
 * Stand-in for Minecraft's InputUtil (intermediary class_3675): key types, keys and the keyboard's
 * state.
 */
public final class class_3675 {
    private class_3675() {
    }

    /** isKeyPressed: whether the key is down in that window. */
    public static boolean method_15987(long window, int code) {
        class_1041 current = class_310.method_1551().method_22683();
        return current.method_4490() == window && current.isKeyDown(code);
    }

    /** Stand-in for InputUtil.Key. */
    public static final class class_306 {
        private final int code;

        public class_306(int code) {
            this.code = code;
        }

        public int method_1444() {
            return code;
        }

        @Override
        public String toString() {
            return "key." + code;
        }
    }

    /** Stand-in for InputUtil.Type. */
    public enum class_307 {
        field_1668
    }
}
