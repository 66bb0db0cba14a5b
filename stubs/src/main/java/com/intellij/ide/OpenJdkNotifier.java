package com.intellij.ide;

/** Stand-in for com.intellij.ide.OpenJdkNotifier: warns when the application runs on OpenJDK (the stand-in warns of nothing). */
public class OpenJdkNotifier {
  public static void checkJdk(com.intellij.util.messages.MessageBus bus) { }
}
