/*
 * Plays scripted key, tick, frame, scroll, move and bind actions through the Forge build, in a
 * fresh game per call, and checks the printed lines. Each frame line gives the FOV, the mouse
 * sensitivity, the smooth-camera flag and the HUD draws. The expected numbers follow a base FOV of
 * 70 and a sensitivity of 0.5, each divided by the zoom level.
 */
package net.quabedex.zoom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;
import standin.Launch;
import standin.Play;

/**
 * The jobs of the Forge variant, played through the stand-in game.
 */
class ForgeJobsTest {
    /**
     * JUnit gives each test a new empty folder, so config and options files from one test never
     * reach another.
     */
    @TempDir
    Path dir;

    private String play(String... actions) throws Exception {
        return Play.run("forge", dir, actions);
    }

    private void config(String general) throws Exception {
        // The [general] header is prefixed here, so callers pass only key = value lines.
        Play.config(dir, "zoomify-client.toml", "[general]\n" + general);
    }

    @Test
    void clientSetupLoadsTheConfigAndUsesTheFile() throws Exception {
        assertTrue(play().contains("Starting Zoomify v1.0.0"));
        String written = Files.readString(dir.resolve("config/zoomify-client.toml"));
        // A first start must write six key = value entries; only lines of that shape are counted,
        // and the file text is the failure message.
        assertEquals(6, written.lines().filter(line -> line.matches("\\s*\\w+ = .*")).count(), written);

        config("defaultZoomLevel = 4.0\nsmoothZoom = false\n");
        // Level 4 without smoothing: the first zoomed frame is 70 / 4 = 17.50.
        assertTrue(play("press C", "tick", "frame").contains("fov=17.50"));
    }

    @Test
    void outOfRangeValueTakesItsDefault() throws Exception {
        config("defaultZoomLevel = 400.0\n");
        // 400 is rejected, and the default level leaves the FOV at 70, just as the shipped file
        // does.
        assertTrue(play("press C", "tick", "frame").contains("fov=70.00"));
    }

    @Test
    void secondClientSetupThrows() throws Exception {
        // Starting the game has already run client setup once, so the post below is the second.
        Game game = Launch.start("forge", dir);
        // Forge types are resolved through the game's class loader, so the event and the bus enum
        // are the ones that game's ModLoader works with.
        ClassLoader loader = game.getClass().getClassLoader();
        Class<?> bus = loader.loadClass("net.minecraftforge.fml.common.Mod$EventBusSubscriber$Bus");
        Object event = loader.loadClass("net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent").getConstructor().newInstance();
        // post is called reflectively with the second Bus constant; reflection wraps whatever post
        // throws in InvocationTargetException.
        InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> loader.loadClass("net.minecraftforge.fml.ModLoader")
            .getMethod("post", bus, Object.class).invoke(null, bus.getEnumConstants()[1], event));
        // The wrapper's cause is what post threw, and that exception's own cause carries the
        // handler's message.
        assertEquals("ZoomifyInitializer.onClientSetup() ran twice!", e.getCause().getCause().getMessage());
    }

    @Test
    void zoomKeyIsRegisteredAndFollowsItsBinding() throws Exception {
        config("defaultZoomLevel = 4.0\n");
        // After rebinding to V, holding C gives two unzoomed frames; pressing V then zooms the
        // first frame to 34.15.
        String out = play("bind V", "press C", "tick", "frame", "release C", "frame", "press V", "tick", "frame");
        assertTrue(out.contains("fov=70.00 sensitivity=0.5000 smoothCamera=false hud=none\n"
            + "fov=70.00 sensitivity=0.5000 smoothCamera=false hud=none\nfov=34.15"), out);
    }

    @Test
    void holdingTheKeyEasesTowardTheDefaultLevelAndBack() throws Exception {
        config("defaultZoomLevel = 4.0\n");
        String out = play("press C", "tick", "frame", "frame", "release C", "tick", "frame", "frame", "frame", "frame",
            "frame", "frame", "frame", "frame");
        // Each zoom-in frame closes 35% of the gap to 4. First 1 + 0.35·3 = 2.05 gives 70/2.05 =
        // 34.15 and 0.5/2.05 = 0.2439. Then 2.05 + 0.35·1.95 = 2.73 gives 25.62 and 0.1830.
        assertTrue(out.contains("fov=34.15 sensitivity=0.2439 smoothCamera=false hud=2x@405,220;2x@405,220\nfov=25.62"), out);
        // The label is drawn 10 pixels from the right of the 427-wide scaled screen, at 6 pixels
        // per character. "2x" gives 427 − 12 − 10 = 405, "2.7x" gives 393, and y is 240 − 20 =
        // 220.
        assertTrue(out.contains("fov=25.62 sensitivity=0.1830 smoothCamera=false hud=2.7x@393,220;2.7x@393,220\nfov=38.40"), out);
        // Eight frames after release are enough to be back at 70 and 0.5.
        assertTrue(out.endsWith("fov=70.00 sensitivity=0.5000 smoothCamera=false hud=none\n"), out);
    }

    @Test
    void withTheShippedDefaultOnlyScrollingZooms() throws Exception {
        String out = play("press C", "tick", "frame", "scroll 1", "frame");
        // With the shipped level, C alone keeps 70. One notch moves the hotbar from 0 to 8 and
        // eases toward 1.1: 1 + 0.35·0.1 = 1.035, so 70/1.035 = 67.63.
        assertTrue(out.contains("fov=70.00 sensitivity=0.5000 smoothCamera=false hud=none\nhotbar=8\nfov=67.63"), out);
    }

    @Test
    void scrollIsHeldWithinTheMinimumAndMaximumLevels() throws Exception {
        config("defaultZoomLevel = 4.0\nmaxZoomLevel = 5.0\nminZoomLevel = 3.0\nsmoothZoom = false\n");
        String out = play("scroll 1", "frame", "press C", "tick", "scroll 1", "scroll 1", "scroll 1", "frame",
            "scroll -1", "scroll -1", "scroll -1", "scroll -1", "scroll -1", "frame");
        // The scroll before C is pressed leaves the FOV at 70.
        assertTrue(out.contains("fov=70.00"), out);
        // Up: 4 → 4.4 → 4.84 → 5.32, held at 5, so 70/5 = 14.00.
        assertTrue(out.contains("fov=14.00"), out);
        // Five notches down: 5 → 4.5 → 4.05 → 3.65 → 3.28 → 2.95, held at 3, so 70/3 = 23.33.
        assertTrue(out.contains("fov=23.33"), out);
    }

    @Test
    void sensitivityIsDividedByTheZoomWhileZoomed() throws Exception {
        config("defaultZoomLevel = 4.0\n");
        String out = play("press C", "tick", "frame", "move 10 0", "release C", "frame 0", "frame 0", "frame 0",
            "frame 0", "frame 0", "frame 0", "frame 0", "frame 0", "move 10 0");
        // At 0.2439, f = 0.2439·0.6 + 0.2 = 0.3463 and f³·8 = 0.3324, so a move of 10 turns
        // 3.3236.
        assertTrue(out.contains("sensitivity=0.2439 smoothCamera=false hud=2x@405,220;2x@405,220\nturned=3.3236,0.0000"), out);
        // At 0.5, f = 0.5 and f³·8 = 1, so the same move turns exactly 10.
        assertTrue(out.endsWith("fov=70.00 sensitivity=0.5000 smoothCamera=false hud=none\nturned=10.0000,0.0000\n"), out);
    }

    @Test
    void bothHudLayersDrawTheZoomOnlyWhileZoomed() throws Exception {
        config("defaultZoomLevel = 10.0\nsmoothZoom = false\n");
        String out = play("frame", "press C", "tick", "frame");
        // Level 10 unsmoothed gives 70/10 = 7.00 and 0.5/10 = 0.05. "10x" is 18 pixels wide, so it
        // lands at 427 − 18 − 10 = 399. The frame before C draws nothing.
        assertTrue(out.contains("hud=none\nfov=7.00 sensitivity=0.0500 smoothCamera=false hud=10x@399,220;10x@399,220"), out);
    }

    @Test
    void debugLoggingPrintsTheTransitionAndLevelChanges() throws Exception {
        config("defaultZoomLevel = 4.0\ndebugLogging = true\n");
        String out = play("press C", "tick", "scroll 1");
        // One notch from 4 logs 4.4 right after the transition start.
        assertTrue(out.contains("[Zoomify] Starting zoom transition to: 4.0\n[Zoomify] Zoom level changed to: 4.4"), out);
    }
}
