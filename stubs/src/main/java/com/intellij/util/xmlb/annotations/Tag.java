// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.xmlb.annotations;

import com.intellij.lang.annotation.Annotation;

/** Stand-in for com.intellij.util.xmlb.annotations.Tag: only what this project calls, see stubs/README.md. */
public class Tag extends Annotation {
}
