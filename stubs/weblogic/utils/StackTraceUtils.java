// Stand-in for the application server, which no registry serves (see README): only what the
// project's files use.
package weblogic.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class StackTraceUtils {

  private StackTraceUtils() {
  }

  /** Returns the stack trace of t, causes included, as text. */
  public static String throwable2StackTrace(Throwable t) {
    StringWriter text = new StringWriter();
    t.printStackTrace(new PrintWriter(text));
    return text.toString();
  }
}
