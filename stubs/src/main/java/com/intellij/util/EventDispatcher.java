package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for com.intellij.util.EventDispatcher: listeners of an interface, called all at once through the multicaster. */
public class EventDispatcher<T> {
  private final List<T> myListeners = new CopyOnWriteArrayList<T>();
  private final T myMulticaster;

  private EventDispatcher(Class<T> listenerClass) {
    myMulticaster = listenerClass.cast(Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return handleObjectMethod(proxy, method, args);
      for (T listener : myListeners) {
        try {
          method.invoke(listener, args);
        }
        catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
      return null;
    }));
  }

  private static Object handleObjectMethod(Object proxy, Method method, Object[] args) {
    switch (method.getName()) {
      case "equals": return proxy == args[0];
      case "hashCode": return System.identityHashCode(proxy);
      default: return "EventDispatcher multicaster";
    }
  }

  public static <T> EventDispatcher<T> create(Class<T> listenerClass) {
    return new EventDispatcher<T>(listenerClass);
  }

  /** Calling a method of the multicaster calls it on every listener. */
  public T getMulticaster() {
    return myMulticaster;
  }

  public void addListener(T listener) {
    myListeners.add(listener);
  }

  /** Adds the listener until the parent is disposed. */
  public void addListener(final T listener, Disposable parentDisposable) {
    myListeners.add(listener);
    Disposer.register(parentDisposable, new Disposable() {
      public void dispose() {
        myListeners.remove(listener);
      }
    });
  }

  public void removeListener(T listener) {
    myListeners.remove(listener);
  }


  public List<T> getListeners() {
    return myListeners;
  }
}
