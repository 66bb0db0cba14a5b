/*
 * Declares an empty public class with no fields or methods.
 */
package com.intellij.chromeConnector.extension;

public class DebugContextImpl {
}
