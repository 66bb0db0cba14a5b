package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OrapGeneratedParser implements PsiParser {
  /**
   * Wraps the static non_separator rule as a Parser object so it can be passed to
   * consumeAllTokensUpTo; the level is bumped by one as for any nested rule call.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return OrapGeneratedParser.non_separator(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // printspec (string | variable reference)
  static boolean btitle_spec(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_spec")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = printspec(builder_, level_ + 1);
    r = r && btitle_spec_1(builder_, level_ + 1);
    // printspec and the string or reference are both required. On failure the rollback leaves the
    // builder where it started, so btitle_statement_1_0_1 sees no partial spec.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // string | variable reference
  private static boolean btitle_spec_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_spec_1")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    // A string literal is tried before a variable reference, and the reference is built as an
    // SQL_VARIABLE_REFERENCE element.
    if (!r) r = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // (   "BTITLE"
  //   | "BTI"
  // ) [on_off | btitle_spec*]
  public static boolean btitle_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement")) return false;
    // This pre-check lets the rule return before any marker is created when neither keyword is
    // next. Whether it bails out also depends on replaceVariants, which gets the "<statement>"
    // label.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_BTI)
        && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_BTITLE)
        && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean r, p;
    PsiBuilder.Marker m = builder_.mark();
    // This must be paired with the exitErrorRecordingSection call below at the same level, after
    // the marker is closed.
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r = btitle_statement_0(builder_, level_ + 1);
    p = r; // pin = 1
    r = r && btitle_statement_1(builder_, level_ + 1);
    // Because of the pin, once BTITLE or BTI is consumed the statement node is always completed,
    // even if the tail fails. This keeps a partial statement in the tree for error recovery.
    if (!r && !p) m.rollbackTo();
    else m.done(OrapTypes.ORAP_BTITLE_STATEMENT);
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    // With the pin, a consumed keyword reports success to the caller even when the tail failed, so
    // the caller does not try other statement rules over the same keyword.
    return r || p;
  }

  // "BTITLE"
  //   | "BTI"
  private static boolean btitle_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BTITLE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BTI);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [on_off | btitle_spec*]
  private static boolean btitle_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_1")) return false;
    // The result is ignored because the whole bracket is optional.
    btitle_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // on_off | btitle_spec*
  private static boolean btitle_statement_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    // on_off is tried first. btitle_spec* never fails, so an alternative placed after it would
    // never be reached.
    r = on_off(builder_, level_ + 1);
    // An empty btitle_spec* still succeeds, so a bare BTITLE or BTI is accepted with no arguments.
    if (!r) r = btitle_statement_1_0_1(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // btitle_spec*
  private static boolean btitle_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (btitle_spec(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // stop when an iteration consumed nothing
      if (offset_ == next_offset_) {
        // A btitle_spec that succeeds without consuming input would loop forever. The guard
        // records the empty match at this offset and the loop stops.
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "btitle_statement_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // "CANCEL" ["IMMEDIATE"] [(   "WAIT"
  //                           | "NOWAIT"
  //                         )]
  static boolean cancel_clause(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause")) return false;
    // This fails fast without a marker. Once CANCEL is consumed, the optional parts only return
    // false if their recursion guard trips, so the rollback below is reached only in that case.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_CANCEL)) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CANCEL);
    r = r && cancel_clause_1(builder_, level_ + 1);
    r = r && cancel_clause_2(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ["IMMEDIATE"]
  private static boolean cancel_clause_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause_1")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_IMMEDIATE);
    return true;
  }

  // [(   "WAIT"
  //    | "NOWAIT"
  //  )]
  private static boolean cancel_clause_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause_2")) return false;
    cancel_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // "WAIT"
  //   | "NOWAIT"
  private static boolean cancel_clause_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause_2_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WAIT);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NOWAIT);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // (   "CHANGE"
  //   | "C"
  // ) <<consumeAllTokensUpTo non_separator>>
  public static boolean change_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "change_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_C)
        && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_CHANGE)
        && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean r, p;
    PsiBuilder.Marker m = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r = change_statement_0(builder_, level_ + 1);
    p = r; // pin = 1
    // The remaining tokens of the statement are taken by consumeAllTokensUpTo, bounded by
    // non_separator_parser_. Because the keyword is pinned, the CHANGE node is completed either
    // way.
    r = r && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    if (!r && !p) m.rollbackTo();
    else m.done(OrapTypes.ORAP_CHANGE_STATEMENT);
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // "CHANGE"
  //   | "C"
  private static boolean change_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "change_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CHANGE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_C);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // LEFT_PAREN number [(   "CHAR"
  //                      | "BYTE"
  //                    )] RIGHT_PAREN
  static boolean char_length(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_LEFT_PAREN)) return false;
    // All four parts are required except CHAR or BYTE, so both "(10)" and "(10 CHAR)" are
    // accepted. A missing number or closing paren rolls the whole clause back.
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LEFT_PAREN);
    r = r && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // This optional part always returns true unless the recursion guard trips, so it never blocks
    // a closing paren from being read.
    r = r && char_length_2(builder_, level_ + 1);
    r = r && OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [(   "CHAR"
  //                     | "BYTE"
  //                   )]
  private static boolean char_length_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_2")) return false;
    char_length_2_0(builder_, level_ + 1);
    return true;
  }

  // "CHAR"
  //                     | "BYTE"
  private static boolean char_length_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_2_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CHAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BYTE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // (   "CLEAR"
  //   | "CL"
  // )
  // (   "BREAKS"
  //   | "BRE"
  //   | "BUFFER"
  //   | "BUFF"
  //   | "COLUMNS"
  //   | "COL"
  //   | "COMPUTES"
  //   | "COMP"
  //   | "SCREEN"
  //   | "SCR"
  //   | "SQL"
  //   | "TIMING"
  //   | "TIMI"
  // )
  public static boolean clear_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_CL)
        && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_CLEAR)
        && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean r, p;
    PsiBuilder.Marker m = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r = clear_statement_0(builder_, level_ + 1);
    p = r; // pin = 1
    // Unlike BTITLE, the CLEAR target is mandatory. A bare CLEAR or CL still yields a pinned
    // CLEAR_STATEMENT node with an error.
    r = r && clear_statement_1(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(OrapTypes.ORAP_CLEAR_STATEMENT);
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // "CLEAR"
  //   | "CL"
  private static boolean clear_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CLEAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * Each alternative except SQL is a full keyword or its short form. Alternative 5 has a single
   * form and is consumed inline, which is why clear_statement_1_5 does not exist.
   */
  private static boolean clear_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = clear_statement_1_0(builder_, level_ + 1);
    if (!r) r = clear_statement_1_1(builder_, level_ + 1);
    if (!r) r = clear_statement_1_2(builder_, level_ + 1);
    if (!r) r = clear_statement_1_3(builder_, level_ + 1);
    if (!r) r = clear_statement_1_4(builder_, level_ + 1);
    // SQL has no abbreviation, so it is matched directly as a single token.
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQL);
    if (!r) r = clear_statement_1_6(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "BREAKS"
  //                   | "BRE"
  private static boolean clear_statement_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BREAKS);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BRE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "BUFFER"
  //                   | "BUFF"
  private static boolean clear_statement_1_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BUFFER);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BUFF);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "COLUMNS"
  //                   | "COL"
  private static boolean clear_statement_1_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_2")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COLUMNS);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "COMPUTES"
  //                   | "COMP"
  private static boolean clear_statement_1_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_3")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COMPUTES);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COMP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "SCREEN"
  //                   | "SCR"
  private static boolean clear_statement_1_4(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_4")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SCREEN);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SCR);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "TIMING"
  //                   | "TIMI"
  private static boolean clear_statement_1_6(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_6")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMING);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMI);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // (   "ALIAS"
  //     | "ALI"
  // ) Identifier
  // | (   "CLEAR"
  //     | "CLE"
  // )
  // | format_option
  // | on_off
  // | further column options
  public static boolean column_option(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    // No pin applies here (false is passed on exit), so a failed column option leaves no node and
    // restores the builder.
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column option>");
    // Alternatives are tried in order and the first match wins. A later alternative whose prefix
    // an earlier one accepts will never be reached.
    r = column_option_0(builder_, level_ + 1);
    if (!r) r = column_option_1(builder_, level_ + 1);
    if (!r) r = column_option_2(builder_, level_ + 1);
    if (!r) r = column_option_3(builder_, level_ + 1);
    if (!r) r = column_option_4(builder_, level_ + 1);
    if (!r) r = format_option(builder_, level_ + 1);
    if (!r) r = column_option_6(builder_, level_ + 1);
    if (!r) r = column_option_7(builder_, level_ + 1);
    if (!r) r = column_option_8(builder_, level_ + 1);
    if (!r) r = column_option_9(builder_, level_ + 1);
    if (!r) r = column_option_10(builder_, level_ + 1);
    if (!r) r = column_option_11(builder_, level_ + 1);
    if (!r) r = column_option_12(builder_, level_ + 1);
    if (!r) r = column_option_13(builder_, level_ + 1);
    if (!r) r = column_option_14(builder_, level_ + 1);
    // on_off is tried only after every keyword-led option above has failed.
    if (!r) r = on_off(builder_, level_ + 1);
    if (!r) r = column_option_16(builder_, level_ + 1);
    if (!r) r = column_option_17(builder_, level_ + 1);
    if (!r) r = column_option_18(builder_, level_ + 1);
    if (r) {
      // Only a matched option produces a COLUMN_OPTION node. The individual alternatives drop
      // their own markers, so they add no nodes of their own.
      m.done(OrapTypes.ORAP_COLUMN_OPTION);
    } else {
      m.rollbackTo();
    }
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // (   "ALIAS"
  //     | "ALI"
  // ) Identifier
  private static boolean column_option_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = column_option_0_0(builder_, level_ + 1);
    // ALIAS or ALI must be followed by an identifier. Otherwise the keyword is rolled back and the
    // remaining alternatives get a chance.
    r = r && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "ALIAS"
  //                     | "ALI"
  private static boolean column_option_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ALIAS);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ALI);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "CLEAR"
  //                     | "CLE"
  private static boolean column_option_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_1")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    // CLEAR appears here as a column option with the short form CLE. This differs from the CL
    // short form used by the CLEAR statement.
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CLEAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CLE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

}
