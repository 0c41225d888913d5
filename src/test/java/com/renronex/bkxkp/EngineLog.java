package com.renronex.bkxkp;

import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Reads the lines that the native engine stand-in writes to the file ENGINE_LOG names. */
final class EngineLog {
    private static final Path LOG = Paths.get(System.getenv("ENGINE_LOG"));

    static void clear() throws Exception {
        Files.write(LOG, new byte[0]);
        ShadowLog.clear();
        ShadowMobclickAgent.events.clear();
    }

    static String text() throws Exception {
        return Files.exists(LOG) ? new String(Files.readAllBytes(LOG), StandardCharsets.UTF_8) : "";
    }

    /** Whether the engine got call on its GL thread. */
    static boolean gotOnGlThread(String call) throws Exception {
        return text().matches("(?s)(.*\n)?\\[GLThread \\d+\\] \\Q" + call + "\\E\n.*");
    }

    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper on, 10 ms at a time, until done, for up to 5 s. */
    static void await(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            if (done.call()) {
                return;
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        fail("waited in vain for " + what + "; the engine got:\n" + text());
    }

    static void awaitGlCall(String call) throws Exception {
        await(call + " on the GL thread", () -> gotOnGlThread(call));
    }
}
