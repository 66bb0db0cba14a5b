package com.intellij.ide.ui;

/** Stand-in for com.intellij.ide.ui.SplitterProportionsDataImpl: only what this project calls, see stubs/README.md. */
public class SplitterProportionsDataImpl extends com.intellij.openapi.ui.SplitterProportionsData {
}
