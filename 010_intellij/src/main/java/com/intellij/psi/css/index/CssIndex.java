/*
 * Builds a file-based index that maps prefixed keys for CSS ids, classes, colors, animation names
 * and keyframes names to the character offsets where they occur in CSS, HTML, XHTML and
 * provider-supplied files. For each file the input filter admits, the infrastructure calls the
 * indexer's map, which picks a lexer by language in indexValues and walks its tokens in indexCss.
 * Each element found there is passed through a CssIndexCallback into a map of offset lists keyed
 * by IndexValue.indexKey. The value externalizer then persists each list. The helper methods
 * advance the shared lexer themselves, so the main loop resumes after whatever tokens they
 * consumed.
 */
package com.intellij.psi.css.index;

import com.intellij.ide.highlighter.HtmlFileType;
import com.intellij.ide.highlighter.XHtmlFileType;
import com.intellij.lang.Language;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.lang.xhtml.XHTMLLanguage;
import com.intellij.lexer.FilterLexer;
import com.intellij.lexer.HtmlHighlightingLexer;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.XHtmlHighlightingLexer;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.CssHighlighterLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlTokenType;
import com.intellij.util.containers.FactoryMap;
import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileBasedIndexExtension;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;
import com.intellij.util.io.DataExternalizer;
import com.intellij.util.io.DataInputOutputUtil;
import com.intellij.util.io.EnumeratorStringDescriptor;
import com.intellij.util.io.KeyDescriptor;

import gnu.trove.TIntArrayList;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This index calculates positions of css elements (f.e. classes and identifiers) in file to
 * assist quick lookup in HTML and CSS files.
 *
 */
public class CssIndex extends FileBasedIndexExtension<String, TIntArrayList>{
  public static final ID<String, TIntArrayList>
    CSS_INDEX = ID.create("CssIndex");

  private final EnumeratorStringDescriptor myKeyDescriptor;
  /**
   * Read once in the constructor, then reused by the input filter (through supportedFileTypes) and
   * by indexValues to pick a provider lexer.
   */
  private final CssSupportedFileTypesProvider supportedFileTypesProviders[];
  /**
   * Holds CSS, XHTML and HTML, followed by one file type per registered provider, in that order.
   */
  private final List<FileType> supportedFileTypes;

  public CssIndex() {
    myKeyDescriptor = new EnumeratorStringDescriptor();
    supportedFileTypesProviders = Extensions.getExtensions(CssSupportedFileTypesProvider.EP_NAME);
    supportedFileTypes = new ArrayList<FileType>();
    supportedFileTypes.add(CssFileType.INSTANCE);
    supportedFileTypes.add(XHtmlFileType.INSTANCE);
    supportedFileTypes.add(HtmlFileType.INSTANCE);
    for(CssSupportedFileTypesProvider cssSupportedFileTypesProvider : supportedFileTypesProviders){
      supportedFileTypes.add(cssSupportedFileTypesProvider.getSupportedFileType());
    }
  }

  /**
   * Admits a file only if its type is in supportedFileTypes, so map is called only for those
   * types.
   */
  private final FileBasedIndex.InputFilter myInputFilter = new FileBasedIndex.InputFilter() {
    public boolean acceptInput(VirtualFile file) {
      return CssIndex.this.supportedFileTypes.contains(file.getFileType());
    }
  };

  /**
   * Stores a list as its size followed by each offset in order; read must consume the same
   * sequence, so the two methods have to change together.
   */
  private final DataExternalizer<TIntArrayList> myValueExternalizer = new DataExternalizer<TIntArrayList>() {
    public void save(DataOutput out, TIntArrayList values) throws IOException {
      int size = values.size();
      DataInputOutputUtil.writeINT(out, size);
      for (int i = 0; i < size; i++) {
        DataInputOutputUtil.writeINT(out, values.getQuick(i));
      }
    }

    public TIntArrayList read(DataInput in) throws IOException {
      final int count = DataInputOutputUtil.readINT(in);
      final TIntArrayList result = new TIntArrayList(count);
      for (int i = 0; i < count; i++) {
        result.add(DataInputOutputUtil.readINT(in));
      }
      return result;
    }
  };

  /**
   * Implemented only inside the indexer's map, where it turns each found element into a key and an
   * appended offset.
   */
  private abstract static class CssIndexCallback{
     /**
     * Convenient method to index a css element.
     *
     * @param offset - a css element offset in text.
     * @param valueType - a css element type. Use <code>null</code> value as a synonym of IndexValue.COLOR type.
     * @param value - a css element value.
     */
    abstract void index(int offset, @Nullable IndexValue valueType, @NotNull String value);
  }

  /**
   * The one-character prefixes let every kind of element share one string key space: "." for
   * CLASS, "#" for ID, "!" for ANIMATION, "@" for KEYFRAMES and "~" for COLOR_RGB, while COLOR
   * keys are stored bare.
   */
  public enum IndexValue{
    CLASS{
      public String indexKey(String key) {
        return ".".concat(key);
      }
    },

    ID{
      public String indexKey(String key) {
        return "#".concat(key);
      }
    },

    COLOR{
      public String indexKey(String key) {
        return  key;
      }
    },

    ANIMATION{
      public String indexKey(String key) {
        return "!".concat(key);
      }
    },

    KEYFRAMES{
      public String indexKey(String key) {
        return "@".concat(key);
      }
    },

    COLOR_RGB{
      public String indexKey(String key) {
        return "~".concat(key);
      }
    };
    public abstract String indexKey(String key);

    /**
     * Strips the first character unless keyType reports COLOR; for example ".nav" gives "nav" and
     * "aabbcc" stays "aabbcc".
     */
    public static String realKey(String s) {
      IndexValue keyType = keyType(s);
      return keyType == COLOR? s : s.substring(1);
    }

    /**
     * Only the first character decides the type, and anything without a matching case, including
     * an empty string, maps to COLOR.
     */
    public static IndexValue keyType(String key)
    {
      if(key.length() > 0){
        switch(key.charAt(0)){
          case '#':
            return ID;
          case '.':
            return CLASS;
          case '!':
            return ANIMATION;
          case '~':
            return COLOR_RGB;
        }
      }
      return COLOR;
    }
  }

  /**
   * @return - the name of extension.
   */
  @NotNull
  public ID<String, TIntArrayList> getName() {
    return CSS_INDEX;
  }

  /**
   * This method is a main method of this class.
   * It is called by infrastructure to calculate indexes for given file.
   *
   * @return calculated index.
   */
  @NotNull
  public DataIndexer<String, TIntArrayList, FileContent> getIndexer() {
    return new DataIndexer<String, TIntArrayList, FileContent>() {

      @NotNull
      public Map<String, TIntArrayList> map(final FileContent inputData) {
        // A lookup of a key that is not yet present creates and stores an empty list, so addValue
        // can append without a null check.
        final Map<String, TIntArrayList> result = new FactoryMap<String, TIntArrayList>() {
          protected TIntArrayList create(String key) {
            return new TIntArrayList();
          }
        };

        Language l = ((LanguageFileType)inputData.getFileType()).getLanguage();
        // In CSS files this flag limits some keys to their first offset (see addValue).
        final boolean cssFile = l == CSSLanguage.INSTANCE;

        CssIndex.this.indexValues(l, inputData.getContentAsText(),  new CssIndexCallback(){
          void index(int offset, @Nullable IndexValue originalValueType, @NotNull String value) {
            // A CSS hash token reaches this point with a null type. Its text already starts with
            // '#', so COLOR.indexKey leaves "#main" unchanged, which matches the key
            // ID.indexKey("main") builds for an HTML id attribute.
            IndexValue type = originalValueType != null? originalValueType: IndexValue.COLOR;

            // A value such as class="a b" is split on spaces, so "a" and "b" become separate keys.
            // Both get the same offset, the start of the whole attribute value.
            if (value.indexOf(' ') != -1){
              StringTokenizer t = new StringTokenizer(value, " ");
              while (t.hasMoreTokens()){
                final String currentToken = t.nextToken();
                addValue(offset, type, currentToken, originalValueType);
              }
            } else {
              addValue(offset, type, value, originalValueType);
            }
          }

          private void addValue(int offset, IndexValue type, String value, IndexValue originalValueType) {
            TIntArrayList list = result.get(type.indexKey(value));

            // in CSS files only the first occurrence of an id, class, animation or untyped value is kept
            final boolean needToCut = cssFile &&
                                      (originalValueType == null || originalValueType == IndexValue.CLASS || originalValueType == IndexValue.ANIMATION || originalValueType == IndexValue.ID);

            // COLOR, KEYFRAMES and COLOR_RGB are not cut, so those keys keep every offset even in
            // CSS files.
            if (needToCut && list.size() > 0){
              return;
            }

            list.add(offset);
          }
        });

        return result;
      }
    };
  }

  public KeyDescriptor<String> getKeyDescriptor() {
    return myKeyDescriptor;
  }

  public DataExternalizer<TIntArrayList> getValueExternalizer() {
    return myValueExternalizer;
  }

  public FileBasedIndex.InputFilter getInputFilter() {
    return myInputFilter;
  }

  public boolean dependsOnFileContent() {
    return true;
  }

  public int getVersion() {
    // The index infrastructure uses this number to decide when stored data must be rebuilt, so it
    // must change whenever keys, offsets or the stored format change.
    return 3;
  }

  /**
   * Finds css elements in the given content and passes them to the callback.
   *
   * @param language   - a language of the <code>input</code> file.
   * @param input      - a content of file to index.
   * @param callback   - a callback passed to <code>indexCss</code> methods (found css elements will be indexed vis a this callback).
   */
  public void indexValues(@NotNull final Language language,
                          @NotNull CharSequence input,
                          @NotNull final CssIndexCallback callback){
    // The three checks are independent, so a provider that reports the CSS or HTML language would
    // cause a second pass over the same input.
    if (language == CssFileType.INSTANCE.getLanguage()){
      Lexer lexer = new CssHighlighterLexer();
      lexer.start(input);
      indexCss(input, callback, lexer, false);
    }

    if (language == HTMLLanguage.INSTANCE || language == XHTMLLanguage.INSTANCE){
      // HTML lexing starts with blockInitial true, so outside a style tag only color values are
      // indexed, until indexCss sees a style tag.
      Lexer baseLexer = language == HTMLLanguage.INSTANCE ? new HtmlHighlightingLexer() : new XHtmlHighlightingLexer();
      Lexer lexer = new
        FilterLexer(baseLexer, new FilterLexer.Filter(){
          public boolean reject(IElementType type) {
            return XmlTokenType.XML_WHITE_SPACE == type || XmlTokenType.XML_REAL_WHITE_SPACE == type || XmlTokenType.TAG_WHITE_SPACE == type;
          }
        });

      lexer.start(input);
      indexCss(input, callback, lexer, true);
    }

    // Provider lexers are scanned with blockInitial false. Unless such a lexer is a
    // CssHighlighterLexer, indexCss handles its tokens in the markup branch.
    for(CssSupportedFileTypesProvider provider : supportedFileTypesProviders){
      if (language == provider.getLanguage()){
        Lexer lexer = provider.getLexer();
        lexer.start(input);
        indexCss(input, callback, lexer, false);
      }
    }
  }

  /**
   * Calculates positions for specific css elements in a behalf on index for faster results.
   *
   * @param input - A text of the <code>file</code>.
   * @param callback - Callback to put calculated offsets to.
   * @param lexer - A lexer for the language of the file, already started on <code>input</code>.
   * @param blockInitial - code block is initially not definded (f.e. when index starts at html level).
   */
  private static void indexCss(CharSequence input, CssIndexCallback callback, Lexer lexer, boolean blockInitial) {
    // The loop ends when the lexer returns a null token type. Branches that call continue skip the
    // final advance, so the token they stopped on is examined again as an ordinary token.
    IElementType tokenType = lexer.getTokenType();

    boolean block = blockInitial;
    boolean afterAnimationNameProperty = false;
    CharSequence lastAttrName = null;
    // Chooses between two token vocabularies: CSS element types for the CSS lexer, and XML token
    // types for every other lexer.
    boolean isCssLexer = lexer instanceof CssHighlighterLexer;
    CssHighlighterLexer cssLexer = null;
    if (isCssLexer){
      cssLexer = (CssHighlighterLexer)lexer;
    }

    while(tokenType != null){
      if (isCssLexer){
        if (tokenType == CssElementTypes.CSS_HASH){
          if (cssLexer.isSelectorAllowed()){
            index(lexer, false, input, callback);
          }
        } else if (tokenType == CssElementTypes.CSS_COLOR){
          indexColorValue(lexer, input, callback);
        } else if (tokenType == CssElementTypes.CSS_PERIOD){
          if (cssLexer.isSelectorAllowed()){
            index(lexer, false, input, callback);
          }
        } else if (tokenType == CssElementTypes.CSS_KEYFRAMES_SYM){
          // Expects "@keyframes", one whitespace token, then an identifier. For "@keyframes spin",
          // "spin" is indexed as both "!spin" and "@spin" at the identifier's offset.
          lexer.advance();
          tokenType = lexer.getTokenType();
          if (!CssElementTypes.WHITESPACES.contains(tokenType)) continue;

          lexer.advance();
          tokenType = lexer.getTokenType();
          if (tokenType != CssElementTypes.CSS_IDENT) continue;

          indexAnimationName(lexer, input, callback, true);
        } else if (tokenType == CssElementTypes.CSS_PROPERTY_NAME) {
          final CharSequence value = input.subSequence(lexer.getTokenStart(), lexer.getTokenEnd());
          // Any later property name clears the flag again. The property-name token itself is never
          // an identifier, so the check below cannot fire on the same iteration.
          afterAnimationNameProperty = "animation-name".equalsIgnoreCase(value.toString());
        }

        // Only the first identifier after "animation-name" is indexed, because the flag is cleared
        // right after it.
        if (afterAnimationNameProperty && tokenType == CssElementTypes.CSS_IDENT) {
          indexAnimationName(cssLexer, input, callback, false);
          afterAnimationNameProperty = false;
        }
      } else {
        // Tag names switch modes: "style" turns on selector indexing (block false) and "body"
        // turns on color-only indexing (block true). A new tag name also forgets the last
        // attribute name.
        if (XmlTokenType.XML_TAG_NAME == tokenType){
          lastAttrName = null;

          String name = input.subSequence(lexer.getTokenStart(), lexer.getTokenEnd()).toString();
          if ("style".equalsIgnoreCase(name)){
            block = false;
          } else if ("body".equalsIgnoreCase(name)){
            block = true;
          }
        } else if (XmlTokenType.XML_NAME == tokenType){
          lastAttrName = input.subSequence(lexer.getTokenStart(), lexer.getTokenEnd());
        }

        // An attribute value is classified by the most recent attribute name seen since the last
        // tag name, so id="x" becomes "#x" and class="x" becomes ".x".
        if (XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN == tokenType && lastAttrName != null){
          String name = lastAttrName.toString();
          if ("id".equalsIgnoreCase(name)){
            callback.index(lexer.getTokenStart(), IndexValue.ID, lexer.getTokenText());
          } else if ("class".equalsIgnoreCase(name)){
            callback.index(lexer.getTokenStart(), IndexValue.CLASS, lexer.getTokenText());
          }
        }

        // Every markup token is also offered to index, which looks for colors when block is true
        // and for CSS selectors otherwise.
        index(lexer, block, input, callback);
      }
      lexer.advance();
      tokenType = lexer.getTokenType();
    }
  }

  private static void indexAnimationName(Lexer lexer, CharSequence input, CssIndexCallback callback, boolean afterKeyframes) {
    String value = input.subSequence(lexer.getTokenStart(), lexer.getTokenEnd()).toString();
    if (!value.isEmpty()) {
      callback.index(lexer.getTokenStart(), IndexValue.ANIMATION, value);
      if (afterKeyframes) {
        callback.index(lexer.getTokenStart(), IndexValue.KEYFRAMES, value);
      }
    }
  }

  /**
   * When block is false, this method advances the lexer past a hash or period to inspect the
   * following token, and indexCss then advances once more.
   */
  private static void index(Lexer lexer, boolean block, CharSequence input, CssIndexCallback callback){
    if (block){
      indexColorValue(lexer, input, callback);
    } else {
      IElementType tokenType = lexer.getTokenType();
      CharSequence value = input.subSequence(lexer.getTokenStart(), lexer.getTokenEnd());

      // The hash text includes '#', so a length of 1 means a bare '#' with no name, which is
      // skipped.
      if (tokenType == CssElementTypes.CSS_HASH){
        int tokenStart = lexer.getTokenStart();

        lexer.advance();
        tokenType = lexer.getTokenType();

        // a '#' token followed by '(' is a mixin call (f.e. #mixin-some(@color)), not an id
        if (value.length() > 1 && tokenType != CssElementTypes.CSS_LPAREN) {
          callback.index(tokenStart, null, value.toString());
        }
      }

      // This also runs when a hash was followed by a period, because tokenType now holds the token
      // after the hash. For ".nav" the identifier "nav" is indexed as "nav" with the CLASS type,
      // which produces the key ".nav" at the identifier's offset.
      if (tokenType == CssElementTypes.CSS_PERIOD){
        lexer.advance();
        tokenType = lexer.getTokenType();

        if(CssElementTypes.CSS_IDENT == tokenType || CssElementTypes.CSS_TAG_NAME == tokenType){
          value = input.subSequence(lexer.getTokenStart(), lexer.getTokenEnd());

          callback.index(lexer.getTokenStart(), IndexValue.CLASS, value.toString());
        }
      }
    }
  }

  /**
   * Hex colors are stored without '#' and only when they have six digits, either directly or after
   * expanding three digits; "#abcd" is dropped. rgb(...) calls are converted to six hex digits and
   * stored with the COLOR_RGB type at the offset of "rgb".
   */
  private static void indexColorValue(Lexer lexer, CharSequence input, CssIndexCallback callback){
    IElementType tokenType = lexer.getTokenType();
    CharSequence value = input.subSequence(lexer.getTokenStart(), lexer.getTokenEnd());

    if (tokenType == CssElementTypes.CSS_COLOR && value.length() > 1){
      String hex_value = value.subSequence(1, value.length()).toString();

      if (hex_value.length() == 3){
        // 3-digit code => 6 digit code such that '#123' => '#112233'
        StringBuilder v = new StringBuilder();
        for(int i = 0; i < hex_value.length(); i++)
          v.append(hex_value.charAt(i)).append(hex_value.charAt(i));
        hex_value = v.toString();
      }
      
      if (hex_value.length() == 6){
        callback.index(lexer.getTokenStart(), IndexValue.COLOR, hex_value);
      }
    }

    // may be color in rgb presentation (f.e. 'rgb(255, 0, 0)', 'rgb(10%, 20%, 30%)' and f.e. 'red = rgb(255, 255, 255)')

    if (tokenType == CssElementTypes.CSS_FUNCTION_TOKEN){
      final int functionOffset = lexer.getTokenStart();

      if ("rgb".equalsIgnoreCase(value.toString())){
        lexer.advance();
        tokenType = lexer.getTokenType();

        if (CssElementTypes.CSS_LPAREN == tokenType){
          lexer.advance();

          String rgb_hex = extractColorComponent(lexer, input);
          if (rgb_hex != null) {
            callback.index(functionOffset, IndexValue.COLOR_RGB, rgb_hex);
          }
        }
      }
    }
  }

  @Nullable
  private static String extractColorComponent(Lexer lexer, CharSequence input){
    IElementType tokenType = lexer.getTokenType();

    if (CssElementTypes.CSS_COMMA == tokenType){
      lexer.advance();
      tokenType = lexer.getTokenType();
    }

    if (CssElementTypes.CSS_NUMBER == tokenType){
      final CharSequence number = input.subSequence(lexer.getTokenStart(), lexer.getTokenEnd());
      int color_value;
      try {
        // A non-integer literal such as "50.5" throws here, and returning null drops the whole
        // color.
        color_value = Integer.valueOf(number.toString());
      } catch (NumberFormatException e){
        return null;
      }

      lexer.advance();
      tokenType = lexer.getTokenType();

      if (CssElementTypes.CSS_PERCENT == tokenType){
        // Scales percentages to the 0-255 range and truncates: 10% gives 25.5, so 25 ("19"); 20%
        // gives 51 ("33"); 30% gives 76 ("4c"). The value "rgb(10%, 20%, 30%)" therefore yields
        // "19334c".
        color_value = (int)((float)color_value/100f * 255f);

        lexer.advance();
        tokenType = lexer.getTokenType();
      }

      final String hex_number = Integer.toHexString(color_value);
      final StringBuilder result = new StringBuilder();
      // Pads single-digit hex values so that each component contributes two characters, for
      // example 0 becomes "00" and 15 becomes "0f".
      if (hex_number.length() < 2){
        result.append('0');
      }
      result.append(hex_number);

      if (CssElementTypes.CSS_COMMA != tokenType){
        return result.toString();
      }

      final String next_components = extractColorComponent(lexer, input);
      if (next_components != null) {
        return result.toString() + next_components;
      }
    }
    return null;
  }
}
