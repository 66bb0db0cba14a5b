package com.intellij.openapi.options;

/** Stand-in for com.intellij.openapi.options.BeanConfigurable: only what this project calls, see stubs/README.md. */
public class BeanConfigurable<T> {
  private final T myInstance;

  public BeanConfigurable() {
    this(null);
  }

  /** Options bound to the fields of the given settings bean. */
  protected BeanConfigurable(T beanInstance) {
    myInstance = beanInstance;
  }

  /**
   * Adds no check box here.
   */
  public void checkBox(String p0, String p1) { }
}
