// Stand-in for the host's com.intellij.ide.diff.DiffType: how two compared entries differ.
package com.intellij.ide.diff;

public enum DiffType {
  SOURCE, TARGET, SEPARATOR, CHANGED, EQUAL, ERROR
}
