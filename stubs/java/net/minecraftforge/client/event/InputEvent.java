package net.minecraftforge.client.event;

/**
 * Stand-in for Forge's InputEvent.
 */
public class InputEvent {
    /** Posted on the Forge bus for a wheel event while no screen is open. */
    public static class MouseScrollingEvent extends InputEvent {
        private final double scrollDelta;

        public MouseScrollingEvent(double scrollDelta) {
            this.scrollDelta = scrollDelta;
        }

        public double getScrollDelta() {
            return scrollDelta;
        }
    }
}
