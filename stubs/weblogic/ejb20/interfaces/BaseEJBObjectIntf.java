// Stand-in for the application server, which no registry serves (see README): only what the
// project's files use.
package weblogic.ejb20.interfaces;

import javax.ejb.EJBObject;

/**
 * An EJB object of this container, or a stub of one.
 */
public interface BaseEJBObjectIntf extends EJBObject {
}
