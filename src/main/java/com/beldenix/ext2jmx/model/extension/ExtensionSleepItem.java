package com.beldenix.ext2jmx.model.extension;

/**
 * A pause between requests.
 */
public class ExtensionSleepItem {

    /**
     * The pause in milliseconds.
     */
    private Long time;

    /**
     * Boxed, so a sleep without "time" in the export stays null.
     */
    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
