// Stand-in for the application server, which no registry serves (see README): only what the
// project's files use.
package weblogic.ejb20.interfaces;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.Name;

/**
 * The container's services on a deployed home, beside those of EJBHome.
 */
public interface RemoteHome extends EJBHome {

  boolean usesBeanManagedTx() throws RemoteException;

  /** The home's EJB object for that primary key. */
  EJBObject allocateEJBObject(Object primaryKey) throws RemoteException;

  /** A new EJB object that has no primary key yet. */
  EJBObject allocateEJBObject() throws RemoteException;

  Name getDeployedJNDIName() throws RemoteException;

  void undeploy() throws RemoteException;
}
