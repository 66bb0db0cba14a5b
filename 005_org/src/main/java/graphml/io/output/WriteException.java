/*
 * An unchecked wrapper, so I/O failures reach callers without throws clauses. XmlStreamOutput
 * throws it with the original exception as its cause.
 */
package graphml.io.output;

/** A failure while writing GraphML. */
public class WriteException extends RuntimeException {
  public WriteException(String message, Throwable cause) { super(message, cause); }
}
