package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

// This file is an excerpt of the class AseOtherParsing. It holds the parser routines for the
// disk statements (init, mirror, refit, reinit, remirror) and their option rules.
// Members used here but declared in other parts of the class:
//   static boolean disk_init_option(PsiBuilder builder_, int level_)
//   static boolean true_false(PsiBuilder builder_, int level_)
public class AseOtherParsing {

  private static boolean disk_init_option_2(PsiBuilder builder_, int level_) {
    // Every rule begins with this guard. When it refuses, the rule fails before marking or
    // consuming anything.
    if (!recursion_guard_(builder_, level_, "disk_init_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SIZE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      // Undoing a partial match, such as SIZE with no following =, lets the next option
      // alternative start again from the same token.
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_TYPE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_VSTART);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && disk_init_option_4_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_4_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The value after VSTART = may be a number or a string. The number is tried first, and the
    // string only after that attempt has rolled back.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CNTRLTYPE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DSYNC);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // DSYNC, DIRECTIO and CLEAR take their value from true_false, declared with the rest of the
    // class.
    result_ = result_ && true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DIRECTIO);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INSTANCE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean disk_init_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_statement")) return false;
    // All disk statements begin with DISK, so this cheap check rejects other input before any
    // marker or error section is created.
    if (!nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // Every path past this point reaches the matching exit call below; the early returns above
    // come before the section is entered, so enter and exit stay paired.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DISK, ASE_INIT, ASE_NAME);
    // From here on the statement is committed: once DISK and the keyword have matched, the marker
    // is never rolled back and the rule reports success to its caller.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ));
    // The parse runs before result_ is tested, so after an earlier part is missing the remaining
    // parts are still consumed and reported, while the trailing && result_ keeps the earlier
    // failure.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_PHYSNAME)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // Not wrapped in report_error_: the option list may be empty and this rule returns true unless
    // the recursion guard refuses.
    result_ = pinned_ && disk_init_statement_9(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing pinned; a pinned but incomplete statement is still closed
    // as a node, so its errors attach to a disk init element.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ASE_DISK_INIT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned stops callers from trying other statements that also begin with
    // DISK after this one has claimed the input.
    return result_ || pinned_;
  }

  private static boolean disk_init_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_statement_9")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Each pass takes one comma followed by an option. If a pass succeeds without moving the
    // offset, the loop stops, so a zero-width match cannot repeat forever.
    while (disk_init_statement_9_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "disk_init_statement_9");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean disk_init_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // If the option after the comma fails, the rollback also returns the comma, leaving it in
    // place for the enclosing rule to report.
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && disk_init_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  static boolean disk_mirror_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_option")) return false;
    // Only WRITES or CLEAR can start a mirror option, so anything else fails without a marker.
    if (!nextTokenIs(builder_, ASE_CLEAR) && !nextTokenIs(builder_, ASE_WRITES)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = disk_mirror_option_0(builder_, level_ + 1);
    // The two alternatives begin with different tokens, so their order changes no result.
    if (!result_) result_ = disk_mirror_option_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_mirror_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WRITES);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && disk_mirror_option_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_mirror_option_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_option_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SERIAL);
    // SERIAL and NOSERIAL are the only values accepted after WRITES =.
    if (!result_) result_ = consumeToken(builder_, ASE_NOSERIAL);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_mirror_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CLEAR);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean disk_mirror_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // As with disk init, the statement pins after DISK MIRROR. The mirror path comes after a
    // second MIRROR keyword, not after PHYSNAME.
    result_ = consumeTokens(builder_, 2, ASE_DISK, ASE_MIRROR, ASE_NAME);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_MIRROR)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // The mirror option loop, like the init option loop, may match nothing.
    result_ = pinned_ && disk_mirror_statement_9(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ASE_DISK_MIRROR_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean disk_mirror_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_statement_9")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (disk_mirror_statement_9_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "disk_mirror_statement_9");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean disk_mirror_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && disk_mirror_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean disk_refit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_refit_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Refit is just the two keywords. Pinning and success therefore coincide, and the rollback
    // branch runs only when DISK REFIT is absent.
    result_ = consumeTokens(builder_, 2, ASE_DISK, ASE_REFIT);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ASE_DISK_REFIT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean disk_reinit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_reinit_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Reinit has the same shape as disk init: the name, a device reference, then PHYSNAME = string
    // and optional options.
    result_ = consumeTokens(builder_, 2, ASE_DISK, ASE_REINIT, ASE_NAME);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_PHYSNAME)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && disk_reinit_statement_9(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ASE_DISK_REINIT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean disk_reinit_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_reinit_statement_9")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (disk_reinit_statement_9_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "disk_reinit_statement_9");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean disk_reinit_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_reinit_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    // Reinit accepts the same option set as disk init.
    result_ = result_ && disk_init_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean disk_remirror_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_remirror_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Remirror takes only NAME = string, with no device reference and no option list.
    result_ = consumeTokens(builder_, 2, ASE_DISK, ASE_REMIRROR, ASE_NAME);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ));
    // Unlike the other statements, the trailing string is not passed through report_error_. If it
    // is missing, result_ becomes false, but the pinned node is still closed.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ASE_DISK_REMIRROR_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
