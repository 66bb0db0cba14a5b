/*
 * Supplies a single shared provider that maps each kind of JavaScript symbol (class, instance
 * method, instance field, local and global variable) to a fixed color key from JSHighlighter, so
 * each getter returns the same constant on every call.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public class DefaultJSTextAttributeKeysProvider extends JSTextAttributeKeysProvider{
  /**
   * Created eagerly when the class loads; the private constructor keeps this the only instance.
   */
  private static DefaultJSTextAttributeKeysProvider ourInstance = new DefaultJSTextAttributeKeysProvider();

  public static DefaultJSTextAttributeKeysProvider getInstance() {
    return ourInstance;
  }

  private DefaultJSTextAttributeKeysProvider() {
  }

  public TextAttributesKey getTextAttributesKeyForClass() {
    return JSHighlighter.JS_CLASS;
  }

  public TextAttributesKey getTextAttributesKeyForInstanceMethod() {
    return JSHighlighter.JS_INSTANCE_MEMBER_FUNCTION;
  }

  public TextAttributesKey getTextAttributesKeyForInstanceField() {
    return JSHighlighter.JS_INSTANCE_MEMBER_VARIABLE;
  }

  public TextAttributesKey getAttributesKeyForLocalVariable() {
    return JSHighlighter.JS_LOCAL_VARIABLE;
  }

  public TextAttributesKey getAttributesKeyForGlobalVariable() {
    return JSHighlighter.JS_GLOBAL_VARIABLE;
  }
}
