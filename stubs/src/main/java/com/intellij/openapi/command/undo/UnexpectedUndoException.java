package com.intellij.openapi.command.undo;

/** Stand-in for com.intellij.openapi.command.undo.UnexpectedUndoException: only what this project calls, see stubs/README.md. */
public class UnexpectedUndoException extends Exception {
}
