// Stand-in for the application server, which no registry serves (see README): the EJB container of
// one entity bean with bean-managed persistence, in one JVM, with no network.
package weblogic.ejb20.internal;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.NoSuchEntityException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.naming.Name;

import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.ejb20.interfaces.WLEnterpriseBean;
import weblogic.rmi.internal.ServerReference;

/**
 * Base of a generated entity home, and the container of its beans. It keeps a pool of bean
 * instances, each with its context, and one EJB object for each primary key. Application
 * exceptions (checked, and not RemoteException) reach the caller as they are; system exceptions
 * become a RemoteException, and the instance that threw is dropped.
 */
public abstract class EntityEJBHome implements RemoteHome {

  private final Class beanClass;
  private final Class ejbObjectClass;
  private final Class primaryKeyClass;
  private final Deque<EntityContextImpl> pool = new ArrayDeque<>();
  private final Map<Object, EntityEJBObject> ejbObjects = new HashMap<>();
  private final List<EntityEJBObject> made = new ArrayList<>();
  private Name jndiName;

  protected EntityEJBHome(Class beanClass, Class ejbObjectClass, Class primaryKeyClass) {
    this.beanClass = beanClass;
    this.ejbObjectClass = ejbObjectClass;
    this.primaryKeyClass = primaryKeyClass;
  }

  /**
   * Deploys the home: fills each public MethodDescriptor field with the bean method that its name
   * stands for, then binds a stub of the home in JNDI under jndiName.
   */
  public void deploy(String jndiName) throws Exception {
    for (Field field : getClass().getFields()) {
      if (field.getType() == MethodDescriptor.class) {
        field.set(this, new MethodDescriptor(beanMethod(field.getName())));
      }
    }
    InitialContext ctx = new InitialContext();
    this.jndiName = ctx.getNameParser("").parse(jndiName);
    ctx.bind(this.jndiName, ServerReference.stubFor(this));
  }

  /**
   * The bean method of a descriptor field: md_ejbFindBigAccounts_d is ejbFindBigAccounts,
   * md_eo_balance is balance, and md_eo_remove, a method of the EJB object that the bean has as
   * ejbRemove, is ejbRemove.
   */
  private Method beanMethod(String field) {
    String name = field.substring("md_".length()).replaceFirst("^eo_", "").split("_")[0];
    for (Method method : beanClass.getMethods()) {
      if (method.getName().equals(name) || method.getName().equalsIgnoreCase("ejb" + name)) {
        return method;
      }
    }
    throw new IllegalStateException("No bean method for " + field);
  }

  /** Runs ejbCreate, makes the EJB object for the key it returns, then runs ejbPostCreate. */
  protected Object create(MethodDescriptor md, Method ejbCreate, Method ejbPostCreate,
      Object[] args) throws Exception {
    EntityContextImpl ctx = allocate();
    EntityEJBObject ejbObject = ejbObject(call(ctx, ejbCreate, args));
    ctx.ejbObject = ejbObject;
    call(ctx, ejbPostCreate, args);
    postInvoke(ctx, null);
    return ejbObject;
  }

  protected Object findByPrimaryKey(MethodDescriptor md, Object primaryKey) throws Exception {
    return ejbObject(find(md, primaryKey));
  }

  /**
   * Runs a finder that returns a Collection of keys, the kind of finder that the 4 passed by the
   * generated home stands for, and gives a Collection of their EJB objects.
   */
  protected Object finder(MethodDescriptor md, Object[] args, int finderKind) throws Exception {
    List<EJBObject> found = new ArrayList<>();
    for (Object primaryKey : (Collection) find(md, args)) {
      found.add(ejbObject(primaryKey));
    }
    return found;
  }

  /** Runs the descriptor's finder method on a pooled instance. */
  private Object find(MethodDescriptor md, Object... args) throws Exception {
    EntityContextImpl ctx = allocate();
    Object found = call(ctx, md.getMethod(), args);
    release(ctx);
    return found;
  }

  /** Runs the descriptor's method, ejbRemove, on an instance that has the entity's identity. */
  protected void remove(MethodDescriptor md, Object primaryKey)
      throws RemoveException, RemoteException {
    EntityContextImpl ctx = preInvoke(ejbObject(primaryKey));
    try {
      call(ctx, md.getMethod());
    } catch (RemoveException | RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new RemoveException(e.toString());
    }
    release(ctx);
  }

  protected void remove(MethodDescriptor md, Handle handle)
      throws RemoveException, RemoteException {
    remove(md, handle.getEJBObject().getPrimaryKey());
  }

  /** Gives an instance the EJB object's identity, then runs ejbActivate and ejbLoad. */
  EntityContextImpl preInvoke(EntityEJBObject ejbObject) throws RemoteException {
    EntityContextImpl ctx = allocate();
    ctx.ejbObject = ejbObject;
    try {
      ctx.bean.ejbActivate();
      ctx.bean.ejbLoad();
    } catch (Throwable t) {
      throw systemException(t);
    }
    return ctx;
  }

  /**
   * Ends a business call: unless the bean threw a system exception, runs ejbStore and ejbPassivate
   * and pools the instance, then throws what the bean threw.
   */
  void postInvoke(InvocationWrapper wrapper, Throwable error) throws Exception {
    EntityContextImpl ctx = (EntityContextImpl) wrapper;
    if (error != null && !isApplicationException(error)) {
      throw systemException(error);
    }
    try {
      ctx.bean.ejbStore();
      ctx.bean.ejbPassivate();
    } catch (Throwable t) {
      throw systemException(t);
    }
    release(ctx);
    if (error != null) {
      throw (Exception) error;
    }
  }

  /** Calls a bean method; an application exception pools the instance again. */
  private Object call(EntityContextImpl ctx, Method method, Object... args) throws Exception {
    try {
      return method.invoke(ctx.bean, args);
    } catch (InvocationTargetException e) {
      if (!isApplicationException(e.getCause())) {
        throw systemException(e.getCause());
      }
      release(ctx);
      throw (Exception) e.getCause();
    }
  }

  private static boolean isApplicationException(Throwable t) {
    return t instanceof Exception && !(t instanceof RuntimeException)
        && !(t instanceof RemoteException);
  }

  /** What the remote caller gets for a system exception; the instance is not pooled again. */
  private static RemoteException systemException(Throwable t) {
    if (t instanceof RemoteException) {
      return (RemoteException) t;
    }
    RemoteException e = t instanceof NoSuchEntityException
        ? new NoSuchObjectException(t.getMessage())
        : new RemoteException("System exception in the bean: " + t);
    e.detail = t;
    return e;
  }

  /** A pooled instance, or a new one with its context, marked busy. */
  private synchronized EntityContextImpl allocate() throws RemoteException {
    EntityContextImpl ctx = pool.poll();
    if (ctx == null) {
      ctx = new EntityContextImpl(this, (EntityBean) newInstance(beanClass));
      ((WLEnterpriseBean) ctx.bean).__WL_setEJBContext(ctx);
      ctx.bean.setEntityContext(ctx);
    }
    ((WLEnterpriseBean) ctx.bean).__WL_setBusy(true);
    return ctx;
  }

  private synchronized void release(EntityContextImpl ctx) {
    ctx.ejbObject = null;
    ((WLEnterpriseBean) ctx.bean).__WL_setBusy(false);
    pool.push(ctx);
  }

  private synchronized EntityEJBObject ejbObject(Object primaryKey) throws RemoteException {
    EntityEJBObject ejbObject = ejbObjects.get(primaryKey);
    if (ejbObject == null) {
      ejbObject = newEJBObject(primaryKey);
      ejbObjects.put(primaryKey, ejbObject);
    }
    return ejbObject;
  }

  private synchronized EntityEJBObject newEJBObject(Object primaryKey) throws RemoteException {
    EntityEJBObject ejbObject = (EntityEJBObject) newInstance(ejbObjectClass);
    ejbObject.home = this;
    ejbObject.primaryKey = primaryKey;
    made.add(ejbObject);
    return ejbObject;
  }

  private static Object newInstance(Class type) throws RemoteException {
    try {
      return type.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new RemoteException("Cannot make a " + type.getName(), e);
    }
  }

  /**
   * This stub always answers false; the server reports the bean's transaction setting from its
   * deployment.
   */
  public boolean usesBeanManagedTx() {
    return false;
  }

  public EJBObject allocateEJBObject(Object primaryKey) throws RemoteException {
    return ejbObject(primaryKey);
  }

  public EJBObject allocateEJBObject() throws RemoteException {
    return newEJBObject(null);
  }

  public Name getDeployedJNDIName() {
    return jndiName;
  }

  public EJBMetaData getEJBMetaData() {
    return new MetaData(this, interfaceOf(getClass(), EJBHome.class),
        interfaceOf(ejbObjectClass, EJBObject.class), primaryKeyClass);
  }

  /** The interface of impl that extends base: the home or remote interface of the bean. */
  private static Class interfaceOf(Class impl, Class base) {
    for (Class type : impl.getInterfaces()) {
      if (base.isAssignableFrom(type)) {
        return type;
      }
    }
    return base;
  }

  public HomeHandle getHomeHandle() {
    return new EJBHomeHandle(this);
  }

  /**
   * Unbinds the home from JNDI, ends the remote life of the home and of its EJB objects, and ends
   * the pooled instances.
   */
  public synchronized void undeploy() throws RemoteException {
    try {
      new InitialContext().unbind(jndiName);
    } catch (Exception e) {
      throw new RemoteException("Cannot unbind " + jndiName, e);
    }
    ServerReference.unexport(this);
    for (EntityEJBObject ejbObject : made) {
      ServerReference.unexport(ejbObject);
    }
    for (EntityContextImpl ctx : pool) {
      ctx.bean.unsetEntityContext();
    }
    pool.clear();
  }

  /** Written to a client, the home in it becomes a stub of it. */
  private static final class MetaData implements EJBMetaData, Serializable {

    private final EJBHome home;
    private final Class homeInterface;
    private final Class remoteInterface;
    private final Class primaryKeyClass;

    MetaData(EJBHome home, Class homeInterface, Class remoteInterface, Class primaryKeyClass) {
      this.home = home;
      this.homeInterface = homeInterface;
      this.remoteInterface = remoteInterface;
      this.primaryKeyClass = primaryKeyClass;
    }

    public EJBHome getEJBHome() {
      return home;
    }

    public Class getHomeInterfaceClass() {
      return homeInterface;
    }

    public Class getRemoteInterfaceClass() {
      return remoteInterface;
    }

    public Class getPrimaryKeyClass() {
      return primaryKeyClass;
    }

    public boolean isSession() {
      return false;
    }

    public boolean isStatelessSession() {
      return false;
    }
  }

  /** Written to a client, the home in it becomes a stub of it. */
  private static final class EJBHomeHandle implements HomeHandle {

    private final EJBHome home;

    EJBHomeHandle(EJBHome home) {
      this.home = home;
    }

    public EJBHome getEJBHome() {
      return home;
    }
  }
}
