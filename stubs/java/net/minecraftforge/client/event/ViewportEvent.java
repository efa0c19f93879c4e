package net.minecraftforge.client.event;

/**
 * Stand-in for Forge's ViewportEvent.
 */
public class ViewportEvent {
    /** Posted on the Forge bus when the game computes the FOV of a frame; subscribers may change it. */
    public static class ComputeFov extends ViewportEvent {
        private final double partialTick;
        private double fov;

        public ComputeFov(double fov, double partialTick) {
            this.fov = fov;
            this.partialTick = partialTick;
        }

        public double getFOV() {
            return fov;
        }

        public void setFOV(double fov) {
            this.fov = fov;
        }

        public double getPartialTick() {
            return partialTick;
        }
    }
}
