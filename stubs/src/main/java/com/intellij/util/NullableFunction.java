package com.intellij.util;

/** Stand-in for com.intellij.util.NullableFunction: only what this project calls, see stubs/README.md. */
public interface NullableFunction<Param, Result> extends Function<Param, Result> {
}
