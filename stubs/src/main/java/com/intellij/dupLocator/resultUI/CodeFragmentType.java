package com.intellij.dupLocator.resultUI;

/** Stand-in for com.intellij.dupLocator.resultUI.CodeFragmentType: how the results view groups a fragment. */
public class CodeFragmentType {
}
