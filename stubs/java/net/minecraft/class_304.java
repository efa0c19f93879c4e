package net.minecraft;

/**
 * Stand-in for Minecraft's KeyBinding (intermediary class_304): a named key option and the key
 * bound to it.
 */
public class class_304 {
    private final String translationKey;
    class_3675.class_306 field_1655;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.field_1655 = new class_3675.class_306(code);
    }

    /** updateKeysByCode; the stand-in keeps no key-to-binding table, as nothing reads one. */
    public static void method_1426() {
    }

    public String method_1431() {
        return translationKey;
    }

    public void method_1422(class_3675.class_306 boundKey) {
        this.field_1655 = boundKey;
    }
}
