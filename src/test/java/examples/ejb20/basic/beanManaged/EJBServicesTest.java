/*
 * Tests the container services around the Account bean rather than its business logic: EJB object
 * identity, handles and metadata, the home's extra RemoteHome calls, undeploy followed by
 * redeploy, skeleton dispatch of unknown method indexes, and first use of a stub class by two
 * threads at once. All tests share the one deployment that AccountClient starts, so the undeploy
 * test redeploys before it ends.
 */
package examples.ejb20.basic.beanManaged;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

import org.junit.Before;
import org.junit.Test;

import weblogic.ejb20.interfaces.EntityEJBObjectIntf;
import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.UnmarshalException;

/**
 * The EJB object and home services, called on the home that the start bound in JNDI.
 */
public class EJBServicesTest {

  private AccountHome home;

  @Before
  public void lookUpHome() throws Exception {
    home = AccountClient.home();
  }

  /**
   * Round-trips an object through Java serialization, as a handle would travel to a client; the
   * result is a new object read from the bytes.
   */
  @SuppressWarnings("unchecked")
  private static <T> T serializedCopy(T object) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(object);
    }
    return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
  }

  @Test
  public void ejbObjectServices() throws Exception {
    Account account = home.create("services-1", 10.0);
    Account other = home.create("services-2", 20.0);

    assertEquals("services-1", account.getPrimaryKey());
    // The container keeps one EJB object per primary key, so a later find gives one identical to
    // the created object, and a different key does not.
    assertTrue(account.isIdentical(home.findByPrimaryKey("services-1")));
    assertFalse(account.isIdentical(other));

    // A handle that went through serialization still leads back to the same entity and its 10.0
    // balance.
    Handle handle = serializedCopy(account.getHandle());
    Account fromHandle = (Account) handle.getEJBObject();
    assertTrue(fromHandle.isIdentical(account));
    assertEquals(10.0, fromHandle.balance(), 0.0);

    AccountHome homeOfAccount = (AccountHome) account.getEJBHome();
    assertEquals(30.0, homeOfAccount.create("services-3", 30.0).balance(), 0.0);
  }

  @Test
  public void allocateEJBObject() throws Exception {
    home.create("allocate", 42.0);
    RemoteHome remoteHome = (RemoteHome) home;

    assertTrue(remoteHome.allocateEJBObject("allocate")
        .isIdentical(home.findByPrimaryKey("allocate")));

    // The no-key variant makes a fresh EJB object outside the per-key map, with a null key until
    // setPrimaryKey gives it one; it then serves the allocate row's 42.0.
    EJBObject unnamed = remoteHome.allocateEJBObject();
    assertNull(unnamed.getPrimaryKey());
    ((EntityEJBObjectIntf) unnamed).setPrimaryKey("allocate");
    assertEquals("allocate", unnamed.getPrimaryKey());
    assertEquals(42.0, ((Account) unnamed).balance(), 0.0);
  }

  @Test
  public void homeServices() throws Exception {
    home.create("home-services", 1.5);

    EJBMetaData metaData = home.getEJBMetaData();
    // The interfaces are found from the home and EJB object implementation classes, and the key
    // class is String; an entity is not a session bean.
    assertSame(AccountHome.class, metaData.getHomeInterfaceClass());
    assertSame(Account.class, metaData.getRemoteInterfaceClass());
    assertSame(String.class, metaData.getPrimaryKeyClass());
    assertFalse(metaData.isSession());
    AccountHome homeOfMetaData = (AccountHome) metaData.getEJBHome();
    assertEquals(1.5, homeOfMetaData.findByPrimaryKey("home-services").balance(), 0.0);

    HomeHandle homeHandle = serializedCopy(home.getHomeHandle());
    AccountHome homeOfHandle = (AccountHome) homeHandle.getEJBHome();
    assertEquals(1.5, homeOfHandle.findByPrimaryKey("home-services").balance(), 0.0);

    RemoteHome remoteHome = (RemoteHome) home;
    assertEquals(AccountServer.JNDI_NAME, remoteHome.getDeployedJNDIName().toString());
    assertFalse(remoteHome.usesBeanManagedTx());
  }

  @Test
  public void undeploy() throws Exception {
    Account account = home.create("undeploy", 3.0);
    PrintStream stdout = System.out;
    ByteArrayOutputStream beanLog = new ByteArrayOutputStream();
    try {
      // Autoflushing capture of stdout, so the bean's log lines printed during undeploy land in
      // beanLog; stdout is restored right after, and again in finally in case undeploy throws.
      System.setOut(new PrintStream(beanLog, true));
      ((RemoteHome) home).undeploy();
      System.setOut(stdout);
      // The pooled instance that served create is ended.
      assertTrue(beanLog.toString().contains("unsetEntityContext"));

      try {
        new InitialContext().lookup(AccountServer.JNDI_NAME);
        fail("the home is still bound");
      } catch (NameNotFoundException expected) {
      }
      try {
        // The stubs obtained before undeploy lose their remote export with the home and its EJB
        // objects, so calls on them fail as no such object.
        home.findByPrimaryKey("undeploy");
        fail("the home still answers");
      } catch (NoSuchObjectException expected) {
      }
      try {
        account.balance();
        fail("the account still answers");
      } catch (NoSuchObjectException expected) {
      }
    } finally {
      System.setOut(stdout);
      // Deploying a new home under the same name keeps the shared deployment for the tests that
      // follow.
      AccountServer.deploy();
    }
    // The balance survives because the row lives in demoPool, not in the undeployed home.
    assertEquals(3.0, AccountClient.home().findByPrimaryKey("undeploy").balance(), 0.0);
  }

  @Test
  public void skeletonsRejectUnknownMethodIndexes() throws Throwable {
    try {
      // Each skeleton must reject a method index it does not serve with UnmarshalException whose
      // message names the index.
      new AccountBeanHomeImpl_WLSkel().invoke(null, 12, null, null);
      fail("home skeleton took index 12");
    } catch (UnmarshalException expected) {
      assertTrue(expected.getMessage(), expected.getMessage().contains("12"));
    }
    try {
      new AccountBeanEOImpl_WLSkel().invoke(null, 9, null, null);
      fail("EJB object skeleton took index 9");
    } catch (UnmarshalException expected) {
      assertTrue(expected.getMessage(), expected.getMessage().contains("9"));
    }
  }

  /**
   * Loads a class of its own of the named stub. The first class look-up that the stub's
   * ensureInitialized makes waits until the test releases it.
   */
  private static final class FirstUseLoader extends ClassLoader {
    static {
      // Being parallel capable gives a lock per class name, so the thread parked in loadClass does
      // not hold the whole loader and the second thread can reach the stub's own initialization.
      registerAsParallelCapable();
    }

    final String stubName;
    final CountDownLatch held = new CountDownLatch(1);
    final CountDownLatch release = new CountDownLatch(1);

    FirstUseLoader(String stubName) {
      super(FirstUseLoader.class.getClassLoader());
      this.stubName = stubName;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
      // Only the named stub is defined by this loader, from the parent's class bytes, so it is a
      // new class with untouched static state; all other classes come from the parent and stay
      // shared.
      if (name.equals(stubName)) {
        synchronized (getClassLoadingLock(name)) {
          Class<?> loaded = findLoadedClass(name);
          // A second request returns the class already defined, since defining the same name twice
          // in one loader throws LinkageError.
          if (loaded != null) return loaded;
          try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            byte[] bytes = in.readAllBytes();
            return defineClass(name, bytes, 0, bytes.length);
          } catch (IOException ex) {
            throw new ClassNotFoundException(name, ex);
          }
        }
      }
      // The first class request made from inside ensureInitialized parks its thread: held tells
      // the test, and release lets it go; once held is zero, later requests pass straight through.
      if (held.getCount() > 0 && StackWalker.getInstance()
          .walk(frames -> frames.anyMatch(f -> f.getMethodName().equals("ensureInitialized")))) {
        held.countDown();
        try {
          release.await();
        } catch (InterruptedException ex) {
          throw new ClassNotFoundException(name, ex);
        }
      }
      return super.loadClass(name, resolve);
    }
  }

  @Test
  public void stubsFirstUsedByTwoThreadsGetEveryMethod() throws Exception {
    for (Class<?> stub : new Class<?>[] {
        AccountBeanHomeImpl_WLStub.class, AccountBeanEOImpl_WLStub.class}) {
      FirstUseLoader loader = new FirstUseLoader(stub.getName());
      Class<?> fresh = loader.loadClass(stub.getName());
      Callable<Method[]> firstUse = () -> (Method[]) fresh.getMethod("wl_getMethods")
          .invoke(fresh.getConstructor().newInstance());
      FutureTask<Method[]> first = new FutureTask<>(firstUse);
      FutureTask<Method[]> second = new FutureTask<>(firstUse);
      new Thread(first).start();
      // Waits up to ten seconds until the first thread is parked inside initialization.
      assertTrue(stub.getName(), loader.held.await(10, TimeUnit.SECONDS));

      Thread secondThread = new Thread(second);
      secondThread.start();
      // Polls until the second thread is blocked on a monitor or done, so it has met the
      // unfinished initialization before the first is released.
      while (!second.isDone() && secondThread.getState() != Thread.State.BLOCKED) {
        Thread.sleep(10);
      }
      loader.release.countDown();
      // Null slots in either thread's method array would mean that thread read the array before it
      // was filled.
      assertFalse(stub.getName(), Arrays.asList(second.get()).contains(null));
      assertFalse(stub.getName(), Arrays.asList(first.get()).contains(null));
    }
  }
}
