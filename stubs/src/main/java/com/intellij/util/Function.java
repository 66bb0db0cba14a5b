package com.intellij.util;

/** Stand-in for com.intellij.util.Function: only what this project calls, see stubs/README.md. */
public interface Function<Param, Result> {
  Result fun(Param param);
}
