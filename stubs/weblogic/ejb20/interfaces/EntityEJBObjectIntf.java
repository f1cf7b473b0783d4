// Stand-in for the application server, which no registry serves (see README): only what the
// project's files use.
package weblogic.ejb20.interfaces;

import java.rmi.RemoteException;

/**
 * An entity's EJB object, or a stub of one.
 */
public interface EntityEJBObjectIntf extends BaseEJBObjectIntf {

  /** Gives an EJB object that has no primary key its identity. */
  void setPrimaryKey(Object primaryKey) throws RemoteException;
}
