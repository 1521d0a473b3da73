package com.alibaba.doraemon;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the runtime framework's artifact registry: the app's start registers each artifact
 * under its name, and callers look it up.
 */
public final class Doraemon {

    private static final Map<String, Object> ARTIFACTS = new ConcurrentHashMap<>();

    private Doraemon() {
    }

    public static void registerArtifact(String name, Object artifact) {
        ARTIFACTS.put(name, artifact);
    }

    public static Object getArtifact(String name) {
        return ARTIFACTS.get(name);
    }
}
