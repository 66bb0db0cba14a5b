package com.intellij.util.messages;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for com.intellij.util.messages.MessageBus: a publisher of a topic calls every handler subscribed to it, at once. */
public class MessageBus {
  private final Map<Topic<?>, List<Object>> myHandlers = new ConcurrentHashMap<Topic<?>, List<Object>>();

  public MessageBusConnection connect() { return new MessageBusConnection(this); }

  /**
   * parentDisposable is ignored, so the connection never disconnects on its own; in the host it
   * disconnects when that disposable is disposed.
   */
  public MessageBusConnection connect(Object parentDisposable) { return connect(); }

  <L> void subscribe(Topic<L> topic, L handler) {
    myHandlers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<Object>()).add(handler);
  }

  void unsubscribe(Object handler) {
    for (List<Object> handlers : myHandlers.values()) handlers.remove(handler);
  }

  /** A listener whose calls go to each subscribed handler in turn. */
  public <L> L syncPublisher(final Topic<L> topic) {
    Class<L> type = topic.getListenerClass();
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      List<Object> handlers = myHandlers.get(topic);
      if (handlers != null) {
        for (Object handler : handlers) {
          try {
            method.invoke(handler, args);
          }
          catch (InvocationTargetException e) {
            throw e.getCause();
          }
        }
      }
      return null;
    }));
  }
}
