package standin;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in glue, not part of any game: what the player's actions do to the stand-in game. Both
 * stand-in clients implement it; the launch reads the actions and prints what they show.
 */
public interface Game {
    void key(int code, boolean down) throws Exception;

    void tick() throws Exception;

    /** Renders a frame: the FOV, then the HUD. Returns the frame line. */
    String frame(float partialTick) throws Exception;

    /** One wheel event; returns the selected hotbar slot afterwards. */
    int scroll(double notches) throws Exception;

    /** Moves the mouse; returns what reached the player's turn call. */
    double[] move(double dx, double dy);

    void screen(boolean open);

    /** Rebinds the key option of that name as the controls screen does; false when there is none. */
    boolean bind(String name, int code);

    static String frameLine(double fov, double sensitivity, boolean smoothCamera, List<String> draws) {
        return String.format(Locale.ROOT, "fov=%.2f sensitivity=%.4f smoothCamera=%s hud=%s", fov, sensitivity,
            smoothCamera, draws.isEmpty() ? "none" : String.join(";", draws));
    }
}
