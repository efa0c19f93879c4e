package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Plays actions through the launch that stubs/play uses, in a fresh game each time.
 */
public final class Play {
    private Play() {
    }

    /** Writes config/name under the game folder, as a player would before starting. */
    public static void config(Path gameDir, String name, String text) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config").resolve(name), text);
    }

    /** Starts the game and plays the actions; returns all it printed and logged, in order. */
    public static String run(String loader, Path gameDir, String... actions) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = System.out;
        PrintStream err = System.err;
        try (PrintStream all = new PrintStream(bytes, true)) {
            System.setOut(all);
            System.setErr(all);
            Game game = Launch.start(loader, gameDir);
            Launch.play(game, new BufferedReader(new StringReader(String.join("\n", actions))), all);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return bytes.toString();
    }
}
