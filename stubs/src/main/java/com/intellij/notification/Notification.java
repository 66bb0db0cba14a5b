// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.notification;

/** Stand-in for com.intellij.notification.Notification: only what this project calls, see stubs/README.md. */
public class Notification {
}
