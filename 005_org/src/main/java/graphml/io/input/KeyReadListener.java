package graphml.io.input;

/** A read listener for the steps that a key's handling waits for; the others do nothing. */
public abstract class KeyReadListener implements ReadListener {
}
