package com.intellij.util.messages;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.util.messages.MessageBusConnection: the subscriptions made through it. */
public class MessageBusConnection {
  private final MessageBus myBus;
  private final List<Object> myHandlers = new ArrayList<Object>();

  MessageBusConnection(MessageBus bus) { myBus = bus; }

  public <L> void subscribe(Topic<L> topic, L handler) {
    myBus.subscribe(topic, handler);
    myHandlers.add(handler);
  }

  public void disconnect() {
    for (Object handler : myHandlers) myBus.unsubscribe(handler);
    myHandlers.clear();
  }
}
