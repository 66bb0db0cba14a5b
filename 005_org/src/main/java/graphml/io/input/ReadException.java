/*
 * It is unchecked, so callers of read need not declare it; the reader throws it for structural and
 * parse failures.
 */
package graphml.io.input;

/** A failure while reading GraphML: a malformed document or a value of the wrong form. */
public class ReadException extends RuntimeException {
  public ReadException(String message) { super(message); }
  public ReadException(String message, Throwable cause) { super(message, cause); }
}
