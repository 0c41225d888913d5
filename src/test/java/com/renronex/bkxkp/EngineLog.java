package com.renronex.bkxkp;

import static org.junit.Assert.fail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.robolectric.shadows.ShadowLooper;

/** Reads the lines that the native engine stand-in writes to the file ENGINE_LOG names. */
final class EngineLog {
    private static final Path LOG = Paths.get(System.getenv("ENGINE_LOG"));

    static void clear() throws IOException {
        Files.write(LOG, new byte[0]);
    }

    static String text() throws IOException {
        return Files.exists(LOG) ? new String(Files.readAllBytes(LOG), StandardCharsets.UTF_8) : "";
    }

    /** Runs the main looper until the engine has printed line on its GL thread, for up to 5 s. */
    static void await(String line) throws Exception {
        for (int i = 0; i < 500; i++) {
            if (text().matches("(?s).*\\[GLThread \\d+\\] " + java.util.regex.Pattern.quote(line) + "\n.*")) {
                return;
            }
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        fail("the engine did not get " + line + " on the GL thread; it got:\n" + text());
    }
}
