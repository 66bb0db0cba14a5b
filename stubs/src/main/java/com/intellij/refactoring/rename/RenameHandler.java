package com.intellij.refactoring.rename;

/** Stand-in for com.intellij.refactoring.rename.RenameHandler: only what this project calls, see stubs/README.md. */
public interface RenameHandler {
}
