package com.intellij.openapi.graph.base;

/** Stand-in for com.intellij.openapi.graph.base.Node: only what this project calls, see stubs/README.md. */
public class Node {
}
