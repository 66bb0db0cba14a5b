package com.intellij.util.containers;

/** Stand-in for com.intellij.util.containers.Convertor: only what this project calls, see stubs/README.md. */
public interface Convertor<Src, Dst> {
  Dst convert(Src o);
}
