// Stand-in for the application server, which no registry serves (see README): only what the
// project's files use.
package weblogic.ejb20.interfaces;

/**
 * One call in progress on an EJB object, as preInvoke hands it out and postInvoke takes it back.
 */
public interface InvocationWrapper {

  /** The bean instance that serves the call. */
  Object getBean();
}
