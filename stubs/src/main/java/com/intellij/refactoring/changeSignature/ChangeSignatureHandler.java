package com.intellij.refactoring.changeSignature;

/** Stand-in for com.intellij.refactoring.changeSignature.ChangeSignatureHandler: only what this project calls, see stubs/README.md. */
public interface ChangeSignatureHandler {
}
