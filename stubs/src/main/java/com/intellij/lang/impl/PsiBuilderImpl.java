package com.intellij.lang.impl;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageASTFactory;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesAndCommentsBinder;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.PsiCommentImpl;
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.tree.ILeafElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.diff.FlyweightCapableTreeStructure;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.intellij.lang.impl.PsiBuilderImpl: lexes the whole text first, hands the parser the tokens
 * that are not whitespace or comments (as the parser definition names them), records the parser's markers in
 * order and builds the tree from them. Whitespace and comments at a node's edges go outside it (unless the
 * marker's edge binders say otherwise): they fall to the enclosing node.
 */
public class PsiBuilderImpl implements PsiBuilder {
  private static final WhitespacesAndCommentsBinder DEFAULT_LEFT_BINDER = new WhitespacesAndCommentsBinder() {
    public int getEdgePosition(List<IElementType> tokens, boolean atStreamEdge, TokenTextGetter getter) {
      return tokens.size();
    }
  };
  private static final WhitespacesAndCommentsBinder DEFAULT_RIGHT_BINDER = new WhitespacesAndCommentsBinder() {
    public int getEdgePosition(List<IElementType> tokens, boolean atStreamEdge, TokenTextGetter getter) {
      return 0;
    }
  };

  private final Project myProject;
  private final Lexer myLexer;
  private final CharSequence myText;
  private final TokenSet myWhitespaces;
  private TokenSet myComments;
  private IElementType[] myLexTypes;
  private int[] myLexStarts;
  private int myLexemeCount;
  private int myCurrentLexeme;
  private final List<ProductionMarker> myProduction = new ArrayList<ProductionMarker>();
  private Map<Key<?>, Object> myUserData;
  private ASTNode myTree;

  public PsiBuilderImpl(Project project, ParserDefinition parserDefinition, Lexer lexer, ASTNode chameleon, CharSequence text) {
    myProject = project;
    myLexer = lexer;
    myText = text;
    myWhitespaces = parserDefinition.getWhitespaceTokens();
    myComments = parserDefinition.getCommentTokens();
    cacheLexemes();
    // the file being parsed, for rules that read its data (as the host's builder does)
    com.intellij.psi.PsiElement psi = chameleon instanceof com.intellij.psi.impl.source.tree.FileElement ? chameleon.getPsi() : null;
    if (psi instanceof com.intellij.psi.PsiFile) putUserData(com.intellij.psi.impl.source.resolve.FileContextUtil.CONTAINING_FILE_KEY, (com.intellij.psi.PsiFile)psi);
  }

  public PsiBuilderImpl(ParserDefinition parserDefinition, Lexer lexer, CharSequence text) {
    this(null, parserDefinition, lexer, null, text);
  }

  private void cacheLexemes() {
    int capacity = 16;
    myLexTypes = new IElementType[capacity];
    myLexStarts = new int[capacity + 1];
    int count = 0;
    int end = 0;
    int stuck = 0;
    myLexer.start(myText, 0, myText.length(), 0);
    for (IElementType type = myLexer.getTokenType(); type != null; type = myLexer.getTokenType()) {
      int start = myLexer.getTokenStart();
      int tokenEnd = myLexer.getTokenEnd();
      if (count + 2 >= capacity) {
        capacity *= 2;
        myLexTypes = Arrays.copyOf(myLexTypes, capacity);
        myLexStarts = Arrays.copyOf(myLexStarts, capacity + 1);
      }
      if (start > end) {
        // text the lexer passed over becomes a bad character token, so the tree keeps the whole text
        myLexTypes[count] = TokenType.BAD_CHARACTER;
        myLexStarts[count++] = end;
      }
      if (tokenEnd > Math.max(start, end)) {
        myLexTypes[count] = type;
        myLexStarts[count++] = Math.max(start, end);
        end = tokenEnd;
        stuck = 0;
      }
      else if (++stuck > 1000) {
        throw new IllegalStateException("Lexer " + myLexer.getClass().getName() + " does not advance at offset " + start);
      }
      myLexer.advance();
    }
    if (end < myText.length()) {
      if (count + 1 >= capacity) {
        myLexTypes = Arrays.copyOf(myLexTypes, capacity + 1);
        myLexStarts = Arrays.copyOf(myLexStarts, capacity + 2);
      }
      myLexTypes[count] = TokenType.BAD_CHARACTER;
      myLexStarts[count++] = end;
    }
    myLexStarts[count] = myText.length();
    myLexemeCount = count;
  }

  public Lexer getLexer() {
    return myLexer;
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  @Override
  public CharSequence getOriginalText() {
    return myText;
  }

  private boolean whitespaceOrComment(IElementType type) {
    return myWhitespaces.contains(type) || myComments.contains(type);
  }

  private void skipWhitespace() {
    while (myCurrentLexeme < myLexemeCount && whitespaceOrComment(myLexTypes[myCurrentLexeme])) myCurrentLexeme++;
  }

  @Override
  public void advanceLexer() {
    if (eof()) return;
    myCurrentLexeme++;
  }

  @Override
  public IElementType getTokenType() {
    skipWhitespace();
    return myCurrentLexeme < myLexemeCount ? myLexTypes[myCurrentLexeme] : null;
  }

  @Override
  public String getTokenText() {
    if (eof()) return null;
    return myText.subSequence(myLexStarts[myCurrentLexeme], myLexStarts[myCurrentLexeme + 1]).toString();
  }

  @Override
  public int getCurrentOffset() {
    skipWhitespace();
    return myLexStarts[Math.min(myCurrentLexeme, myLexemeCount)];
  }

  @Override
  public boolean eof() {
    return getTokenType() == null;
  }

  @Override
  public IElementType lookAhead(int steps) {
    skipWhitespace();
    int index = myCurrentLexeme;
    for (int s = steps; s > 0 && index < myLexemeCount; s--) {
      index++;
      while (index < myLexemeCount && whitespaceOrComment(myLexTypes[index])) index++;
    }
    return index < myLexemeCount ? myLexTypes[index] : null;
  }

  @Override
  public IElementType rawLookup(int steps) {
    int index = myCurrentLexeme + steps;
    return index >= 0 && index < myLexemeCount ? myLexTypes[index] : null;
  }

  @Override
  public int rawTokenTypeStart(int steps) {
    int index = myCurrentLexeme + steps;
    if (index < 0) return -1;
    return myLexStarts[Math.min(index, myLexemeCount)];
  }

  @Override
  public int rawTokenIndex() {
    return myCurrentLexeme;
  }

  @Override
  public void remapCurrentToken(IElementType type) {
    skipWhitespace();
    if (myCurrentLexeme < myLexemeCount) myLexTypes[myCurrentLexeme] = type;
  }

  @Override
  public void enforceCommentTokens(TokenSet tokens) {
    myComments = TokenSet.orSet(myComments, tokens);
  }

  @Override
  public Marker mark() {
    if (!myProduction.isEmpty()) skipWhitespace();
    StartMarker marker = new StartMarker(myCurrentLexeme);
    myProduction.add(marker);
    return marker;
  }

  @Override
  public void error(String messageText) {
    ProductionMarker last = myProduction.isEmpty() ? null : myProduction.get(myProduction.size() - 1);
    if (last instanceof ErrorItem && last.myLexemeIndex == myCurrentLexeme) return;
    myProduction.add(new ErrorItem(messageText, myCurrentLexeme));
  }

  @Override
  public LighterASTNode getLatestDoneMarker() {
    for (int i = myProduction.size() - 1; i >= 0; i--) {
      ProductionMarker item = myProduction.get(i);
      if (item instanceof DoneMarker) return ((DoneMarker)item).myStart;
    }
    return null;
  }

  /** As in the host, the order of open markers is checked in debug mode only. */
  private boolean myDebugMode;

  @Override
  public void setDebugMode(boolean dbgMode) {
    myDebugMode = dbgMode;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getUserData(Key<T> key) {
    return myUserData == null ? null : (T)myUserData.get(key);
  }

  @Override
  public <T> void putUserData(Key<T> key, T value) {
    if (myUserData == null) myUserData = new HashMap<Key<?>, Object>();
    if (value == null) myUserData.remove(key);
    else myUserData.put(key, value);
  }

  @Override
  public FlyweightCapableTreeStructure<LighterASTNode> getLightTree() {
    // Unlike the platform, which returns a flyweight tree built from the recorded markers, this
    // stub supports only getTreeBuilt.
    throw new UnsupportedOperationException("The stand-in host builds no light trees");
  }

  private int indexOf(ProductionMarker marker) {
    for (int i = myProduction.size() - 1; i >= 0; i--) {
      if (myProduction.get(i) == marker) return i;
    }
    throw new IllegalStateException("Marker is not in the builder: it was dropped or rolled back");
  }

  // ---- building the tree ----

  @Override
  public ASTNode getTreeBuilt() {
    if (myTree == null) myTree = buildTree();
    return myTree;
  }

  private ASTNode buildTree() {
    if (myProduction.isEmpty() || !(myProduction.get(0) instanceof StartMarker)) {
      throw new IllegalStateException("Parser made no root marker");
    }
    StartMarker rootMarker = (StartMarker)myProduction.get(0);
    if (rootMarker.myDoneMarker == null) throw new IllegalStateException("Root marker is not done");
    CompositeElement root = rootMarker.myType instanceof IFileElementType
                            ? new FileElement(rootMarker.myType, null)
                            : createComposite(rootMarker);
    Deque<CompositeElement> stack = new ArrayDeque<CompositeElement>();
    stack.push(root);
    int current = 0;
    for (int i = 1; i < myProduction.size(); i++) {
      ProductionMarker item = myProduction.get(i);
      if (item instanceof StartMarker) {
        StartMarker marker = (StartMarker)item;
        if (marker.myDoneMarker == null) throw new IllegalStateException("Marker at lexeme " + marker.myLexemeIndex + " is not done");
        current = insertLeaves(stack.peek(), current, Math.max(current, leftEdge(marker)));
        if (marker.myCollapse) {
          int end = Math.max(current, rightEdge(marker));
          CharSequence text = myText.subSequence(myLexStarts[current], myLexStarts[end]);
          stack.peek().rawAddChildren(createLeaf(marker.myType, text));
          current = end;
          i = indexOf(marker.myDoneMarker);
          continue;
        }
        CompositeElement node = createComposite(marker);
        stack.peek().rawAddChildren(node);
        stack.push(node);
      }
      else if (item instanceof DoneMarker) {
        StartMarker start = ((DoneMarker)item).myStart;
        if (start == rootMarker) break;
        current = insertLeaves(stack.peek(), current, Math.max(current, rightEdge(start)));
        stack.pop();
      }
      else if (item instanceof ErrorItem) {
        current = insertLeaves(stack.peek(), current, Math.max(current, item.myLexemeIndex));
        stack.peek().rawAddChildren(new PsiErrorElementImpl(((ErrorItem)item).myMessage));
      }
    }
    // Tokens that come after the root marker's end are added to the root without any message,
    // while the platform logs them as being outside the root element.
    insertLeaves(root, current, myLexemeCount);
    return root;
  }

  private int leftEdge(StartMarker marker) {
    return edge(marker.myLexemeIndex, marker.myLeftBinder);
  }

  private int rightEdge(StartMarker marker) {
    return edge(marker.myDoneMarker.myLexemeIndex, marker.myRightBinder);
  }

  /** Where among the whitespace and comments around a lexeme the edge falls, as the binder says. */
  private int edge(int index, WhitespacesAndCommentsBinder binder) {
    int wsStart = Math.min(index, myLexemeCount);
    while (wsStart > 0 && whitespaceOrComment(myLexTypes[wsStart - 1])) wsStart--;
    int wsEnd = Math.min(index, myLexemeCount);
    while (wsEnd < myLexemeCount && whitespaceOrComment(myLexTypes[wsEnd])) wsEnd++;
    if (wsStart == wsEnd) return wsStart;
    final int first = wsStart;
    List<IElementType> tokens = new ArrayList<IElementType>(Arrays.asList(myLexTypes).subList(wsStart, wsEnd));
    int position = binder.getEdgePosition(tokens, wsStart == 0 || wsEnd == myLexemeCount, new WhitespacesAndCommentsBinder.TokenTextGetter() {
      public CharSequence get(int i) {
        return myText.subSequence(myLexStarts[first + i], myLexStarts[first + i + 1]);
      }
    });
    return wsStart + Math.max(0, Math.min(position, tokens.size()));
  }

  private int insertLeaves(CompositeElement parent, int from, int to) {
    for (int i = from; i < to && i < myLexemeCount; i++) {
      parent.rawAddChildren(createLeaf(myLexTypes[i], myText.subSequence(myLexStarts[i], myLexStarts[i + 1])));
    }
    return Math.max(from, Math.min(to, myLexemeCount));
  }

  private CompositeElement createComposite(StartMarker marker) {
    IElementType type = marker.myType;
    if (type == TokenType.ERROR_ELEMENT) return new PsiErrorElementImpl(marker.myErrorMessage);
    ASTFactory factory = LanguageASTFactory.INSTANCE.forLanguage(type.getLanguage());
    CompositeElement node = factory == null ? null : factory.createComposite(type);
    return node != null ? node : ASTFactory.DefaultFactoryHolder.DEFAULT.createComposite(type);
  }

  private TreeElement createLeaf(IElementType type, CharSequence text) {
    ASTFactory factory = LanguageASTFactory.INSTANCE.forLanguage(type.getLanguage());
    if (type instanceof ILazyParseableElementType) {
      LazyParseableElement lazy = factory == null ? null : factory.createLazy((ILazyParseableElementType)type, text);
      return lazy != null ? lazy : ASTFactory.DefaultFactoryHolder.DEFAULT.createLazy((ILazyParseableElementType)type, text);
    }
    TreeElement leaf = factory == null ? null : factory.createLeaf(type, text);
    if (leaf != null) return leaf;
    if (type instanceof ILeafElementType) return (TreeElement)((ILeafElementType)type).createLeafNode(text);
    if (myWhitespaces.contains(type)) return new PsiWhiteSpaceImpl(type, text);
    if (myComments.contains(type)) return new PsiCommentImpl(type, text);
    return ASTFactory.DefaultFactoryHolder.DEFAULT.createLeaf(type, text);
  }

  // ---- markers ----

  /** An entry of the builder's record: a marker's start or end, or an error. */
  public abstract static class ProductionMarker {
    int myLexemeIndex;
    IElementType myType;

    ProductionMarker(int lexemeIndex) {
      myLexemeIndex = lexemeIndex;
    }

    /** Changes the type of the node this marker makes. */
    public void remapTokenType(IElementType type) {
      myType = type;
    }
  }

  private class StartMarker extends ProductionMarker implements Marker, LighterASTNode {
    DoneMarker myDoneMarker;
    boolean myCollapse;
    String myErrorMessage;
    WhitespacesAndCommentsBinder myLeftBinder = DEFAULT_LEFT_BINDER;
    WhitespacesAndCommentsBinder myRightBinder = DEFAULT_RIGHT_BINDER;

    StartMarker(int lexemeIndex) {
      super(lexemeIndex);
    }

    @Override
    public IElementType getTokenType() {
      return myType;
    }

    @Override
    public int getStartOffset() {
      return myLexStarts[Math.min(myLexemeIndex, myLexemeCount)];
    }

    @Override
    public int getEndOffset() {
      return myDoneMarker == null ? getStartOffset() : myLexStarts[Math.min(myDoneMarker.myLexemeIndex, myLexemeCount)];
    }

    @Override
    public Marker precede() {
      StartMarker marker = new StartMarker(myLexemeIndex);
      myProduction.add(indexOf(this), marker);
      return marker;
    }

    @Override
    public void drop() {
      myProduction.remove(indexOf(this));
      if (myDoneMarker != null) myProduction.remove(indexOf(myDoneMarker));
    }

    @Override
    public void rollbackTo() {
      int index = indexOf(this);
      myCurrentLexeme = myLexemeIndex;
      myProduction.subList(index, myProduction.size()).clear();
    }

    @Override
    public void done(IElementType type) {
      if (myDoneMarker != null) throw new IllegalStateException("Marker already done");
      int index = indexOf(this);
      // A left rule may close a preceding marker while markers opened after it are still open; they
      // are dropped before the tree is built, so the host checks this in debug mode only.
      for (int i = index + 1; myDebugMode && i < myProduction.size(); i++) {
        ProductionMarker item = myProduction.get(i);
        if (item instanceof StartMarker && ((StartMarker)item).myDoneMarker == null) {
          throw new IllegalStateException("Another not done marker added after this one. Must be done before this.");
        }
      }
      myType = type;
      myDoneMarker = new DoneMarker(this, myCurrentLexeme);
      myProduction.add(myDoneMarker);
    }

    @Override
    public void collapse(IElementType type) {
      done(type);
      myCollapse = true;
    }

    @Override
    public void error(String message) {
      myErrorMessage = message;
      done(TokenType.ERROR_ELEMENT);
    }

    @Override
    public void setCustomEdgeTokenBinders(WhitespacesAndCommentsBinder left, WhitespacesAndCommentsBinder right) {
      if (left != null) myLeftBinder = left;
      if (right != null) myRightBinder = right;
    }

    @Override
    public String toString() {
      return "Marker(" + myType + ")";
    }
  }

  private static class DoneMarker extends ProductionMarker {
    final StartMarker myStart;

    DoneMarker(StartMarker start, int lexemeIndex) {
      super(lexemeIndex);
      myStart = start;
    }
  }

  private static class ErrorItem extends ProductionMarker {
    final String myMessage;

    ErrorItem(String message, int lexemeIndex) {
      super(lexemeIndex);
      myMessage = message;
    }
  }
}
