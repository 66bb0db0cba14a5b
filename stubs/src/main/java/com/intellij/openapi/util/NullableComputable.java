package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.NullableComputable: only what this project calls, see stubs/README.md. */
public interface NullableComputable<T> extends Computable<T> {
}
