package net.minecraftforge.event;

/**
 * Stand-in for Forge's TickEvent.
 */
public class TickEvent {
    /** Posted on the Forge bus at each client tick. */
    public static class ClientTickEvent extends TickEvent {
    }
}
