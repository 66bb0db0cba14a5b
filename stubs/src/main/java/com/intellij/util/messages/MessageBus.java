// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.messages;

/** Stand-in for com.intellij.util.messages.MessageBus: only what this project calls, see stubs/README.md. */
public class MessageBus {
}
