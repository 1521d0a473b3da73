/*
 * Stand-in for the host framework's memory probe (outside SDK): reads /proc/meminfo.
 */
package com.alibaba.doraemon.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class MemoryUtil {
    private static final String[] KEYS = {"MemTotal:", "MemFree:", "Buffers:", "Cached:"};

    private MemoryUtil() {
    }

    /** {total, free, buffers, cached} in kB; zeros where the file gives nothing. */
    public static long[] getMemInfo() {
        long[] info = new long[KEYS.length];
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                for (int i = 0; i < KEYS.length; i++) {
                    if (fields.length > 1 && KEYS[i].equals(fields[0])) {
                        info[i] = Long.parseLong(fields[1]);
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            // leaves the rest at zero
        }
        return info;
    }
}
