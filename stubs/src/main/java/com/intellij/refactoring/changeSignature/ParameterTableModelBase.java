package com.intellij.refactoring.changeSignature;

import com.intellij.util.ui.ColumnInfo;

/** Stand-in for com.intellij.refactoring.changeSignature.ParameterTableModelBase: only what this project calls, see stubs/README.md. */
public class ParameterTableModelBase<T0, T1> {
  public Object myDefaultValueContext;
  public static class TypeColumn<T0, T1> extends ColumnInfo {
  }
  public static class NameColumn<T0, T1> extends ColumnInfo {
  }
  public static class ColumnInfoBase<T0, T1, T2> extends ColumnInfo {
  }
  public static class DefaultValueColumn {
  }
}
