// Stand-in for the application server, which no registry serves (see README): only what the
// container stand-in calls.
package weblogic.ejb20.interfaces;

import javax.ejb.EJBContext;

/**
 * What the container needs of a generated bean subclass beyond the EJB callbacks.
 */
public interface WLEnterpriseBean {

  /** Hands the instance its context when the container makes it. */
  void __WL_setEJBContext(EJBContext context);

  /** Marks the instance as serving a call, or as free again. */
  void __WL_setBusy(boolean busy);
}
