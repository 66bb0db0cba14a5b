/*
 * Unchecked exception that carries a message along with its causing exception.
 */
package org.jetbrains.plugins.ruby.support;

public class JRubyException extends RuntimeException {

  public JRubyException(String message, Exception e) {
    super(message, e);
  }
}
