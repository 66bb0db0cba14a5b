// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.command;

/** Stand-in for com.intellij.openapi.command.CommandEvent: only what this project calls, see stubs/README.md. */
public class CommandEvent {
}
