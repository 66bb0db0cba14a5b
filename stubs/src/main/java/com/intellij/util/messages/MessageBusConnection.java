// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.messages;

/** Stand-in for com.intellij.util.messages.MessageBusConnection: only what this project calls, see stubs/README.md. */
public class MessageBusConnection {
}
