// Stand-in for the application server, which no registry serves (see README): one JVM, no network.
package weblogic.ejb20.internal;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.EntityEJBObjectIntf;
import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.rmi.internal.ServerReference;

/**
 * Base of a generated EJB object: one entity, by its primary key, as its home made it. A business
 * method gets a bean instance from preInvoke and hands the outcome to postInvoke.
 */
public abstract class EntityEJBObject implements EntityEJBObjectIntf {

  EntityEJBHome home;
  Object primaryKey;

  public EJBHome getEJBHome() {
    return home;
  }

  public Object getPrimaryKey() {
    return primaryKey;
  }

  public void setPrimaryKey(Object primaryKey) {
    this.primaryKey = primaryKey;
  }

  public Handle getHandle() {
    return new EJBObjectHandle(this);
  }

  /** True when other is a stub of this very EJB object. */
  public boolean isIdentical(EJBObject other) throws RemoteException {
    return ServerReference.stubFor(this).equals(other);
  }

  protected InvocationWrapper preInvoke(MethodDescriptor md) throws RemoteException {
    return home.preInvoke(this);
  }

  protected void postInvoke(InvocationWrapper wrapper, Throwable error) throws Exception {
    home.postInvoke(wrapper, error);
  }

  protected void remove(MethodDescriptor md) throws RemoveException, RemoteException {
    home.remove(md, primaryKey);
  }

  /** Written to a client, the EJB object in it becomes a stub of it. */
  private static final class EJBObjectHandle implements Handle {

    private final EJBObject ejbObject;

    EJBObjectHandle(EJBObject ejbObject) {
      this.ejbObject = ejbObject;
    }

    public EJBObject getEJBObject() {
      return ejbObject;
    }
  }
}
