/*
 * Plays scripted sessions through the Fabric build, whose config is an 18-entry JSON file, and
 * checks the frame lines. Each line gives 70 divided by the zoom level, the lowered mouse
 * sensitivity, the cinematic flag and the x-prefixed HUD label. Ticks drive the easing in these
 * runs; by default scrolling while zoomed leaves the hotbar alone, and opening a screen cancels
 * the zoom.
 */
package net.quabedex.zoomify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Play;

/**
 * The jobs of the Fabric variant, played through the stand-in game.
 */
class FabricJobsTest {
    @TempDir
    Path dir;

    private String play(String... actions) throws Exception {
        return Play.run("fabric", dir, actions);
    }

    private void config(String json) throws Exception {
        // Text is written verbatim, so a test can place a file that is not JSON.
        Play.config(dir, "zoomify.json", json);
    }

    @Test
    void firstStartWritesDefaultsAndLaterStartsUseTheFile() throws Exception {
        assertTrue(play().contains("Zoomify client initialized"));
        JsonObject written = JsonParser.parseString(Files.readString(dir.resolve("config/zoomify.json"))).getAsJsonObject();
        assertEquals(18, written.size());
        // A first start writes all 18 settings, and 4.0 is the level the other tests zoom to.
        assertEquals(4.0, written.get("baseZoomMultiplier").getAsDouble());

        config("{\"baseZoomMultiplier\": 2.0, \"smoothZoom\": false}");
        // 2.0 without smoothing: 70/2 = 35.00 on the first frame.
        assertTrue(play("press C", "tick", "frame").contains("fov=35.00"));
    }

    @Test
    void fileThatIsNotJsonIsWarnedAboutAndLeftAlone() throws Exception {
        config("zoom = 2");
        String out = play("press C", "tick 30", "frame");
        assertTrue(out.contains("WARN zoomify - Failed to read zoomify config, using defaults"), out);
        // Defaults still apply, and 30 ticks reach 70/4 = 17.50.
        assertTrue(out.contains("fov=17.50"), out);
        // The unreadable file is not overwritten with defaults.
        assertEquals("zoom = 2", Files.readString(dir.resolve("config/zoomify.json")));
    }

    @Test
    void outOfRangeValueIsResetByApplyDefaults() throws Exception {
        config("{\"cinematicEnableProgress\": 5.0}");
        // The 5.0 is reset, so cinematic mode is on after five ticks of zoom.
        assertTrue(play("press C", "tick 5", "frame").contains("smoothCamera=true"));
    }

    @Test
    void zoomKeyIsInTheOptionsAndFollowsItsBinding() throws Exception {
        String out = play("bind V", "press C", "tick", "frame", "release C", "press V", "tick", "frame");
        assertFalse(out.contains("bind:"), out);
        // Only frame lines are kept: frames[0] follows the press of C under the new binding, and
        // frames[1] follows the press of V.
        String[] frames = out.lines().filter(line -> line.startsWith("fov=")).toArray(String[]::new);
        assertTrue(frames[0].startsWith("fov=70.00"), frames[0]);
        assertTrue(frames[1].startsWith("fov=25.62"), frames[1]);

        // The saved binding is read at the next start.
        assertTrue(play("press V", "tick", "frame").contains("fov=25.62"));
    }

    @Test
    void holdingTheKeyEasesTowardTheBaseZoomAndBack() throws Exception {
        String out = play("press C", "tick", "frame", "tick 30", "frame", "release C", "tick 30", "frame");
        // One tick in: 70/25.62 = 2.73, so the label x2.7 (24 pixels) sits at 427 − 24 − 10 = 393.
        assertTrue(out.contains("fov=25.62 sensitivity=0.4852 smoothCamera=false hud=x2.7@393,220"), out);
        // Thirty more ticks settle at 70/4 = 17.50.
        assertTrue(out.contains("fov=17.50"), out);
        assertTrue(out.endsWith("fov=70.00 sensitivity=0.5000 smoothCamera=false hud=none\n"), out);
    }

    @Test
    void withoutSmoothZoomTheFirstFrameIsAtTheBaseZoom() throws Exception {
        config("{\"smoothZoom\": false}");
        assertTrue(play("press C", "tick", "frame").contains("fov=17.50"));
    }

    @Test
    void scrollAdjustsTheZoomInsteadOfTheHotbar() throws Exception {
        config("{\"smoothZoom\": false}");
        String out = play("scroll 1", "press C", "tick", "scroll 1", "frame", "scroll -1", "scroll -1", "frame");
        // Before zooming, a notch moves the hotbar to 8. While zoomed the hotbar stays at 8 and
        // the level goes 4·1.1 = 4.4, so 70/4.4 = 15.91.
        assertTrue(out.contains("hotbar=8\nhotbar=8\nfov=15.91"), out);
        // Two notches down: 4.4·0.9·0.9 = 3.564, so 70/3.564 = 19.64.
        assertTrue(out.contains("hotbar=8\nhotbar=8\nfov=19.64"), out);
    }

    @Test
    void scrollIsClampedAtFiftyAndMovesTheHotbarWhenAllowed() throws Exception {
        config("{\"smoothZoom\": false, \"zoomIncrement\": 1.0, \"disableHotbarScroll\": false}");
        String out = play("press C", "tick", "scroll 1", "scroll 1", "scroll 1", "scroll 1", "frame");
        // With increment 1.0 each notch doubles the level: 4 → 8 → 16 → 32 → 64, held at 50, so
        // 70/50 = 1.40. With hotbar scrolling allowed, the slot steps 8, 7, 6, 5.
        assertTrue(out.contains("hotbar=8\nhotbar=7\nhotbar=6\nhotbar=5\nfov=1.40"), out);
    }

    @Test
    void sensitivityIsLoweredWhileZoomedAndRestoredAfter() throws Exception {
        String out = play("press C", "tick 30", "frame", "move 10 0", "release C", "tick 30", "frame");
        assertTrue(out.contains("fov=17.50 sensitivity=0.4561"), out);
        // At 0.4561, f = 0.4561·0.6 + 0.2 = 0.4737 and f³·8 = 0.850, so a move of 10 turns 8.50.
        assertTrue(out.contains("turned=8.5000,0.0000"), out);
        assertTrue(out.contains("fov=70.00 sensitivity=0.5000"), out);
    }

    @Test
    void deltaScaleMakesUpWhatTheSliderCannotReach() throws Exception {
        config("{\"smoothZoom\": false, \"mouseSensitivityFactor\": 0.01, \"slowdownMin\": 0.01}");
        String out = play("press C", "tick", "move 100 -50", "frame");
        // Even a slider at 0 gives f = 0.2 and f³·8 = 0.064, which would turn 6.4 for a move of
        // 100. Scaling the delta makes up the rest, down to 1.0, a hundredth of the unzoomed 100;
        // −50 becomes −0.5 the same way.
        assertTrue(out.contains("turned=1.0000,-0.5000\nfov=17.50 sensitivity=0.0000"), out);
    }

    @Test
    void cinematicCameraFollowsTheZoomProgress() throws Exception {
        String out = play("press C", "tick 2", "frame", "tick", "frame", "release C", "tick", "frame");
        // After two ticks the label is x3.2 and the camera is not yet cinematic. The third tick,
        // at 70/20.21 = 3.46, turns cinematic mode on.
        assertTrue(out.contains("smoothCamera=false hud=x3.2@393,220\nfov=20.21 sensitivity=0.4686 smoothCamera=true"), out);
        // One tick after release the level is down to 1.5 and cinematic mode is off.
        assertTrue(out.endsWith("smoothCamera=false hud=x1.5@393,220\n"), out);
    }

    @Test
    void cinematicCameraStaysOffBelowTheMinimumZoom() throws Exception {
        config("{\"baseZoomMultiplier\": 2.0}");
        // Cinematic mode stays off for a 2.0 zoom even when fully eased.
        assertFalse(play("press C", "tick 30", "frame").contains("smoothCamera=true"));
    }

    @Test
    void hudShowsTheZoomOnlyWhenZoomedAndEnabled() throws Exception {
        config("{\"smoothZoom\": false, \"baseZoomMultiplier\": 12.0}");
        // 70/12 = 5.83, and x12 (18 pixels) is drawn at 427 − 18 − 10 = 399.
        assertTrue(play("frame", "press C", "tick", "frame").contains("hud=none\nfov=5.83 sensitivity=0.4561 smoothCamera=true hud=x12@399,220"));
        config("{\"smoothZoom\": false, \"showHudIndicator\": false}");
        assertTrue(play("press C", "tick", "frame").contains("fov=17.50 sensitivity=0.4561 smoothCamera=true hud=none"));
    }

    @Test
    void openingAScreenEndsTheZoomAndBlocksTheKey() throws Exception {
        String out = play("press C", "tick 5", "screen open", "tick", "frame", "tick 5", "frame", "scroll 1",
            "screen close", "tick", "frame");
        // The open screen holds the frame at 70 with C still down, and a notch leaves the hotbar
        // at 0. After the screen closes, one tick with C held eases back to 25.62.
        assertTrue(out.contains("fov=70.00 sensitivity=0.5000 smoothCamera=false hud=none\n"
            + "fov=70.00 sensitivity=0.5000 smoothCamera=false hud=none\nhotbar=0\nfov=25.62"), out);
    }

    @Test
    void debugLoggingLogsZoomStartAndStopOnce() throws Exception {
        config("{\"debugLogging\": true}");
        String out = play("tick 3", "press C", "tick 3", "release C", "tick 30");
        // split yields one more piece than there are matches, hence the − 1. Each message must
        // appear exactly once across three held ticks and thirty released ones.
        assertEquals(1, out.split("Zoom start").length - 1, out);
        assertEquals(1, out.split("Zoom stop").length - 1, out);
    }
}
