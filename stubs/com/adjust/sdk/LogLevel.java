// Stand-in for the Adjust Android SDK 4 (not served by the registry): the log level (the app sets
// SUPRESS, spelled so).
package com.adjust.sdk;

public enum LogLevel {
    SUPRESS
}
