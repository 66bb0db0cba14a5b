package com.intellij.util.messages;

/** Stand-in for com.intellij.util.messages.Topic: a named channel whose listeners implement the listener class. */
public class Topic<L> {
  public enum BroadcastDirection { TO_CHILDREN, NONE, TO_PARENT }

  private final String myDisplayName;
  private final Class<L> myListenerClass;

  public Topic(String displayName, Class<L> listenerClass) {
    myDisplayName = displayName;
    myListenerClass = listenerClass;
  }

  public static <L> Topic<L> create(String displayName, Class<L> listenerClass) { return new Topic<L>(displayName, listenerClass); }

  public static <L> Topic<L> create(String displayName, Class<L> listenerClass, BroadcastDirection direction) {
    // direction is ignored here; the host uses it to broadcast to related buses.
    return new Topic<L>(displayName, listenerClass);
  }

  public String getDisplayName() { return myDisplayName; }

  public Class<L> getListenerClass() { return myListenerClass; }
}
