package com.alibaba.doraemon.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for the runtime framework's memory reader: the system's MemTotal, MemFree, Buffers and
 * Cached from /proc/meminfo, in kB (0 where unreadable).
 */
public final class MemoryUtil {

    private static final String[] KEYS = {"MemTotal:", "MemFree:", "Buffers:", "Cached:"};

    private MemoryUtil() {
    }

    public static long[] getMemInfo() {
        long[] info = new long[KEYS.length];
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                for (int i = 0; i < KEYS.length; i++) {
                    if (parts.length > 1 && parts[0].equals(KEYS[i])) {
                        info[i] = Long.parseLong(parts[1]);
                    }
                }
            }
        } catch (IOException | NumberFormatException ignored) {
        }
        return info;
    }
}
