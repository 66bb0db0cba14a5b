package com.intellij.refactoring.changeSignature;

/** Stand-in for com.intellij.refactoring.changeSignature.MethodDescriptor: only what this project calls, see stubs/README.md. */
public interface MethodDescriptor<T0, T1> {
  /** Whether a property of the method can be read and changed in the change signature dialog. */
  enum ReadWriteOption { ReadWrite, Read, None }
}
