// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.presentation;

import com.intellij.lang.annotation.Annotation;

/** Stand-in for com.intellij.ide.presentation.Presentation: only what this project calls, see stubs/README.md. */
public class Presentation extends Annotation {
}
