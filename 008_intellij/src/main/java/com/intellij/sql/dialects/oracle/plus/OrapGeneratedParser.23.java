package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OrapGeneratedParser implements PsiParser {

  // UNDEF[INE] variable_references
  public static boolean undefine_statement(PsiBuilder builder_, int level_) {
    // Every rule first checks recursion_guard_ and fails if it refuses; each nested call passes
    // level_ + 1, so the depth it checks grows with rule nesting.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "undefine_statement")) return false;
    // This is a quick rejection before any marker or error section is opened. When neither UNDEF
    // nor UNDEFINE is next, the expected variants are reported as "<statement>" rather than the
    // two keywords.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_UNDEF)
        && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_UNDEFINE)
        && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = undefine_statement_0(builder_, level_ + 1);
    // Pin = 1 means that once the keyword is consumed, the statement node is kept even if the
    // reference list fails. The caller then sees success and does not backtrack into another
    // statement rule.
    pinned_ = result_; // pin = 1
    result_ = result_ && undefine_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_UNDEFINE_STATEMENT);
    // The recorded section may turn errors into the final result. Returning result_ || pinned_
    // reports a pinned partial statement as parsed.
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UNDEF[INE]
  private static boolean undefine_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "undefine_statement_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNDEFINE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNDEF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // variable_references
  private static boolean undefine_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "undefine_statement_1")) return false;
    // This is a zero-or-more loop and always returns true, so a bare UNDEFINE with no references
    // is accepted.
    int offset_ = builder_.getCurrentOffset();
    while (undefine_statement_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without advancing the offset, the loop would never end. The guard
      // reports it and stops instead.
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "undefine_statement_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // variable_reference
  private static boolean undefine_statement_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "undefine_statement_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (PFILE EQ IDENTIFIER)? (UPGRADE | DOWNGRADE) QUIET?
  static boolean upgrade_options(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "upgrade_options")) return false;
    boolean result_;
    // This rule has no pin. Any missing part rolls back everything, including an already matched
    // PFILE = name, and the rule returns false.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = upgrade_options_0(builder_, level_ + 1);
    result_ = result_ && upgrade_options_1(builder_, level_ + 1);
    result_ = result_ && upgrade_options_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (PFILE EQ IDENTIFIER)?
  private static boolean upgrade_options_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "upgrade_options_0")) return false;
    // The result is ignored because the group is optional. A partial match such as "PFILE =" with
    // no identifier is rolled back inside upgrade_options_0_0, so nothing is consumed.
    upgrade_options_0_0(builder_, level_ + 1);
    return true;
  }

  // PFILE EQ IDENTIFIER
  private static boolean upgrade_options_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "upgrade_options_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PFILE);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OP_EQ);
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UPGRADE | DOWNGRADE
  private static boolean upgrade_options_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "upgrade_options_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UPGRADE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DOWNGRADE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // QUIET?
  private static boolean upgrade_options_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "upgrade_options_2")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_QUIET);
    return true;
  }

  // 'http://' IDENTIFIER ('.' IDENTIFIER)* (':' number)? ('/' | '.' | IDENTIFIER)*
  public static boolean url(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<url>");
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "http://");
    pinned_ = result_; // pin = 1
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_,
        OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1));
    // The call sits before "&& result_", so it runs even after an earlier part failed. Swapping
    // the operands would skip the rest of the URL after the first error.
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, url_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, url_3(builder_, level_ + 1)) && result_;
    // url_4 always returns true, so it is not wrapped in report_error_.
    result_ = pinned_ && url_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_SPECIAL_LITERAL);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('.' IDENTIFIER)*
  private static boolean url_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (url_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "url_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '.' IDENTIFIER
  private static boolean url_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_2_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DOT);
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (':' number)?
  private static boolean url_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_3")) return false;
    url_3_0(builder_, level_ + 1);
    return true;
  }

  // ':' number
  private static boolean url_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_3_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A ':' with no number after it is rolled back. url_4 does not accept ':', so the URL ends
    // before it.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ":");
    result_ = result_ && url_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // number
  private static boolean url_3_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_3_0_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('/' | '.' | IDENTIFIER)*
  private static boolean url_4(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same empty-iteration guard as the other repetition loops.
    while (url_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "url_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '/' | '.' | IDENTIFIER
  private static boolean url_4_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_4_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "/");
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DOT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IDENTIFIER | number | string
  static boolean value(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "value")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order: identifier, then number, then string. The first success
    // wins.
    result_ = OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // variable_reference ('=' (number | string | variable_reference))?
  public static boolean variable_definition(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
        "<variable definition>");
    result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // Once the variable reference is parsed, the definition node is kept even if the "= value"
    // part is malformed.
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_definition_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_VARIABLE_DEFINITION);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('=' (number | string | variable_reference))?
  private static boolean variable_definition_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_1")) return false;
    // The "= value" part is optional; its outcome never fails the definition.
    variable_definition_1_0(builder_, level_ + 1);
    return true;
  }

  // '=' (number | string | variable_reference)
  private static boolean variable_definition_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_1_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OP_EQ);
    // The '=' pins its own section. "X =" with no value keeps the '=' consumed and reports an
    // error instead of rolling it back. The marker is dropped, so no separate node is created for
    // this part.
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_definition_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // number | string | variable_reference
  private static boolean variable_definition_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_1_0_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Number is tried before string and variable reference.
    result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (VARIABLE | VAR) typed_variable_definition?
  public static boolean variable_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_statement")) return false;
    // Same quick rejection as undefine_statement, reporting "<statement>" when neither VAR nor
    // VARIABLE is next.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_VAR)
        && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_VARIABLE)
        && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = variable_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_DEFINE_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VARIABLE | VAR
  private static boolean variable_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_statement_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VARIABLE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // typed_variable_definition?
  private static boolean variable_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_statement_1")) return false;
    // The result is ignored, so a bare VAR or VARIABLE with no definition is accepted.
    typed_variable_definition(builder_, level_ + 1);
    return true;
  }

  // WHENEVER OSERROR error_tail
  public static boolean whenever_oserror_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "whenever_oserror_statement")) return false;
    // Only WHENEVER is checked here. The second keyword decides between this rule and
    // whenever_sqlerror_statement.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_WHENEVER)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 2, OrapTypes.ORAP_WHENEVER, OrapTypes.ORAP_OSERROR);
    // Pin = 2 means the node is committed only after both WHENEVER and OSERROR match. For
    // "WHENEVER SQLERROR" this rule rolls back and leaves no node, so the SQLERROR rule can still
    // match.
    pinned_ = result_; // pin = 2
    result_ = result_ && error_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_WHENEVER_OSERROR_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHENEVER SQLERROR error_tail
  public static boolean whenever_sqlerror_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "whenever_sqlerror_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_WHENEVER)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 2, OrapTypes.ORAP_WHENEVER, OrapTypes.ORAP_SQLERROR);
    // As in the OSERROR rule, both keywords must match before pinning, so "WHENEVER OSERROR" input
    // rolls back here cleanly.
    pinned_ = result_; // pin = 2
    result_ = result_ && error_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_WHENEVER_SQLERROR_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // XQUERY consume_all_tokens_up_to(&non_separator_parser_)
  public static boolean xquery_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "xquery_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_XQUERY)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_XQUERY);
    pinned_ = result_; // pin = 1
    // The XQUERY body is not parsed by grammar rules. Tokens are consumed as consumeAllTokensUpTo
    // decides, using non_separator_parser_.
    result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_XQUERY_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * This is a stateless shared instance that lets a rule method be passed where a Parser object is
   * expected. It adds 1 to level_ like a direct nested call would.
   */
  final static GeneratedParserUtilBase.Parser format_value_1_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return OrapGeneratedParser.format_value_1_0_0(builder_, level_ + 1);
    }
  };

  /**
   * This wraps non_separator so it can be handed to consumeAllTokensUpTo. It is stateless, so a
   * single static instance is shared by all parses.
   */
  final static GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return OrapGeneratedParser.non_separator(builder_, level_ + 1);
    }
  };

}
