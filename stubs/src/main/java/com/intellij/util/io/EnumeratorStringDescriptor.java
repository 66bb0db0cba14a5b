package com.intellij.util.io;

/** Stand-in for com.intellij.util.io.EnumeratorStringDescriptor: the key descriptor of string keys. */
public class EnumeratorStringDescriptor implements KeyDescriptor<String> {
}
