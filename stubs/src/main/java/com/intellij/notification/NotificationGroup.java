package com.intellij.notification;

/** Stand-in for com.intellij.notification.NotificationGroup: only what this project calls, see stubs/README.md. */
public class NotificationGroup {
  private final String myDisplayId;
  public NotificationGroup(String displayId) { myDisplayId = displayId; }
  /**
   * The tool window id and log flag are ignored, and all three factories give the same group,
   * whatever display type the platform would use.
   */
  public static NotificationGroup toolWindowGroup(String displayId, String toolWindowId, boolean logByDefault) { return new NotificationGroup(displayId); }
  public static NotificationGroup logOnlyGroup(String displayId) { return new NotificationGroup(displayId); }
  public static NotificationGroup balloonGroup(String displayId) { return new NotificationGroup(displayId); }
  public Notification createNotification(String content, com.intellij.openapi.ui.MessageType type) { return new Notification(myDisplayId, "", content, type == com.intellij.openapi.ui.MessageType.ERROR ? NotificationType.ERROR : type == com.intellij.openapi.ui.MessageType.WARNING ? NotificationType.WARNING : NotificationType.INFORMATION); }
  public Notification createNotification(String title, String content, NotificationType type, NotificationListener listener) { return new Notification(myDisplayId, title, content, type, listener); }
}
