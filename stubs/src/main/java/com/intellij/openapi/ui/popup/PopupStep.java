package com.intellij.openapi.ui.popup;

/** Stand-in for com.intellij.openapi.ui.popup.PopupStep: one step of a popup, which gives the next step when a value is chosen. */
public interface PopupStep<T> {
  /** The step returned when the choice ends the popup. */
  PopupStep FINAL_CHOICE = null;

  String getTitle();

  PopupStep onChosen(T selectedValue, boolean finalChoice);

  boolean hasSubstep(T selectedValue);

  void canceled();

  boolean isSpeedSearchEnabled();

  int getDefaultOptionIndex();
}
