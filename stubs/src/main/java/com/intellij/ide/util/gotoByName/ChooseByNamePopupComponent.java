package com.intellij.ide.util.gotoByName;

/** Stand-in for com.intellij.ide.util.gotoByName.ChooseByNamePopupComponent: only what this project calls, see stubs/README.md. */
public class ChooseByNamePopupComponent {
  /** Told what the user chose in a chooser popup, and when it closes. */
  public abstract static class Callback {
    public abstract void elementChosen(Object element);
    public void onClose() { }
  }
}
