package com.intellij.util;

import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;

/** Stand-in for com.intellij.util.Processor: only what this project calls, see stubs/README.md. */
public interface Processor<T> {
  Object LookupElementBuilder = null;
  default boolean process(T p0) { return false; }
  default <R> R getName() { return null; }
  default boolean process(VirtualFile[] p0) { return false; }
  default boolean process(List<Object> p0) { return false; }
}
