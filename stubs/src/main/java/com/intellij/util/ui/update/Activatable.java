// Stand-in for the host's com.intellij.util.ui.update.Activatable: told when a component is shown and hidden.
package com.intellij.util.ui.update;

public interface Activatable {
  void showNotify();
  void hideNotify();
}
