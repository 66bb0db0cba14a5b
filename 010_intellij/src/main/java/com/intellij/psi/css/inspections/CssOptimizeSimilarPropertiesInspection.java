/*
 * Reports CSS blocks in which several longhand declarations, or a shorthand plus longhands, of one
 * property family could be merged into fewer declarations, and offers a quick fix that rewrites
 * them. For each block the visitor routes every non-hack declaration through a fresh
 * ShorthandRuleContainer, which maps the canonical property name to one ShorthandRule instance per
 * rule class. Each rule collects its declarations and decides in isValid whether merging pays off;
 * isValid also fills the per-instance state (collected values, the !important flag, the optimized
 * border map) that the fix later reads. A valid rule registers itself as the quick fix on each of
 * its declarations. When applied, the fix rescans the current block for its declarations, inserts
 * the merged declarations at the last of them and removes the originals.
 */
package com.intellij.psi.css.inspections;

import com.google.common.collect.Sets;
import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInsight.CodeInsightUtilBase;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.HashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssOptimizeSimilarPropertiesInspection extends CssBaseInspection {
  /**
   * Compared case-sensitively in BackgroundRule.isValid and BorderImageRule, but after toLowerCase
   * when values are joined or when the fix sorts out inherit values.
   */
  @NonNls private static final String INHERIT_VALUE = "inherit";

  @Nls
  @NotNull
  public String getDisplayName() {
    return CssBundle.message("css.inspections.optimize.similar.properties");
  }

  @NonNls
  @NotNull
  public String getShortName() {
    return "CssOptimizeSimilarPropertiesInspection";
  }

  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WEAK_WARNING;
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    return new CssElementVisitor() {
      // A new container is built per block, so rules and their collected declarations never mix
      // across blocks.
      public void visitCssBlock(CssBlock block) {
        if (!isSuitableElement(block)) return;
        super.visitCssBlock(block);

        final ShorthandRuleContainer container = new ShorthandRuleContainer();

        for (final CssDeclaration decl : block.getDeclarations()) {
          // Hack declarations are never grouped, so they are neither reported nor removed by a
          // fix.
          if (decl.isHack()) {
            continue;
          }
          final ShorthandRule rule = container.getOrCreateRule(decl);
          if (rule != null) {
            rule.addDeclaration(decl);
          }
        }

        // Each rule class reaches this loop at most once per block, so one problem set is reported
        // per property family.
        for (final ShorthandRule rule : container.getRules()) {
          if (rule.isValid()) {
            rule.registerProblem(holder);
          }
        }
      }
    };
  }

  /**
   * Turns a declaration into the single rule instance for its property family within one block;
   * the name-to-class table is static and shared, while the class-to-instance map belongs to one
   * container.
   */
  private static class ShorthandRuleContainer {
    /**
     * Filled once in the static block; keys are the shorthand and longhand names, and a later
     * register call for the same name would replace the earlier class.
     */
    private static final Map<String, Class<? extends ShorthandRule>> ourName2Class = new HashMap<String, Class<? extends ShorthandRule>>();
    private final Map<Class<? extends ShorthandRule>, ShorthandRule> myClass2Rule =
      new java.util.HashMap<Class<? extends ShorthandRule>, ShorthandRule>();

    static {
      // Each call lists the shorthand first and then its longhands, and both map to the same rule
      // class, so a shorthand and its longhands in one block end up in the same rule.
      register(BackgroundRule.class, "background", "background-color", "background-image", "background-repeat", "background-attachment", "background-position");
      register(ListStyleRule.class, "list-style", "list-style-type", "list-style-position", "list-style-image");
      register(CueRule.class, "cue", "cue-before", "cue-after");
      register(OutlineRule.class, "outline", "outline-color", "outline-style", "outline-width");
      register(MarginRule.class, "margin", "margin-left", "margin-right", "margin-top", "margin-bottom");
      register(PaddingRule.class, "padding", "padding-left", "padding-right", "padding-top", "padding-bottom");
      register(BorderRule.class, "border", "border-width", "border-color", "border-style",
               "border-left", "border-right", "border-top", "border-bottom",
               "border-top-color", "border-top-style", "border-top-width",
               "border-right-color", "border-right-style", "border-right-width",
               "border-bottom-color", "border-bottom-style", "border-bottom-width",
               "border-left-color", "border-left-style", "border-left-width");
      register(BorderRadiusRule.class, "border-radius", "border-bottom-left-radius", "border-top-left-radius", "border-bottom-right-radius", "border-top-right-radius");
      register(MozillaBorderRadiusRule.class, "-moz-border-radius", "-moz-border-radius-bottomleft", "-moz-border-radius-topleft", "-moz-border-radius-bottomright", "-moz-border-radius-topright");
      register(SafariBorderRadiusRule.class, "-webkit-border-radius", "-webkit-border-bottom-left-radius", "-webkit-border-top-left-radius",
               "-webkit-border-bottom-right-radius", "-webkit-border-top-right-radius");
      register(BorderImageRule.class, "border-image", "border-top-image", "border-left-image", "border-bottom-image", "border-right-image");
      register(MozillaBorderImageRule.class, "-moz-border-image", "-moz-border-top-image", "-moz-border-left-image", "-moz-border-bottom-image", "-moz-border-right-image");
      register(SafariBorderImageRule.class, "-webkit-border-image", "-webkit-border-top-image", "-webkit-border-left-image", "-webkit-border-bottom-image", "-webkit-border-right-image");
      register(BorderCornerImageRule.class, "border-corner-image", "border-bottom-left-image", "border-top-left-image", "border-bottom-right-image", "border-top-right-image");
    }

    private ShorthandRuleContainer() {
    }

    public static void register(@NotNull final Class<? extends ShorthandRule> rule, @NonNls @NotNull final String... properties) {
      for (final String propertyName : properties) {
        ourName2Class.put(propertyName, rule);
      }
    }

    /**
     * The name is canonicalised before lookup, so an unregistered property gets null and is
     * ignored by callers. The first declaration of a family creates the rule through its public
     * no-argument constructor; later ones get the cached instance. A reflection failure is logged
     * and also yields null.
     */
    @Nullable
    public final ShorthandRule getOrCreateRule(@NotNull final CssDeclaration decl) {
      final String propertyName = CssDescriptorsUtil.getCannonicalPropertyName(decl);
      final Class<? extends ShorthandRule> ruleClass = ourName2Class.get(propertyName);
      if (ruleClass != null) {
        ShorthandRule rule = myClass2Rule.get(ruleClass);
        if (rule != null) {
          return rule;
        }
        try {
          rule = ruleClass.newInstance();
          myClass2Rule.put(ruleClass, rule);
          return rule;
        }
        catch (InstantiationException e) {
          LOG.error(e);
        }
        catch (IllegalAccessException e) {
          LOG.error(e);
        }
      }
      return null;
    }

    /**
     * Holds only the rule classes that matched at least one declaration in this block.
     */
    public Collection<ShorthandRule> getRules() {
      return myClass2Rule.values();
    }
  }

  /**
   * Each rule is both the analysis for one property family and the LocalQuickFix registered for
   * it, so state computed during isValid is still there when the fix runs.
   */
  private abstract static class ShorthandRule implements LocalQuickFix {
    /**
     * Filled by addDeclaration in block order and emptied by registerProblem once problems are
     * reported.
     */
    private final List<CssDeclaration> myDeclarations;
    private final String myShorthandName;

    protected ShorthandRule(@NotNull @NonNls final String shorthandName) {
      myDeclarations = new ArrayList<CssDeclaration>();
      myShorthandName = shorthandName;
    }

    public String getShorthandName() {
      return myShorthandName;
    }

    public void addDeclaration(@NotNull final CssDeclaration declaration) {
      myDeclarations.add(declaration);
    }

    @NotNull
    public String getName() {
      // The shorthand name is inserted into the message, so the fix name, and the family name
      // derived from it, differ per property family.
      return CssBundle.message("css.inspections.optimize.similar.properties.message", myShorthandName);
    }

    @NotNull
    public String getFamilyName() {
      return getName();
    }

    /**
     * Called once per rule after all declarations of the block are added; implementations fill the
     * state that doApplyFix reads later.
     */
    public abstract boolean isValid();

    protected List<CssDeclaration> getProperties() {
      return myDeclarations;
    }

    public abstract void registerProblem(@NotNull ProblemsHolder holder);

    /**
     * The fix cannot reuse the collected list because registerProblem has cleared it, so the block
     * is rescanned with a throwaway container. Classes are compared exactly, so a PaddingRule
     * never picks up margin declarations even though it extends MarginRule.
     */
    protected List<CssDeclaration> calcMyProperties(@NotNull final CssBlock block) {
      final List<CssDeclaration> result = new ArrayList<CssDeclaration>();
      final ShorthandRuleContainer container = new ShorthandRuleContainer();

      for (final CssDeclaration decl : block.getDeclarations()) {
        if (decl.isHack()) {
          continue;
        }
        final ShorthandRule rule = container.getOrCreateRule(decl);
        if (rule != null && rule.getClass() == this.getClass()) {
          result.add(decl);
        }
      }
      return result;
    }

    /**
     * Returns false when the descriptor has no element or the file cannot be made writable, and
     * the fix then does nothing.
     */
    protected static boolean prepareDocument(final ProblemDescriptor descriptor) {
      final PsiElement element = descriptor.getPsiElement();
      if (element == null) {
        return false;
      }
      final PsiFile containingFile = element.getContainingFile();
      return CodeInsightUtilBase.prepareFileForWrite(containingFile);
    }

    /**
     * Final, so every subclass fix runs only after the file has been prepared for writing.
     */
    public final void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
      if (prepareDocument(descriptor)) {
        doApplyFix(project, descriptor);
      }
    }

    protected abstract void doApplyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor);
  }

  private static class BackgroundRule extends ShorthandRule {
    private final static Logger LOG = Logger.getInstance("com.intellij.psi.css.inspections.CssOptimizeSimilarPropertiesInspection#BackgroundRule");
    /**
     * Maps longhand name to value text; shorthand declarations are expanded into their longhand
     * entries before storage.
     */
    protected Map<String, String> myPropertiesMap = new HashMap<String, String>();
    /**
     * Set by fillPropertiesMap; true only when every collected entry came from an !important
     * declaration.
     */
    protected boolean myImportant;

    public BackgroundRule() {
      super("background");
    }

    protected BackgroundRule(@NotNull @NonNls final String shorthandName) {
      super(shorthandName);
    }

    /**
     * Lists the longhands in the order their values are joined in the fix; a longhand missing from
     * the map is left out.
     */
    @NonNls
    protected String[] getShorthandProperties() {
      return new String[]{"background-color", "background-image", "background-repeat", "background-attachment", "background-position"};
    }

    /**
     * Needs at least two declarations and a consistent map. Example: three declarations where one
     * map value is exactly "inherit" give inheritCount 1 and 3 > 2, so the rule is valid; with two
     * declarations and one inherit, 2 > 2 fails, since the inherit value would stay a separate
     * declaration and nothing would shrink.
     */
    public boolean isValid() {
      final List<CssDeclaration> properties = getProperties();
      if (properties.size() < 2) {
        return false;
      }

      if (!fillPropertiesMap()) {
        return false;
      }

      int inheritCount = 0;

      for (final String value : myPropertiesMap.values()) {
        if (INHERIT_VALUE.equals(value)) {
          inheritCount++;
        }
      }

      return properties.size() > inheritCount + 1;
    }

    /**
     * Returns false, leaving the rule invalid, when a canonical name repeats, a plain declaration
     * has no value, or only some entries are !important. Importance is counted per map entry.
     * Example: background-color !important plus background-image gives one important name against
     * a map of two, so merging is refused.
     */
    protected boolean fillPropertiesMap() {
      final List<String> importantProperties = new ArrayList<String>();
      final Set<String> seenDeclarationNames = Sets.newHashSet();

      for (final CssDeclaration property : getProperties()) {
        final String propertyName = CssDescriptorsUtil.getCannonicalPropertyName(property);
        // A repeated property in the block blocks merging because the later one overrides the
        // earlier.
        if (seenDeclarationNames.contains(propertyName)) {
          return false;
        }
        seenDeclarationNames.add(propertyName);

        // A shorthand contributes one map entry per expanded longhand that has a value; a longhand
        // with a null value array is skipped.
        if (property.isShorthandProperty()) {
          final String[] names = property.expandShorthandProperty();
          for (final String name : names) {
            final String[] values = property.getShorthandValue(name);
            if (values != null) {
              if (values.length == 1) {
                myPropertiesMap.put(name, values[0]);
                if (property.isImportant()) {
                  importantProperties.add(name);
                }
              }
              else {
                // Multi-part values are joined with single spaces after dropping any part that
                // equals inherit in any letter case; for example the parts a, INHERIT, b become "a
                // b".
                final StringBuilder sb = new StringBuilder();
                for (final String value : values) {
                  if (!INHERIT_VALUE.equals(value.toLowerCase())) {
                    sb.append(value).append(' ');
                  }
                }
                myPropertiesMap.put(name, sb.toString().trim());
                if (property.isImportant()) {
                  importantProperties.add(name);
                }
              }
            }
          }
        }
        else {
          final CssTermList propertyValue = property.getValue();
          if (propertyValue == null) {
            return false;
          }
          myPropertiesMap.put(propertyName, propertyValue.getText());
          if (property.isImportant()) {
            importantProperties.add(propertyName);
          }
        }
      }

      // Only all-or-nothing importance can be expressed by one merged declaration carrying a
      // single !important.
      if (importantProperties.isEmpty()) {
        myImportant = false;
        return true;
      }

      if (importantProperties.size() == myPropertiesMap.size()) {
        myImportant = true;
        return true;
      }

      return false;
    }

    /**
     * Attaches this rule as the fix on every collected declaration, then clears the list, so the
     * fix must find its declarations again through calcMyProperties.
     */
    public void registerProblem(@NotNull final ProblemsHolder holder) {
      for (final CssDeclaration decl : getProperties()) {
        holder.registerProblem(decl, getName(), this);
      }
      getProperties().clear();
    }

    /**
     * Builds the merged value from the non-inherit longhands in getShorthandProperties order, then
     * keeps each inherit value as its own longhand declaration, since it is not folded into the
     * shorthand value. New declarations are added at the last declaration of this family in the
     * current block before the originals are removed.
     */
    protected void doApplyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      try {
        final Map<String, String> inherits = new HashMap<String, String>();
        final StringBuilder sb = new StringBuilder();
        for (final String name : getShorthandProperties()) {
          final String value = myPropertiesMap.get(name);
          if (value != null) {
            if (INHERIT_VALUE.equals(value.toLowerCase())) {
              inherits.put(name, value);
              continue;
            }
            sb.append(value).append(' ');
          }
        }
        if (myImportant) {
          sb.append("!important");
        }

        // The descriptor element may no longer sit in a block when the fix runs, and then nothing
        // is changed.
        final CssBlock block = PsiTreeUtil.getParentOfType(descriptor.getPsiElement(), CssBlock.class);
        if (block == null) {
          return;
        }

        final List<CssDeclaration> properties = calcMyProperties(block);
        if (properties.size() == 0) {
          return;
        }

        // Inserting at the last matching declaration keeps the merged result after every
        // declaration it replaces.
        final CssDeclaration anchor = properties.get(properties.size() - 1);
        for (final String inheritedProperty : inherits.keySet()) {
          block.addDeclaration(inheritedProperty, inherits.get(inheritedProperty), anchor);
        }

        block.addDeclaration(getShorthandName(), sb.toString().trim(), anchor);
        for (final CssDeclaration property : properties) {
          block.removeDeclaration(property);
        }
      }
      catch (IncorrectOperationException e) {
        LOG.error(e);
      }
    }
  }

  /**
   * Reuses the background logic; only the shorthand name and the longhand order differ.
   */
  private static class ListStyleRule extends BackgroundRule {
    public ListStyleRule() {
      super("list-style");
    }

    @NonNls
    protected String[] getShorthandProperties() {
      return new String[]{"list-style-type", "list-style-position", "list-style-image"};
    }
  }

  private static class CueRule extends BackgroundRule {
    public CueRule() {
      super("cue");
    }

    @NonNls
    protected String[] getShorthandProperties() {
      return new String[]{"cue-before", "cue-after"};
    }
  }

  private static class OutlineRule extends BackgroundRule {
    public OutlineRule() {
      super("outline");
    }

    @NonNls
    protected String[] getShorthandProperties() {
      return new String[]{"outline-color", "outline-style", "outline-width"};
    }
  }

  /**
   * Builds the one-to-four-value margin shorthand from the four side longhands, reusing the
   * BackgroundRule map filling and importance check.
   */
  private static class MarginRule extends BackgroundRule {
    public MarginRule() {
      super("margin");
    }

    protected MarginRule(@NonNls @NotNull final String shorthandName) {
      super(shorthandName);
    }

    /**
     * Valid only when all four sides are known, that is, when the map holds at least four entries,
     * and only when fillPropertiesMap succeeds.
     */
    public boolean isValid() {
      if (getProperties().size() < 2) {
        return false;
      }

      if (!fillPropertiesMap()) {
        return false;
      }
      return myPropertiesMap.size() >= 4;
    }

    /**
     * Reads one side from the map by appending the side to getPrefix, so PaddingRule reuses this
     * by overriding the prefix only.
     */
    @NonNls
    @NotNull
    private String get(@NonNls @NotNull final String prefix) {
      return myPropertiesMap.get(getPrefix() + prefix);
    }

    @NonNls
    @NotNull
    protected String getPrefix() {
      return "margin-";
    }

    /**
     * Picks the shortest CSS box notation the four sides allow. Examples: all 1px gives "1px"; top
     * = bottom = 1px with left = right = 2px gives "1px 2px"; 1px 2px 3px 2px gives "1px 2px 3px";
     * otherwise all four values are listed top, right, bottom, left.
     */
    protected void doApplyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      try {
        final String top = this.get("top");
        final String right = this.get("right");
        final String bottom = this.get("bottom");
        final String left = this.get("left");

        final StringBuilder sb = new StringBuilder();

        if (top.equals(bottom) && left.equals(right)) {
          if (top.equals(right)) {
            sb.append(top);
          }
          else {
            sb.append(top).append(' ').append(right);
          }
        }
        else if (left.equals(right)) {
          // Three values suffice when left equals right because the shorthand takes left from
          // right.
          sb.append(top).append(' ').append(right).append(' ').append(bottom);
        }
        else {
          sb.append(top).append(' ').append(right).append(' ').append(bottom).append(' ').append(left);
        }
        // The leading space separates the flag from the values, and trim only affects the ends.
        if (myImportant) {
          sb.append(" !important");
        }

        final CssBlock block = PsiTreeUtil.getParentOfType(descriptor.getPsiElement(), CssBlock.class);
        if (block == null) {
          return;
        }

        final List<CssDeclaration> properties = calcMyProperties(block);
        if (properties.size() == 0) {
          return;
        }

        final CssDeclaration anchor = properties.get(properties.size() - 1);

        block.addDeclaration(getShorthandName(), sb.toString().trim(), anchor);
        for (final CssDeclaration property : properties) {
          block.removeDeclaration(property);
        }
      }
      catch (IncorrectOperationException e) {
        LOG.error(e);
      }
    }
  }

  /**
   * Same logic as MarginRule with the padding- prefix; its own class keeps padding declarations in
   * a separate rule.
   */
  private static class PaddingRule extends MarginRule {
    public PaddingRule() {
      super("padding");
    }

    @NonNls
    @NotNull
    protected String getPrefix() {
      return "padding-";
    }
  }

  /**
   * Merges border width, style and color across the four sides into a shared border declaration
   * plus per-side leftovers.
   */
  private static class BorderRule extends BackgroundRule {
    /**
     * Computed in isValid and read by doApplyFix; its key order decides the order of inserted
     * declarations.
     */
    protected Map<String, String> myOptimizedBorder;

    public BorderRule() {
      super("border");
    }

    protected BorderRule(@NonNls final String ruleName) {
      super(ruleName);
    }

    /**
     * Valid when the optimized map has fewer entries than the declarations it would replace.
     * Example: four border-*-width declarations all 1px optimize to one border-width entry, and 1
     * < 4.
     */
    public boolean isValid() {
      final List<CssDeclaration> properties = getProperties();
      if (properties.size() < 2) {
        return false;
      }

      if (!fillPropertiesMap()) {
        return false;
      }

      myOptimizedBorder = optimizeBorder();
      return optimizeBorder().size() < properties.size();
    }

    /**
     * Shared values are only extracted for an aspect (width, style, color) defined on all four
     * sides; a partly defined aspect stays per side. Widths 1px 2px 2px 3px give border width 2px,
     * while top keeps 1px and left keeps 3px. The result lists the shared border first, then top,
     * right, bottom and left.
     */
    @SuppressWarnings({"ForLoopReplaceableByForEach"})
    @NotNull
    protected Map<String, String> optimizeBorder() {
      String[] width = new String[4];
      String[] color = new String[4];
      String[] style = new String[4];
      final boolean fullWidth = fill("width", width);
      final boolean fullColor = fill("color", color);
      final boolean fullStyle = fill("style", style);

      final String[] border = new String[3];
      if (fullWidth) {
        final Pair<String, String[]> widthPair = common(width);
        border[0] = widthPair.first;
        // When common found a value, the sides holding it are blanked so they are not emitted
        // again per side.
        width = border[0] == null ? width : widthPair.second;
      }
      if (fullStyle) {
        final Pair<String, String[]> stylePair = common(style);
        border[1] = stylePair.first;
        style = border[1] == null ? style : stylePair.second;
      }
      if (fullColor) {
        final Pair<String, String[]> colorPair = common(color);
        border[2] = colorPair.first;
        color = border[2] == null ? color : colorPair.second;
      }

      final Map<String, String> result = new LinkedHashMap<String, String>();
      createValue("border", result, border[0], border[1], border[2]);
      createValue("border-top", result, width[0], style[0], color[0]);
      createValue("border-right", result, width[1], style[1], color[1]);
      createValue("border-bottom", result, width[2], style[2], color[2]);
      createValue("border-left", result, width[3], style[3], color[3]);

      return result;
    }

    /**
     * Emits a single longhand such as border-top-width when only one part is known; otherwise
     * joins the known parts in width, style, color order under the plain prefix. With nothing
     * known, no entry is made.
     */
    private static void createValue(@NonNls @NotNull final String prefix,
                                    @NotNull final Map<String, String> result,
                                    @Nullable final String width,
                                    @Nullable final String style,
                                    @Nullable final String color) {
      final StringBuilder sb = new StringBuilder();
      if (width != null) {
        if (style == null && color == null) {
          result.put(prefix + "-width", width);
          return;
        }
        else {
          sb.append(width);
        }
      }
      if (style != null) {
        if (width == null && color == null) {
          result.put(prefix + "-style", style);
          return;
        }
        else {
          sb.append(' ').append(style);
        }
      }
      if (color != null) {
        if (width == null && style == null) {
          result.put(prefix + "-color", color);
          return;
        }
        else {
          sb.append(' ').append(color);
        }
      }
      if (sb.length() > 0) {
        result.put(prefix, sb.toString().trim());
      }
    }

    /**
     * Looks for the first value shared by more than one side and returns it with an array in which
     * those sides are null. If all four differ, values[0] is chosen with only index 0 blanked.
     * Needs all four entries non-null.
     */
    @SuppressWarnings({"ForLoopReplaceableByForEach"})
    @NotNull
    protected static Pair<String, String[]> common(@NotNull final String[] values) {
      String[] result = null;
      int max_count = 0;
      String result_value = null;

      for (int i = 0; i < 4; i++) {
        final String v = values[i];
        int count = 4;
        final String[] temp = new String[4];
        //noinspection ManualArrayCopy
        for (int k = 0; k < 4; k++) {
          // count starts at 4 and drops for each side that differs from v, so it ends as the
          // number of sides equal to v, including v itself.
          if (!values[k].equals(v)) {
            temp[k] = values[k];
            count--;
          }
        }

        if (max_count < count) {
          result = temp;
          max_count = count;
          result_value = v;
          // The first value seen on two or more sides wins at once, even if a later value is
          // shared by more sides.
          if (max_count > 1) {
            break;
          }
        }
      }

      return new Pair<String, String[]>(result_value, result);
    }

    /**
     * Copies each defined side into slots 0 to 3 in top, right, bottom, left order and reports
     * whether all four were defined; undefined slots stay null.
     */
    protected boolean fill(@NonNls @NotNull final String suffix, @NotNull final String[] values) {
      final String[] sideValues = getDefinedValues(suffix);
      for (final String side : sideValues) {
        if ("top".equals(side)) {
          values[0] = get(side, suffix);
        }
        else {
          if ("right".equals(side)) {
            values[1] = get(side, suffix);
          }
          else {
            if ("bottom".equals(side)) {
              values[2] = get(side, suffix);
            }
            else {
              if ("left".equals(side)) {
                values[3] = get(side, suffix);
              }
            }
          }
        }
      }
      return sideValues.length == 4;
    }

    @Nullable
    @NonNls
    protected String get(@NonNls @NotNull final String side, @NonNls @NotNull final String suffix) {
      return myPropertiesMap.get("border-" + side + "-" + suffix);
    }

    /**
     * Returns the sides that have a value for the given suffix, in top, right, bottom, left order.
     */
    protected String[] getDefinedValues(@NonNls @NotNull final String suffix) {
      final List<String> result = new ArrayList<String>();
      final String[] sides = {"top", "right", "bottom", "left"};
      for (String side : sides) {
        if (null != get(side, suffix)) {
          result.add(side);
        }
      }
      return ArrayUtil.toStringArray(result);
    }

    protected void doApplyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      try {
        final CssBlock block = PsiTreeUtil.getParentOfType(descriptor.getPsiElement(), CssBlock.class);
        if (block == null) {
          return;
        }

        final List<CssDeclaration> properties = calcMyProperties(block);
        if (properties.size() == 0) {
          return;
        }

        final CssDeclaration anchor = properties.get(properties.size() - 1);
        // Adding in reverse of the map's order, all at the same anchor, lets the inserted
        // declarations end up in the map's order when each insertion lands next to the anchor.
        final Set<String> names = myOptimizedBorder.keySet();
        List<String> reversed = new ArrayList<String>( names);

        Collections.reverse(reversed);
        for (String name : reversed) {
          block.addDeclaration(name, myOptimizedBorder.get(name), anchor);
        }

        // The old declarations are removed only after the new ones are inserted, because the
        // anchor is one of them.
        for (final CssDeclaration property : properties) {
          block.removeDeclaration(property);
        }
      }
      catch (IncorrectOperationException e) {
        LOG.error(e);
      }
    }
  }

  /**
   * Adapts the border logic to corners: slots 0 to 3 hold top-left, top-right, bottom-right and
   * bottom-left, and property names are built from the prefix and corner.
   */
  private static class CornerRule extends BorderRule {
    @NonNls protected String myPrefix;
    @NonNls protected String myMainPropertyName;

    protected CornerRule(@NonNls final String prefix, @NonNls final String propertyName) {
      super(prefix + propertyName);
      myPrefix = prefix;
      myMainPropertyName = propertyName;
    }

    /**
     * Unlike BorderRule, no minimum declaration count is checked; validity rests only on the
     * optimized map being smaller than the collected declarations.
     */
    public boolean isValid() {
      final List<CssDeclaration> properties = getProperties();
      if (!fillPropertiesMap()) {
        return false;
      }
      myOptimizedBorder = optimizeBorder();
      return optimizeBorder().size() < properties.size();
    }

    /**
     * Builds names such as the prefix followed by border-top-left-radius.
     */
    protected String get(@NonNls @NotNull final String side, @NonNls @NotNull final String suffix) {
      return myPropertiesMap.get(myPrefix + "border-" + side + "-" + suffix);
    }

    @NonNls
    protected String[] getDefinedValues(@NonNls @NotNull final String suffix) {
      final List<String> result = new ArrayList<String>();
      final String[] sides = {"top-left", "top-right", "bottom-right", "bottom-left"};
      for (String side : sides) {
        if (null != get(side, suffix)) {
          result.add(side);
        }
      }
      return ArrayUtil.toStringArray(result);
    }

    protected boolean fill(@NonNls @NotNull final String suffix, @NotNull final String[] values) {
      final String[] sideValues = getDefinedValues(suffix);
      for (final String side : sideValues) {
        if ("top-left".equals(side)) {
          values[0] = get(side, suffix);
        }
        else {
          if ("top-right".equals(side)) {
            values[1] = get(side, suffix);
          }
          else {
            if ("bottom-right".equals(side)) {
              values[2] = get(side, suffix);
            }
            else {
              if ("bottom-left".equals(side)) {
                values[3] = get(side, suffix);
              }
            }
          }
        }
      }
      return sideValues.length == 4;
    }
  }

  /**
   * Collapses the four corner radii into the border-radius shorthand when all are known, otherwise
   * keeps only the defined corners.
   */
  private static class BorderRadiusRule extends CornerRule {
    protected BorderRadiusRule(@NonNls final String prefix) {
      super(prefix, "border-radius");
    }

    public BorderRadiusRule() {
      this("");
    }

    /**
     * With all four corners defined the result is one shorthand: 5px on every corner gives "5px",
     * while 5px 3px 5px 3px lists all four in corner order. With a corner missing, fill reports
     * false, so border stays null and only the defined corners are kept under their own names.
     */
    @SuppressWarnings({"ForLoopReplaceableByForEach"})
    @NotNull
    protected Map<String, String> optimizeBorder() {
      final String[] radius = new String[4];
      final boolean fullRadius = fill("radius", radius);

      String border = null;
      if (fullRadius) {
        border = commonValue(radius);
      }
      final Map<String, String> result = new LinkedHashMap<String, String>();
      boolean allDefined = true;
      for (int i = 0; i < 4; i++) {
        if (radius[i] == null) {
          allDefined = false;
        }
      }
      if (allDefined) {
        String argument = radius[0];
        boolean hasDifferent = false;
        for (int i = 1; i < 4; i++) {
          argument += " " + radius[i];
          if (!radius[0].equals(radius[i])) {
            hasDifferent = true;
          }
        }
        createValue(result, myPrefix + "border-radius", hasDifferent ? argument : border, null);
        return result;
      }
      else {
        createValue(result, myPrefix + "border-radius", border, null);
        createValue(result, myPrefix + "border-top-left-radius", radius[0], border);
        createValue(result, myPrefix + "border-top-right-radius", radius[1], border);
        createValue(result, myPrefix + "border-bottom-right-radius", radius[2], border);
        createValue(result, myPrefix + "border-bottom-left-radius", radius[3], border);
        return result;
      }
    }

    /**
     * Returns the first value that occurs on at least two corners, or null when all four differ.
     */
    @SuppressWarnings({"ForLoopReplaceableByForEach"})
    @Nullable
    private static String commonValue(@NotNull final String[] values) {
      for (int i = 0; i < 4; i++) {
        int equals = 0;
        for (int j = 0; j < 4; j++) {
          if (values[i].equals(values[j])) {
            equals++;
          }
        }
        if (equals > 1) {
          return values[i];
        }
      }
      return null;
    }

    /**
     * Skips null values and values equal to the default, so a corner matching the shared radius is
     * not emitted again.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    private static void createValue(final Map<String, String> map,
                                    @NonNls final String key,
                                    final String value,
                                    @Nullable String defaultValue) {
      if (value != null && !value.equals(defaultValue)) {
        map.put(key, value);
      }
    }
  }

  private static class MozillaBorderRadiusRule extends BorderRadiusRule {
    private final static String prefix = "-moz-";

    public MozillaBorderRadiusRule() {
      super(prefix);
    }

    /**
     * Uses the -moz- naming where the suffix precedes the corner and the corner's hyphen is
     * dropped, as in -moz-border-radius-topleft.
     */
    protected String get(@NonNls @NotNull final String side, @NonNls @NotNull final String suffix) {
      return myPropertiesMap.get(myPrefix + "border-" + suffix + '-' + side.replace("-", ""));
    }
  }

  private static class SafariBorderRadiusRule extends BorderRadiusRule {
    private final static String prefix = "-webkit-";

    public SafariBorderRadiusRule() {
      super(prefix);
    }
  }

  /**
   * Merges the four corner images into the border-corner-image shorthand.
   */
  private static class BorderCornerImageRule extends CornerRule {
    private static final String PROPERTY_NAME = "border-corner-image";

    public BorderCornerImageRule(final String prefix) {
      super(prefix, PROPERTY_NAME);
    }

    public BorderCornerImageRule() {
      super("", PROPERTY_NAME);
    }

    @NotNull
    protected Map<String, String> optimizeBorder() {
      final String[] images = new String[4];
      fill("image", images);

      boolean allNone = true, allInherit = true, allNotNull = true;
      String commonValue = images[0];
      for (final String image : images) {
        if (image == null) {
          allNotNull = false;
          continue;
        }
        boolean isValue = true;
        if (!"none".equals(image)) {
          allNone = false;
        }
        else {
          isValue = false;
        }

        if (!"inherit".equals(image)) {
          allInherit = false;
        }
        else {
          isValue = false;
        }

        // Any corner that differs from the current candidate clears it, and a cleared candidate is
        // never restored.
        if (isValue && commonValue != null && !commonValue.equals(image)) {
          commonValue = null;
        }

        // A none or inherit on any corner rules out a single shared ordinary value.
        if (!isValue) {
          commonValue = null;
        }
      }
      final Map<String, String> result = new LinkedHashMap<String, String>();
      if (allNotNull) {
        if (allNone) {
          result.put(myPrefix + PROPERTY_NAME, "none");
        }
        else if (allInherit) {
          result.put(myPrefix + PROPERTY_NAME, "inherit");
        }
        else if (commonValue != null) {
          result.put(myPrefix + PROPERTY_NAME, commonValue);
        }
        else {
          final StringBuilder builder = new StringBuilder();
          for (int i = 0; i < 4; i++) {
            builder.append(images[i] == null ? "none" : images[i]).append(" ");
          }
          // Removes the trailing space left by the join loop.
          if (builder.length() > 0) {
            builder.replace(builder.length() - 1, builder.length(), "");
          }
          result.put(myPrefix + PROPERTY_NAME, builder.toString());
        }
        return result;
      }
      else if (allNone) {
        result.put(myPrefix + PROPERTY_NAME, "none");
        return result;
      }
      return myPropertiesMap;
    }

  }

  /**
   * Merges the four side images into the border-image shorthand, keeping them separate when values
   * cannot be combined.
   */
  private static class BorderImageRule extends BorderRule {
    /**
     * Prepended to every looked-up name, such as -webkit- in SafariBorderImageRule.
     */
    private final String myPrefix;
    private static final String PROPETY_NAME = "border-image";

    public BorderImageRule(final String prefix) {
      super(prefix + PROPETY_NAME);
      myPrefix = prefix;
    }

    public BorderImageRule() {
      this("");
    }

    protected String get(@NonNls @NotNull final String side, @NonNls @NotNull final String suffix) {
      return myPropertiesMap.get(myPrefix + "border-" + side + "-" + suffix);
    }

    /**
     * Counts occurrences of the text "url", resuming one character after each match. Example:
     * "url(a) url(b)" counts 2 and returns true.
     */
    private static boolean hasMoreThanOneUrl(String str) {
      int cnt = 0;
      while (true) {
        final int index = str.indexOf("url");
        if (index == -1) {
          return cnt > 1;
        }
        cnt++;
        str = str.substring(index + 1);
      }
    }

    /**
     * Side values are read in top, right, bottom, left order. inherit only merges with other
     * inherit values; a side with more than one url blocks merging and the collected map is
     * returned unchanged. One shared value becomes the whole shorthand; mixed values become a
     * four-part list with a missing side written as none. Example: a, missing, a, b gives " a none
     * a b", each part preceded by a space.
     */
    @SuppressWarnings({"ForLoopReplaceableByForEach"})
    @NotNull
    protected Map<String, String> optimizeBorder() {
      final String[] images = new String[4];
      fill("image", images);
      boolean canBeOptimized = true;
      String commonValue = null;
      for (final String value : images) {
        if (!canBeOptimized) break;
        if (value == null) continue;
        // inherit after a different value stops merging; the loop then exits at the start of the
        // next pass.
        if (INHERIT_VALUE.equals(value)) {
          if (commonValue == null || commonValue.equals(value)) {
            commonValue = value;
            continue;
          }
          canBeOptimized = false;
        }

        if (hasMoreThanOneUrl(value)) {
          canBeOptimized = false;
          continue;
        }

        if (commonValue == null) {
          commonValue = value;
        }
        else if (!commonValue.equals(value)) {
          // Once sides differ, the candidate becomes an empty marker so the isEmpty check below
          // selects the four-part form.
          commonValue = "";
        }
      }
      if (!canBeOptimized) return myPropertiesMap;
      if (commonValue != null && !commonValue.isEmpty()) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put(myPrefix + PROPETY_NAME, commonValue);
        return map;
      }
      final Map<String, String> map = new HashMap<String, String>();
      String attribute = "";
      for(int i = 0; i < 4; i++) {
        if (images[i] == null) attribute += " none";
        else attribute += (" " + images[i]);
      }
      map.put(myPrefix + PROPETY_NAME, attribute);
      return map;
    }
  }
  /**
   * Same merge under the -moz- prefix.
   */
  private static class MozillaBorderImageRule extends BorderImageRule {
    private final static String prefix = "-moz-";
    public MozillaBorderImageRule() {
      super(prefix);
    }
  }
  /**
   * Same merge under the -webkit- prefix.
   */
  private static class SafariBorderImageRule extends BorderImageRule {
    private final static String prefix = "-webkit-";
    public SafariBorderImageRule() {
      super(prefix);
    }
  }

}
