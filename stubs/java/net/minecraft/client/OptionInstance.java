package net.minecraft.client;

/**
 * Stand-in for Minecraft's OptionInstance (Mojang names, with the SRG names of get and set):
 * holds one option's value.
 */
public class OptionInstance<T> {
    private T value;

    public OptionInstance(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    public T m_231551_() {
        return get();
    }

    public void m_231514_(T value) {
        set(value);
    }
}
