/*
 * Carries only a message, passed unchanged to the superclass constructor.
 */
package a.e.b.reader;

/** A failure while reading (see graphml.io.input.ReadException). */
public class ReadException extends graphml.io.input.ReadException {
  public ReadException(String message) {
    super(message);
  }
}
