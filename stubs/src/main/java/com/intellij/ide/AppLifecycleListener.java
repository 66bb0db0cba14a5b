package com.intellij.ide;

/** Stand-in for com.intellij.ide.AppLifecycleListener: hears the steps of the application's start and end. */
public interface AppLifecycleListener {
  com.intellij.util.messages.Topic<AppLifecycleListener> TOPIC =
    com.intellij.util.messages.Topic.create("Application lifecycle notifications", AppLifecycleListener.class);

  default void appFrameCreated(String[] commandLineArgs, com.intellij.openapi.util.Ref<Boolean> willOpenProject) { }
  default void welcomeScreenDisplayed() { }
  default void appClosing() { }

  abstract class Adapter implements AppLifecycleListener {
  }
}
