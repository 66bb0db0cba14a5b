// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.notification;

/** Stand-in for com.intellij.notification.NotificationType: only what this project calls, see stubs/README.md. */
public class NotificationType {
}
