/*
 * Holds one byte of port flags. getFlags widens it to int, so a byte with its high bit set reads
 * as negative.
 */
package layout;

/** The port of an edge end: side and placement flags (low three bits and bits 3 to 5). */
public class EdgePort {
  private byte myFlags;

  public int getFlags() { return myFlags; }
  public void setFlags(byte flags) { myFlags = flags; }
}
