/*
 * Extends the platform user-data holder so that each change to a stored value notifies the
 * listeners registered for that key. Listeners are grouped into one EventDispatcher per key,
 * created on first registration, and clearing all data notifies every group at once.
 */
package com.jetbrains.plugins.webDeployment.ui.config;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.util.EventDispatcher;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SharedDataHolder extends UserDataHolderBase {

  /**
   * Dispatchers are kept per key; a key with no listeners has no entry, so its changes notify
   * nobody.
   */
  private final Map<Key, EventDispatcher<ChangeListener>> myEventDispatchers = 
    new HashMap<Key, EventDispatcher<ChangeListener>>();

  @Override
  public <T> void putUserData(@NotNull Key<T> key, T value) {
    super.putUserData(key, value);
    fireChanged(key);
  }

  @Override
  public <T> void putCopyableUserData(Key<T> key, T value) {
    super.putCopyableUserData(key, value);
    fireChanged(key);
  }

  @NotNull
  @Override
  public <T> T putUserDataIfAbsent(@NotNull Key<T> key, @NotNull T value) {
    // Listeners are notified even when a value was already present and nothing was stored.
    T result = super.putUserDataIfAbsent(key, value);
    fireChanged(key);
    return result;
  }

  @Override
  protected void clearUserData() {
    super.clearUserData();
    fireChanged(null);
  }

  @Override
  public <T> boolean replace(@NotNull Key<T> key, @Nullable T oldValue, @Nullable T newValue) {
    // As with putUserDataIfAbsent, notification happens whether or not the replacement succeeded.
    boolean result = super.replace(key, oldValue, newValue);
    fireChanged(key);
    return result;
  }

  private void fireChanged(Key key) {
    // A null key, sent only by clearUserData, means all keys changed, so every dispatcher receives
    // one shared event.
    if (key != null) {
      EventDispatcher<ChangeListener> dispatcher = myEventDispatchers.get(key);
      if (dispatcher != null) {
        dispatcher.getMulticaster().stateChanged(new ChangeEvent(this));
      }
    }
    else {
      ChangeEvent event = new ChangeEvent(this);
      for (EventDispatcher<ChangeListener> dispatcher : myEventDispatchers.values()) {
        dispatcher.getMulticaster().stateChanged(event);
      }
    }
  }

  public void addListener(Key key, ChangeListener l, Disposable parentDisposable) {
    EventDispatcher<ChangeListener> dispatcher = myEventDispatchers.get(key);
    if (dispatcher == null) {
      myEventDispatchers.put(key, dispatcher = EventDispatcher.create(ChangeListener.class));
    }
    // The listener is removed when parentDisposable is disposed.
    dispatcher.addListener(l, parentDisposable);
  }
}
