// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.application.impl;

/** Stand-in for com.intellij.openapi.application.impl.LaterInvocator: only what this project calls, see stubs/README.md. */
public class LaterInvocator {
}
