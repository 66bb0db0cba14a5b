/*
 * Parses Apple icns files and renders their bitmap entries as Swing icons. read only checks that
 * the file exists. The first call to iterator scans the entry table once, groups entries by pixel
 * size into IcnsImage objects that pair colour data with an optional mask, sorts them ascending
 * and keeps the list on the instance. findIcon picks the smallest image at least as large as the
 * requested Type. IcnsImage then reads its bytes lazily, unpacks them, merges the mask as alpha
 * and caches the rendered icon per requested size.
 */
package com.jetbrains.cidr;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.containers.HashMap;
import com.intellij.util.ui.EmptyIcon;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Icns {
  private static final Logger logger = Logger.getInstance("#com.jetbrains.cidr.IcnsReader");
  private static final byte[] icnsMagic = { 'i', 'c', 'n', 's' }; //NON-NLS

  private File file;
  private List<IcnsImage> images;

  /**
   * The four target sizes. Each carries a transparent placeholder of the same size, which
   * findIcon(Type) returns when nothing suitable is found.
   */
  public enum Type {
    ICON_16(16, EmptyIcon.create(16)),
    ICON_32(32, EmptyIcon.create(32)),
    ICON_48(48, EmptyIcon.create(48)),
    ICON_128(128, EmptyIcon.create(128));

    private int size;
    private Icon emptyIcon;

    Type(int size, Icon emptyIcon) {
      this.size = size;
      this.emptyIcon = emptyIcon;
    }

    public int getSize() {
      return size;
    }

    public Icon getEmptyIcon() {
      return emptyIcon;
    }
  }

  @NotNull
  public static Icns read(@NotNull String filePath) throws FileNotFoundException {
    final File file = new File(filePath);
    if (!file.exists()) {
      throw new FileNotFoundException(filePath);
    }
    final Icns reader = new Icns(file);
    return reader;
  }

  /**
   * Creates a fresh reader per call, so the file is parsed again every time; a missing or
   * unreadable file yields defaultIcon.
   */
  @Nullable
  public static Icon getIcon(@NotNull String filePath, @NotNull Type type, @Nullable Icon defaultIcon) {
    try {
      return read(filePath).findIcon(type, defaultIcon);
    } catch (IOException ignore) { return defaultIcon; }
  }

  private Icns(File file) {
    this.file = file;
  }

  @Nullable
  public Icon findIcon(@NotNull Type type) throws IOException {
    return findIcon(type, type.getEmptyIcon());
  }

  @Nullable
  public Icon findIcon(@NotNull Type type, @Nullable Icon defaultIcon) throws IOException {
    for (final Iterator<IcnsImage> it = iterator(); it.hasNext(); ) {
      final IcnsImage image = it.next();
      // Images are sorted ascending, so the first match is the smallest one not below the
      // requested size. For example, with 16 and 48 pixel entries, ICON_32 picks 48 and scales it
      // down to 32. If that image holds only a mask, the default is returned without trying larger
      // ones.
      if (image.getSize() >= type.getSize()) {
        final Icon icon = image.getIconOfSize(type.getSize());
        return icon == null ? defaultIcon : icon;
      }
    }
    return defaultIcon;
  }

  public Iterator<IcnsImage> iterator() throws IOException {
    // Parsing happens here only once; later calls reuse the sorted list.
    if (images == null) {
      images = readImages();
      Collections.sort(images, new Comparator<IcnsImage>() {
        @Override
        public int compare(IcnsImage o1, IcnsImage o2) {
          return o1.getSize() > o2.getSize() ? 1 : o1.getSize() == o2.getSize() ? 0 : -1;
        }
      });
    }
    return images.iterator();
  }
  
  /**
   * Expected layout: a 4-byte magic and a 4-byte total length, then entries made of a 4-byte type
   * code and a 4-byte big-endian length that includes those 8 header bytes. offset holds the file
   * position of the current entry's header, starting at 8. Throws IOException if the magic or the
   * total length cannot be read.
   */
  private List<IcnsImage> readImages() throws IOException {
    RandomAccessFile raf = null;
    try {
      raf = new RandomAccessFile(file, "r");

      byte[] readBuffer = new byte[4];
      int offset = 0;
      int n = raf.read(readBuffer);
      if (n == readBuffer.length && Arrays.equals(icnsMagic, readBuffer)) { //read icns magic
        n = raf.read(readBuffer);//read icns size
        if (n == readBuffer.length) {
          offset += readBuffer.length * 2;

          final Map<Integer, IcnsImage> images = new HashMap<Integer, IcnsImage>();
          while (true) {
            n = raf.read(readBuffer);

            if (n == readBuffer.length) {
              final String format = new String(readBuffer); //for human readable format

              n = raf.read(readBuffer);
              if (n != readBuffer.length) break;

              //read subicon's size
              final ByteBuffer byteBuffer = ByteBuffer.wrap(readBuffer);
              final int size = byteBuffer.getInt();
              // A length below 8 cannot cover its own header, and an entry running past the end of
              // the file cannot be read. Either case ends the scan, keeping the entries collected
              // so far.
              if (size < 8 || offset + (long)size > raf.length()) break;

              // Jumps straight to the next entry header. The payload is only recorded here by
              // offset and length, and readImageData reads it later.
              raf.seek(offset + size);
              if (!IcnsImage.isIgnoredFormat(format)) {
                final int imageSize = IcnsImage.getSize(format);

                // Colour and mask entries of the same pixel size share one IcnsImage; for example,
                // il32 and l8mk both map to 32.
                IcnsImage image = images.get(imageSize);
                if (image == null) {
                  image = new IcnsImage(file.getPath(), imageSize);
                  images.put(imageSize, image);
                }

                if (IcnsImage.isMaskFormat(format)) {
                  image.setMaskData(offset, size);
                } else {
                  image.setImageData(format, offset, size);
                }
              }
              
              offset += size;
            } else {
              break;
            }
          }
          return new ArrayList<IcnsImage>(images.values());
        }
      }
    }
    finally {
      try {
        if (raf != null) raf.close();
      }
      catch (IOException ignore) {
      }
    }
    throw new IOException("Cannot read icons"); //NON-NLS
  }

  public static class IcnsImage {
    private int imageOffset;
    // -1 means the image has no mask
    private int maskOffset = -1;
    private int maskLength;
    private int imageLength;
    private String format;
    private String path;
    private int size;
    /**
     * Keyed by requested pixel size; each value is either an Icon or a WeakReference to one, as
     * chosen by shouldCacheWeakly.
     */
    private Map<Integer, Object> iconCache = new HashMap<Integer, Object>();

    private static final List<String> maskFormats = new ArrayList<String>(Arrays.asList("icm#", "ics#", "s8mk", "l8mk", "ich#", "h8mk", "t8mk")); //NON-NLS
    
    /**
     * Maps each handled type code to its pixel size and bits per pixel, with -1 marking masks. The
     * scanner keeps only codes found in this table.
     */
    private static final Map<String, com.intellij.openapi.util.Pair<Integer, Integer>> formatInfo = new HashMap<String, com.intellij.openapi.util.Pair<Integer, Integer>>();
    
    static {
      formatInfo.put("ics4", Pair.create(16, 4)); //NON-NLS
      formatInfo.put("s8mk", Pair.create(16, -1)); //NON-NLS
      formatInfo.put("ics8", Pair.create(16, 8)); //NON-NLS
      formatInfo.put("icp4", Pair.create(16, 16)); //NON-NLS
      formatInfo.put("is32", Pair.create(16, 24)); //NON-NLS

      formatInfo.put("icl4", Pair.create(32, 4)); //NON-NLS
      formatInfo.put("icl8", Pair.create(32, 8)); //NON-NLS
      formatInfo.put("icp5", Pair.create(32, 16)); //NON-NLS
      formatInfo.put("il32", Pair.create(32, 24)); //NON-NLS
      formatInfo.put("l8mk", Pair.create(32, -1)); //NON-NLS

      formatInfo.put("ich4", Pair.create(48, 4)); //NON-NLS
      formatInfo.put("ich8", Pair.create(48, 8)); //NON-NLS
      formatInfo.put("ih32", Pair.create(48, 24)); //NON-NLS
      formatInfo.put("h8mk", Pair.create(48, -1)); //NON-NLS

      formatInfo.put("it32", Pair.create(128, 24)); //NON-NLS
      formatInfo.put("t8mk", Pair.create(128, -1)); //NON-NLS
    }
    
    public IcnsImage(String path, int size) {
      this.path = path;
      this.size = size;
    }
    
    public void setMaskData(int offset, int length) {
      this.maskOffset = offset;
      this.maskLength = length;
    }

    public void setImageData(String format, int offset, int length) {
      this.format = format;
      this.imageOffset = offset;
      this.imageLength = length;
    }
    
    @Override
    public String toString() {
      return format;
    }

    public static int getSize(String format) {
      final com.intellij.openapi.util.Pair<Integer, Integer> pair = formatInfo.get(format);
      // Callers reach this only after isIgnoredFormat returned false, which guarantees the key is
      // present.
      logger.assertTrue(pair != null);
      return pair.getFirst();
    }
    
    public String getFormat() {
      return format;
    }
    
    /**
     * False when the scan found only a mask for this size; such an image renders as null.
     */
    public boolean isCorrect() {
      return format != null;
    }
    
    public int getSize() {
      return size;
    }

    private static boolean isMaskFormat(String format) {
      return maskFormats.contains(format);
    }

    @Nullable
    public Icon getIcon() {
      return getIconOfSize(getSize());
    }

    @Nullable
    private Icon getIconOfSize(int size) {
      if (!isCorrect()) {
        OCLog.LOG.error("Image " + size + " has incorrect format: " + path); //NON-NLS
        return null;
      }


      Object defaultIcon = iconCache.get(size);
      if (defaultIcon instanceof Icon) return (Icon)defaultIcon;
      // Icons of the formats listed in shouldCacheWeakly, such as the 128-pixel it32, are held
      // weakly. A cleared reference falls through, and the icon is rendered again.
      if (defaultIcon instanceof Reference) {
        Icon icon = (Icon)((Reference)defaultIcon).get();
        if (icon != null) return icon;
      }

      Icon icon = renderIcon(size);
      if (icon != null) {
        iconCache.put(size, shouldCacheWeakly() ? new WeakReference(icon) : (Object)icon);
      }
      return icon;
    }

    private boolean shouldCacheWeakly() {
      final String format = getFormat();
      return "it32".equals(format) || "t8mk".equals(format) || "ic08".equals(format) || "ic09".equals(format); //NON-NLS
    }

    private static int lookupSize(String format) {
      final com.intellij.openapi.util.Pair<Integer, Integer> sizeInfo = formatInfo.get(format);
      return sizeInfo == null ? -1 : sizeInfo.first;
    }

    /**
     * Any code absent from formatInfo is ignored, so codes outside the table never reach getSize.
     */
    private static boolean isIgnoredFormat(String format) {
      return !formatInfo.containsKey(format) ||
              "ICON".equals(format) || //NON-NLS
              "icm4".equals(format) || //NON-NLS
              "icm8".equals(format) || //NON-NLS
              "ic08".equals(format) || //NON-NLS
              "ic09".equals(format) || //NON-NLS
              "icm#".equals(format) || //NON-NLS
              "ics#".equals(format); //NON-NLS
    }

    @Nullable
    private Icon renderIcon(int size) {
      final String format = getFormat();
      if ("ic08".equals(format) || "ic09".equals(format)) { //NON-NLS
        // jpeg2000 images are not supported
        throw new UnsupportedOperationException("We are unable to read jpeg-2000 images yet, sorry :(");
      }
      final com.intellij.openapi.util.Pair<byte[], byte[]> pair = readImageData();
      if (pair == null) {
        return null;
      } else {
        final byte[] imageData = pair.getFirst();
        final int reserveSize = lookupSize(format);

        byte[] R, G, B;

        // Data whose length equals width × height × 3 is taken as raw planar RGB; for is32 at 16
        // pixels that is 768 bytes. Any other length is treated as packbits-compressed and
        // unpacked first.
        if (reserveSize == -1 || reserveSize * reserveSize * 3 == imageData.length) {//not packed data
          R = G = B = imageData;
        } else {
          final byte[] unpacked = new byte[reserveSize * reserveSize * 33];
          unpack_packbits(imageData, unpacked);
          R = G = B = unpacked;
        }
        
        final int[] rgbData = new int[reserveSize * reserveSize];
        // Guards the three planar reads below, which consume 3 × pixel count bytes; shorter data
        // yields null.
        if (R.length < 3L * rgbData.length) {
          return null;
        }
        
        // Pixels start fully opaque. A mask, if present, replaces the alpha of the pixels it
        // covers, one byte per pixel in order.
        Arrays.fill(rgbData, 0xff000000);
        
        final byte[] alpha = pair.getSecond(); 
        if (alpha != null) {
          for (int j = 0; j < rgbData.length && j < alpha.length; j++) {
            rgbData[j] &= 0x00ffffff;
            rgbData[j] |= ((alpha[j] & 0xFF) << 24);
          }
        }
        
        // R, G and B alias one array, read with a single running offset: the first pixel-count
        // bytes are red, the next green and the last blue.
        int offset = 0;
        for (int j = 0; j < rgbData.length; j++) {
          int a = R[offset++] & 0xFF;
          rgbData[j] |= a << 16;
        }
        for (int j = 0; j < rgbData.length; j++) {
          int b = G[offset++] & 0xFF;
          rgbData[j] |= b << 8;
        }
        for (int j = 0; j < rgbData.length; j++) {
          int c = B[offset++] & 0xFF;
          rgbData[j] |= c;
        }
        
        final BufferedImage img = new BufferedImage(reserveSize, reserveSize, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, reserveSize, reserveSize, rgbData, 0, reserveSize);
        // The bitmap has its native size, and any other requested size comes from smooth scaling,
        // as when a 48-pixel entry serves a 32-pixel request.
        if (size != img.getWidth()) {
          return new ImageIcon(img.getScaledInstance(size, size, Image.SCALE_SMOOTH));
        } else {
          return new ImageIcon(img);
        }
      }
    }

    // packbits decoding, icns variant
    public static void unpack_packbits(byte[] src, byte[] dest) throws ArrayStoreException, ArrayIndexOutOfBoundsException {
      int src_loc = 0;
      int dest_loc = 0;
      
      // Stops when either the input or the output runs out, and every copy is clamped to the room
      // left, so short input leaves the rest of the fresh dest array zero. For example, header 2
      // copies the next 3 bytes, and header 0x81 writes the following byte 4 times.
      while ( (src_loc < src.length) && (dest_loc < dest.length)) {
        int header_byte = src[src_loc++] & 0xff;
        if ((header_byte & 0x80) == 0) {//A header byte from 0 through 127 means that header byte + 1 (from 1 to 128) bytes follow
          int length = Math.min(header_byte + 1, Math.min(src.length - src_loc, dest.length - dest_loc));
          System.arraycopy(src, src_loc, dest, dest_loc, length);
          src_loc += length;
          dest_loc += length;
        } else {
          //A header byte from 128 through 255 means that a single byte follows, which is repeated header byte - 125 (from 3 to 130) times
          if (src_loc >= src.length) break;
          int count = Math.min(header_byte - 125, dest.length - dest_loc);
          byte pattern = src[src_loc++];
          Arrays.fill(dest, dest_loc, dest_loc + count, pattern);
          dest_loc += count;
        }
      }
    }

    @Nullable
    private com.intellij.openapi.util.Pair<byte[], byte[]> readImageData() {
      RandomAccessFile raf = null;
      try {
        raf = new RandomAccessFile(path, "r");
        // The stored offsets point at the entry header, so its 8 bytes are skipped and the payload
        // is the length minus 8.
        raf.seek(imageOffset + 8);
        final byte[] imageData = new byte[imageLength - 8];
        if (imageData.length != raf.read(imageData)) {
          return null;
        }

        byte[] maskData = null;
        if (maskOffset >= 0) {
          raf.seek(maskOffset + 8);
          maskData = new byte[maskLength - 8];
          if (maskData.length != raf.read(maskData)) {
            // A short mask read drops only the mask, and the image then renders fully opaque.
            maskData = null;
          }
        }

        return com.intellij.openapi.util.Pair.create(imageData, maskData);
      } catch (FileNotFoundException e) {
        logger.error(e);
      } catch (IOException e) {
        logger.error(e);
      } finally {
        try {
          if (raf != null) raf.close();
        } catch (IOException ignored) { }
      }
      return null;
    }

  }
}
