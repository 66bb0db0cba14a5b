/*
 * Carries a message and its cause, both passed unchanged to the superclass constructor.
 */
package a.e.b.writer;

/** A failure while writing (see graphml.io.output.WriteException). */
public class WriteException extends graphml.io.output.WriteException {
  public WriteException(String message, Throwable cause) {
    super(message, cause);
  }
}
