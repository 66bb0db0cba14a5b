package com.intellij.dupLocator.resultUI;

/** Stand-in for com.intellij.dupLocator.resultUI.InvalidatedException: a result node whose code is gone. */
public class InvalidatedException extends Exception {
}
