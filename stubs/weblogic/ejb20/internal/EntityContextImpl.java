// Stand-in for the application server, which no registry serves (see README): the context that the
// container stand-in gives an entity bean instance.
package weblogic.ejb20.internal;

import java.security.Identity;
import java.security.Principal;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;

import weblogic.ejb20.interfaces.InvocationWrapper;

/**
 * One bean instance and its context. The instance has an identity, its EJB object, while it serves
 * that object, and none while it is pooled. The context is also the call that the instance serves.
 */
@SuppressWarnings("removal")
final class EntityContextImpl implements EntityContext, InvocationWrapper {

  final EntityEJBHome home;
  final EntityBean bean;
  EntityEJBObject ejbObject;

  EntityContextImpl(EntityEJBHome home, EntityBean bean) {
    this.home = home;
    this.bean = bean;
  }

  public Object getBean() {
    return bean;
  }

  public EJBObject getEJBObject() {
    return ejbObject;
  }

  public Object getPrimaryKey() {
    return ejbObject == null ? null : ejbObject.getPrimaryKey();
  }

  public EJBHome getEJBHome() {
    return home;
  }

  // The bean does not call the rest, and this container does not offer it.

  public EJBLocalObject getEJBLocalObject() {
    throw notOffered();
  }

  public EJBLocalHome getEJBLocalHome() {
    throw notOffered();
  }

  public Properties getEnvironment() {
    throw notOffered();
  }

  public Identity getCallerIdentity() {
    throw notOffered();
  }

  public Principal getCallerPrincipal() {
    throw notOffered();
  }

  public boolean isCallerInRole(Identity role) {
    throw notOffered();
  }

  public boolean isCallerInRole(String roleName) {
    throw notOffered();
  }

  public UserTransaction getUserTransaction() {
    throw notOffered();
  }

  public void setRollbackOnly() {
    throw notOffered();
  }

  public boolean getRollbackOnly() {
    throw notOffered();
  }

  public TimerService getTimerService() {
    throw notOffered();
  }

  public Object lookup(String name) {
    throw notOffered();
  }

  public Map<String, Object> getContextData() {
    throw notOffered();
  }

  /**
   * Thrown for every method below, whereas the EJB contract has a container answer most of them,
   * such as getCallerPrincipal, during a business method.
   */
  private static IllegalStateException notOffered() {
    return new IllegalStateException("Not offered by this container");
  }
}
