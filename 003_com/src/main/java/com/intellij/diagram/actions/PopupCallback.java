/*
 * A runnable that carries a command name. Adapter pairs any Runnable with a name, and its run
 * simply forwards to that Runnable.
 */
package com.intellij.diagram.actions;

/** What to do once an element was chosen in a diagram popup. */
public interface PopupCallback extends Runnable {
  String getCommandName();

  class Adapter implements PopupCallback {
    private final Runnable myRunnable;
    private final String myName;

    public Adapter(Runnable runnable, String name) {
      myRunnable = runnable;
      myName = name;
    }

    public void run() { myRunnable.run(); }

    public String getCommandName() { return myName; }
  }
}
