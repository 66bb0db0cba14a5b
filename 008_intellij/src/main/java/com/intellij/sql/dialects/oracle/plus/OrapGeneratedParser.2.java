package com.intellij.sql.dialects.oracle.plus;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OrapGeneratedParser implements PsiParser {

  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return OrapGeneratedParser.non_separator(builder_, level_ + 1);
    }
  };

  /**
   * This method never returns false once APPEND or A has been read. Because p_ records that
   * keyword, the node is completed even if the rest of the statement fails, and the error stays
   * inside ORAP_APPEND_STATEMENT.
   */
  public static boolean append_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "append_statement")) return false;
    // This is a quick exit when neither keyword is next. The statement placeholder goes to
    // replaceVariants so that any report names a statement rather than the two keywords.
    if (!nextTokenIs(builder_, OrapTypes.ORAP_A) && !nextTokenIs(builder_, OrapTypes.ORAP_APPEND)
        && replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r_ = append_statement_0(builder_, level_ + 1);
    p_ = r_;
    // The rest of the statement is consumed by non_separator_parser_, but only after the keyword
    // has matched.
    r_ = r_ && consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    // The marker is rolled back only when nothing was pinned. A pinned statement keeps its node
    // even if r_ is false.
    if (!r_ && !p_) {
      m_.rollbackTo();
    } else {
      m_.done(OrapTypes.ORAP_APPEND_STATEMENT);
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  private static boolean append_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "append_statement_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_APPEND);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_A);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  public static boolean archive_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement")) return false;
    if (!nextTokenIs(builder_, OrapTypes.ORAP_ARCHIVE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Only a result of true from consumeTokens sets p_. After that, a missing mode still yields an
    // ORAP_ARCHIVE_STATEMENT node instead of a rollback.
    r_ = consumeTokens(builder_, 1, OrapTypes.ORAP_ARCHIVE, OrapTypes.ORAP_LOG);
    p_ = r_;
    r_ = r_ && archive_statement_2(builder_, level_ + 1);
    if (!r_ && !p_) {
      m_.rollbackTo();
    } else {
      m_.done(OrapTypes.ORAP_ARCHIVE_STATEMENT);
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (LIST | STOP | (START | NEXT | ALL | Number) [(TO)? String]) 
  private static boolean archive_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement_2")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_LIST);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_STOP);
    // LIST and STOP are single tokens and are tried first. Only then is the START/NEXT/ALL/Number
    // form attempted.
    if (!r_) r_ = archive_statement_2_2(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // (START | NEXT | ALL | Number) [(TO)? String]
  private static boolean archive_statement_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement_2_2")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = archive_statement_2_2_0(builder_, level_ + 1);
    r_ = r_ && archive_statement_2_2_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // START | NEXT | ALL | Number
  private static boolean archive_statement_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement_2_2_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_START);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_NEXT);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_ALL);
    if (!r_) r_ = parseNumber(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // [(TO)? String]
  private static boolean archive_statement_2_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement_2_2_1")) return false;
    archive_statement_2_2_1_0(builder_, level_ + 1);
    return true;
  }

  // (TO)? String
  private static boolean archive_statement_2_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement_2_2_1_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // If TO is present but no String follows, the rollback also gives back TO. The optional
    // wrapper then succeeds with nothing consumed.
    r_ = archive_statement_2_2_1_0_0(builder_, level_ + 1);
    r_ = r_ && parseString(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // (TO)?
  private static boolean archive_statement_2_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement_2_2_1_0_0")) return false;
    consumeToken(builder_, OrapTypes.ORAP_TO);
    return true;
  }

  // &Number | value
  static boolean arg(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arg")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = arg_0(builder_, level_ + 1);
    if (!r_) r_ = value(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // &Number
  private static boolean arg_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arg_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, "&");
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  /**
   * This method has no nextTokenIs pre-check, so the error section is entered on every call. Only
   * a leading "@" pins the statement.
   */
  public static boolean at_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "at_statement")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r_ = consumeToken(builder_, "@");
    p_ = r_;
    r_ = r_ && report_error_(builder_, at_statement_1(builder_, level_ + 1));
    // The tail is gated on p_, not on r_. This lets it run after "@" even when the optional second
    // "@" step reports an error, and the final r_ still carries that step's result.
    r_ = p_ && consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_) && r_;
    if (!r_ && !p_) {
      m_.rollbackTo();
    } else {
      m_.done(OrapTypes.ORAP_AT_STATEMENT);
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // @?
  private static boolean at_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "at_statement_1")) return false;
    consumeToken(builder_, "@");
    return true;
  }

  /**
   * The alternatives are tried in the order written, and the first match wins. The section is
   * exited with pin false, so a failed option is rolled back completely and leaves no node.
   */
  public static boolean attribute_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_option")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<attribute option>");
    r_ = attribute_option_0(builder_, level_ + 1);
    if (!r_) r_ = attribute_option_1(builder_, level_ + 1);
    if (!r_) r_ = format_option(builder_, level_ + 1);
    if (!r_) r_ = attribute_option_3(builder_, level_ + 1);
    // on_off is tried last, so the keyword forms above take precedence over it.
    if (!r_) r_ = on_off(builder_, level_ + 1);
    if (r_) {
      m_.done(OrapTypes.ORAP_ATTRIBUTE_OPTION);
    } else {
      m_.rollbackTo();
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // ALIAS Identifier | ALI Identifier
  private static boolean attribute_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_option_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = attribute_option_0_0(builder_, level_ + 1);
    // If ALIAS or ALI is not followed by an identifier, the keyword is rolled back and the next
    // alternative sees it again.
    r_ = r_ && consumeIdentifier(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // ALIAS
  //     | ALI
  private static boolean attribute_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_option_0_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_ALIAS);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_ALI);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // CLEAR | CLE
  private static boolean attribute_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_option_1")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_CLEAR);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_CLE);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // LIKE (reference | Identifier)
  private static boolean attribute_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_option_3")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_LIKE);
    r_ = r_ && attribute_option_3_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // reference | Identifier
  private static boolean attribute_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_option_3_1")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // A type reference is tried before a bare identifier, so input that parses as a reference is
    // never taken as a plain identifier.
    r_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!r_) r_ = consumeIdentifier(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  public static boolean attribute_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_statement")) return false;
    if (!nextTokenIs(builder_, OrapTypes.ORAP_ATTR) && !nextTokenIs(builder_, OrapTypes.ORAP_ATTRIBUTE)
        && replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r_ = attribute_statement_0(builder_, level_ + 1);
    p_ = r_;
    // The name and its options are optional, so ATTRIBUTE or ATTR alone is a complete statement.
    r_ = r_ && attribute_statement_1(builder_, level_ + 1);
    if (!r_ && !p_) {
      m_.rollbackTo();
    } else {
      m_.done(OrapTypes.ORAP_ATTRIBUTE_STATEMENT);
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // ATTRIBUTE
  //     | ATTR
  private static boolean attribute_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_statement_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_ATTRIBUTE);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_ATTR);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // [reference attribute_option*]
  private static boolean attribute_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_statement_1")) return false;
    attribute_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // reference attribute_option*
  private static boolean attribute_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_statement_1_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    r_ = r_ && attribute_statement_1_0_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // attribute_option*
  private static boolean attribute_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_statement_1_0_1")) return false;
    // The offset is compared after each option. An option that succeeds without consuming input
    // would otherwise loop forever. The guard reports it, and the loop stops.
    int pos_ = builder_.getCurrentOffset();
    while (true) {
      if (!attribute_option(builder_, level_ + 1)) break;
      int pos_2 = builder_.getCurrentOffset();
      if (pos_ == pos_2) {
        empty_element_parsed_guard_(builder_, pos_, "attribute_statement_1_0_1");
        break;
      }
      pos_ = pos_2;
    }
    return true;
  }

  /**
   * If the reference after ":" fails, the colon is rolled back too, so callers see either a whole
   * bind variable or no input consumed.
   */
  static boolean bind_variable(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bind_variable")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ":");
    r_ = r_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  public static boolean break_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "break_statement")) return false;
    if (!nextTokenIs(builder_, OrapTypes.ORAP_BRE) && !nextTokenIs(builder_, OrapTypes.ORAP_BREAK)
        && replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r_ = break_statement_0(builder_, level_ + 1);
    p_ = r_;
    // At least one ON clause is required after the keyword. A missing clause is reported through
    // report_error_, but because the statement is pinned, its node is still built.
    r_ = r_ && report_error_(builder_, break_tail(builder_, level_ + 1));
    // This also runs when the first clause failed, since it is gated on p_. The extra clauses are
    // still parsed, and the first failure is kept in r_.
    r_ = p_ && break_statement_2(builder_, level_ + 1) && r_;
    if (!r_ && !p_) {
      m_.rollbackTo();
    } else {
      m_.done(OrapTypes.ORAP_BREAK_STATEMENT);
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // BREAK
  //     | BRE
  private static boolean break_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "break_statement_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_BREAK);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_BRE);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // break_tail*
  private static boolean break_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "break_statement_2")) return false;
    // The same no-progress check applies here. A break_tail that consumed nothing ends the
    // repetition instead of spinning.
    int pos_ = builder_.getCurrentOffset();
    while (true) {
      if (!break_statement_2_0(builder_, level_ + 1)) break;
      int pos_2 = builder_.getCurrentOffset();
      if (pos_ == pos_2) {
        empty_element_parsed_guard_(builder_, pos_, "break_statement_2");
        break;
      }
      pos_ = pos_2;
    }
    return true;
  }

  private static boolean break_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "break_statement_2_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = break_tail(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // ON report_element action
  static boolean break_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "break_tail")) return false;
    // This is a quick exit when ON is not next. It avoids placing a marker, and it stops
    // break_statement_2 without consuming any input.
    if (!nextTokenIs(builder_, OrapTypes.ORAP_ON)) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_ON);
    r_ = r_ && report_element(builder_, level_ + 1);
    // ON, the element and the action must all match. A partial clause is rolled back in full,
    // including ON.
    r_ = r_ && action(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

}
