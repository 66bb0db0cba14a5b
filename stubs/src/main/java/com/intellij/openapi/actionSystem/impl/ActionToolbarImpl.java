package com.intellij.openapi.actionSystem.impl;

/** Stand-in for com.intellij.openapi.actionSystem.impl.ActionToolbarImpl: the host's toolbars. */
public class ActionToolbarImpl {
  /** Brings every toolbar's buttons up to date: the stand-in shows no toolbars. */
  public static void updateAllToolbarsImmediately() {
  }
}
