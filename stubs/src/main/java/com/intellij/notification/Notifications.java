package com.intellij.notification;

/** Stand-in for com.intellij.notification.Notifications: the stand-in writes each notification to the error stream. */
public interface Notifications {
  class Bus {
    public static void notify(Notification notification) {
      notify(notification, null);
    }

    public static void notify(Notification notification, com.intellij.openapi.project.Project project) {
      // Only prints to standard error, ignoring project; the platform shows it in the IDE.
      System.err.println("[" + notification.getType() + "] " + notification.getTitle() + ": " + notification.getContent());
    }
  }
}
