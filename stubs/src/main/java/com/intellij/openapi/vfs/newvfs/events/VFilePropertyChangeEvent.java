// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs.newvfs.events;

/** Stand-in for com.intellij.openapi.vfs.newvfs.events.VFilePropertyChangeEvent: only what this project calls, see stubs/README.md. */
public class VFilePropertyChangeEvent {
}
