package com.intellij.openapi.roots;

/** Stand-in for com.intellij.openapi.roots.OrderEntry: only what this project calls, see stubs/README.md. */
public class OrderEntry {
}
