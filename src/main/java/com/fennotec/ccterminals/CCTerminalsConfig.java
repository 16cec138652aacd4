/*
 * Keeps the configured terminal width and height in static fields, read from a commented config
 * file that a file watcher reloads when it changes. load picks the file, registers the watch and
 * reads it. reload corrects missing or out-of-range values against the spec and then copies them
 * into the fields. unload stops watching and restores the defaults. All three use the shared
 * config field and are synchronized, so a reload started by the watcher cannot interleave with
 * load or unload.
 */
package com.fennotec.ccterminals;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.file.FileWatcher;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simplified CC:T terminal size config.
 */
public final class CCTerminalsConfig {
    private static final Logger LOG = LoggerFactory.getLogger(CCTerminalsConfig.class);
    private static final ConfigSpec SPEC = new ConfigSpec();

    static {
        // Both keys accept 1 to 255, and SPEC.correct in reload enforces these definitions.
        SPEC.defineInRange("term_sizes.terminal.width", CCTerminals.DEFAULT_TERMINAL_WIDTH, 1, 255);
        SPEC.defineInRange("term_sizes.terminal.height", CCTerminals.DEFAULT_TERMINAL_HEIGHT, 1, 255);
    }

    /**
     * These start at the defaults, so callers get 51 by 19 before load runs and again after
     * unload.
     */
    private static int terminalWidth = CCTerminals.DEFAULT_TERMINAL_WIDTH;
    private static int terminalHeight = CCTerminals.DEFAULT_TERMINAL_HEIGHT;

    private static CommentedFileConfig config;

    private CCTerminalsConfig() {}

    public static int terminalWidth() {
        return terminalWidth;
    }

    public static int terminalHeight() {
        return terminalHeight;
    }

    public static void setTerminalWidth(int value) {
        terminalWidth = value;
    }

    public static void setTerminalHeight(int value) {
        terminalHeight = value;
    }

    /**
     * With several candidate paths, the first that exists wins; if none exist, the last one is
     * used and becomes where the file is created. For example, load(a, b) with only b present
     * reads b.
     */
    public static synchronized void load(Path... configFiles) {
        if (configFiles.length == 0) return;

        // Releases any previously loaded file and its watch before another is opened.
        unload();

        var configPath = Arrays.stream(configFiles).filter(Files::exists).findFirst().orElseGet(() -> configFiles[configFiles.length - 1]);

        // READ_NOTHING leaves a missing file as an empty config instead of failing, and REPLACE
        // rewrites the whole file on save.
        config = CommentedFileConfig.builder(configPath).sync()
            .onFileNotFound(FileNotFoundAction.READ_NOTHING)
            .writingMode(WritingMode.REPLACE).build();

        try {
            // The parent directory is created before the watch is added; on an IOException the
            // config is still read, just not watched.
            Files.createDirectories(configPath.getParent());
            FileWatcher.defaultInstance().addWatch(config.getNioPath(), CCTerminalsConfig::reload);
        } catch (IOException e) {
            LOG.error("Failed to watch config at {}.", configPath, e);
        }

        // Writes the file back only when reload corrected something; for example, a fresh empty
        // file gets both default values and is saved.
        if (reload()) config.save();
    }

    public static synchronized void unload() {
        if (config == null) return;
        config.close();
        FileWatcher.defaultInstance().removeWatch(config.getNioPath());
        config = null;

        terminalWidth = CCTerminals.DEFAULT_TERMINAL_WIDTH;
        terminalHeight = CCTerminals.DEFAULT_TERMINAL_HEIGHT;
    }

    /**
     * Returns true when the spec had to change at least one value, which tells load to save.
     */
    private static synchronized boolean reload() {
        if (config == null) return false;

        LOG.info("Loading ccterminals config from {}", config.getNioPath());
        config.load();

        // An empty config means nothing was read yet, so corrections are applied silently instead
        // of each being logged as a warning.
        var didAugment = config.isEmpty();

        config.setComment("term_sizes", " Terminal size configuration.");
        config.setComment("term_sizes.terminal", " Terminal size of terminal peripherals.");
        config.setComment("term_sizes.terminal.width", " Width of terminal\n Default: " + CCTerminals.DEFAULT_TERMINAL_WIDTH + "\n Range: 1 ~ 255");
        config.setComment("term_sizes.terminal.height", " Height of terminal\n Default: " + CCTerminals.DEFAULT_TERMINAL_HEIGHT + "\n Range: 1 ~ 255");

        var changed = didAugment
            ? SPEC.correct(config)
            : SPEC.correct(config, (a, p, o, n) -> LOG.warn("Corrected config key {} from {} to {}", String.join(".", p), o, n));

        // After correction both keys are present, so the fallbacks here apply only if correction
        // did not add them.
        terminalWidth = config.getIntOrElse("term_sizes.terminal.width", CCTerminals.DEFAULT_TERMINAL_WIDTH);
        terminalHeight = config.getIntOrElse("term_sizes.terminal.height", CCTerminals.DEFAULT_TERMINAL_HEIGHT);

        return changed > 0;
    }
}
