package com.intellij.ide.actions;

import com.intellij.openapi.actionSystem.AnAction;

/** Stand-in for com.intellij.ide.actions.CloseTabToolbarAction: the toolbar action that closes a tool window's tab. */
public abstract class CloseTabToolbarAction extends AnAction {
}
