package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.util.Disposer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for com.intellij.openapi.actionSystem.ex.ActionManagerEx: the action manager, with action listeners. */
public class ActionManagerEx {
  private static final ActionManagerEx ourInstance = new ActionManagerEx();
  /**
   * Listeners are kept but never told of any action here, unlike the platform.
   */
  private final List<AnActionListener> myListeners = new CopyOnWriteArrayList<AnActionListener>();

  /**
   * Not an ActionManager here; its actions come from ActionManager.getInstance().
   */
  public static ActionManagerEx getInstanceEx() {
    return ourInstance;
  }

  /** The key stroke the text names, e.g. "alt shift N". */
  public static javax.swing.KeyStroke getKeyStroke(String text) { return javax.swing.KeyStroke.getKeyStroke(text); }

  public AnAction getAction(String actionId) {
    return ActionManager.getInstance().getAction(actionId);
  }

  public void addAnActionListener(AnActionListener listener) {
    myListeners.add(listener);
  }

  /** Adds the listener until parentDisposable is disposed. */
  public void addAnActionListener(final AnActionListener listener, Disposable parentDisposable) {
    myListeners.add(listener);
    Disposer.register(parentDisposable, new Disposable() {
      public void dispose() {
        myListeners.remove(listener);
      }
    });
  }

}
