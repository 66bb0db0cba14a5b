package com.intellij.notification;

/** Stand-in for com.intellij.notification.NotificationType: how serious a notification is. */
public enum NotificationType {
  INFORMATION, WARNING, ERROR
}
