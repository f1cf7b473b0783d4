// Stand-in for the application server, which no registry serves (see README): only what the
// project's files use.
package weblogic.rmi;

/**
 * Thrown by a skeleton when it cannot make a call out of a request, such as one for a method index
 * that it does not know.
 */
public class UnmarshalException extends java.rmi.UnmarshalException {

  public UnmarshalException(String message) {
    super(message);
  }
}
