// Stand-in for the application server, which no registry serves (see README): only what the
// project's files use.
package weblogic.utils;

/**
 * Thrown when generated code finds the classes it was generated for in a state it cannot work
 * with.
 */
public class AssertionError extends java.lang.AssertionError {

  public AssertionError(String message) {
    super(message);
  }
}
