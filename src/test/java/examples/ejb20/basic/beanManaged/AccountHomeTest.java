/*
 * Runs the Account bean's create, find, business and remove calls through the home that
 * AccountClient.home() looks up. The server starts once per JVM, so every test shares one
 * in-memory demoPool table, and each test uses its own account ids so that rows left by other
 * tests don't collide. Results are checked through remote calls and, via storedBalance, straight
 * against the ejbAccounts rows.
 */
package examples.ejb20.basic.beanManaged;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;

/**
 * The account jobs, called on the home that the start bound in JNDI, through the remote stubs.
 */
public class AccountHomeTest {

  private AccountHome home;

  @Before
  public void lookUpHome() throws Exception {
    home = AccountClient.home();
  }

  /**
   * Reads bal for one id from the data source bound in JNDI, bypassing the bean, so a test sees
   * what reached the table; fails the test when no row has that id.
   */
  private static double storedBalance(String id) throws Exception {
    DataSource ds = (DataSource) new InitialContext().lookup("java:comp/env/jdbc/demoPool");
    try (Connection con = ds.getConnection();
        PreparedStatement ps = con.prepareStatement("select bal from ejbAccounts where id = ?")) {
      ps.setString(1, id);
      ResultSet rs = ps.executeQuery();
      assertTrue("no row for " + id, rs.next());
      return rs.getDouble(1);
    }
  }

  @Test
  public void createWritesRowsAndBalanceReadsThemBack() throws Exception {
    // The lookup gives the generated remote stub class, not the home implementation, so every call
    // below goes through the stubs.
    assertSame(AccountBeanHomeImpl_WLStub.class, home.getClass());

    Account first = home.create("create-1", 100.0);
    Account second = home.create("create-2", 250.5);

    assertSame(AccountBeanEOImpl_WLStub.class, first.getClass());
    assertEquals(100.0, storedBalance("create-1"), 0.0);
    assertEquals(250.5, storedBalance("create-2"), 0.0);
    assertEquals(100.0, first.balance(), 0.0);
    assertEquals(250.5, second.balance(), 0.0);
  }

  @Test
  public void createFailures() throws Exception {
    home.create("duplicate", 40.0);
    try {
      // The repeated id must fail as a duplicate, and the 40.0 row must stay, not be replaced by
      // 999.0.
      home.create("duplicate", 999.0);
      fail("created twice");
    } catch (DuplicateKeyException expected) {
    }
    assertEquals(40.0, home.findByPrimaryKey("duplicate").balance(), 0.0);

    // A null id fails the insert, but no row has it: not a duplicate.
    try {
      home.create(null, 1.0);
      fail("created an account without id");
    } catch (CreateException expected) {
      // assertSame on the class rules out DuplicateKeyException, which is a subclass of
      // CreateException.
      assertSame(CreateException.class, expected.getClass());
    }
  }

  @Test
  public void findByPrimaryKey() throws Exception {
    home.create("find-1", 12.5);

    Account found = home.findByPrimaryKey("find-1");

    assertEquals("find-1", found.getPrimaryKey());
    assertEquals(12.5, found.balance(), 0.0);
    try {
      home.findByPrimaryKey("find-missing");
      fail("found a missing account");
    } catch (ObjectNotFoundException expected) {
    }
  }

  /**
   * Collects primary keys into a set so that comparisons ignore the order of the finder's results.
   */
  private Set<Object> keysOf(Collection accounts) throws RemoteException {
    Set<Object> keys = new HashSet<>();
    for (Object account : accounts) {
      keys.add(((Account) account).getPrimaryKey());
    }
    return keys;
  }

  @Test
  public void findBigAccounts() throws Exception {
    // Other tests keep their balances far below these.
    home.create("big-1", 7_000_000.0);
    home.create("big-2", 8_000_000.0);
    home.create("big-3", 9_000_000.0);

    // The finder is strictly greater than: 7,000,000 leaves out big-1, whose balance equals it,
    // 6,999,999 takes all three, and 9,000,000 finds none.
    assertEquals(Set.of("big-2", "big-3"), keysOf(home.findBigAccounts(7_000_000.0)));
    assertEquals(Set.of("big-1", "big-2", "big-3"), keysOf(home.findBigAccounts(6_999_999.0)));
    assertTrue(home.findBigAccounts(9_000_000.0).isEmpty());
  }

  @Test
  public void depositIsStored() throws Exception {
    Account account = home.create("deposit", 100.0);

    // 100.0 + 50.25 is exactly 150.25 in binary floating point, so a zero delta holds.
    assertEquals(150.25, account.deposit(50.25), 0.0);

    assertEquals(150.25, storedBalance("deposit"), 0.0);
    assertEquals(150.25, home.findByPrimaryKey("deposit").balance(), 0.0);
  }

  @Test
  public void withdraw() throws Exception {
    Account account = home.create("withdraw", 100.0);

    assertEquals(60.0, account.withdraw(40.0), 0.0);
    assertEquals(60.0, home.findByPrimaryKey("withdraw").balance(), 0.0);
    try {
      // 60.01 is more than the 60.0 left, so the bean throws its application exception; the stored
      // balance must stay 60.0, and withdrawing exactly 60.0 is then allowed and leaves 0.0.
      account.withdraw(60.01);
      fail("withdrew more than the balance");
    } catch (ProcessingErrorException expected) {
    }
    assertEquals(60.0, storedBalance("withdraw"), 0.0);
    assertEquals(0.0, account.withdraw(60.0), 0.0);
    assertEquals(0.0, storedBalance("withdraw"), 0.0);
  }

  @Test
  public void removeThreeWays() throws Exception {
    Account byObject = home.create("remove-object", 1.0);
    Account byKey = home.create("remove-key", 2.0);
    Account byHandle = home.create("remove-handle", 3.0);

    // Removes by the EJB object, by primary key on the home, and by handle on the home.
    byObject.remove();
    home.remove("remove-key");
    home.remove(byHandle.getHandle());

    for (Account removed : new Account[] {byObject, byKey, byHandle}) {
      try {
        // A removed id is gone for finders, and an EJB object kept from before gets
        // NoSuchObjectException, which the container makes of a NoSuchEntityException.
        home.findByPrimaryKey((String) removed.getPrimaryKey());
        fail("found a removed account");
      } catch (ObjectNotFoundException expected) {
      }
      try {
        removed.balance();
        fail("a removed account has a balance");
      } catch (NoSuchObjectException expected) {
      }
    }
  }

  @Test
  public void systemExceptionsReachTheClientAsRemoteException() throws Exception {
    Account account = home.create("no-pool", 5.0);
    InitialContext ctx = new InitialContext();
    Object pool = ctx.lookup("java:comp/env/jdbc/demoPool");
    // Unbinding demoPool makes the bean's database access fail, so both calls below must reach the
    // client as RemoteException.
    ctx.unbind("java:comp/env/jdbc/demoPool");
    try {
      try {
        account.balance();
        fail("balance without demoPool");
      } catch (RemoteException expected) {
        // The entity still exists, so this must not be the NoSuchObjectException used for a
        // missing entity.
        assertFalse(expected instanceof NoSuchObjectException);
      }
      try {
        home.create("no-pool-2", 5.0);
        fail("created without demoPool");
      } catch (RemoteException expected) {
      }
    } finally {
      // Rebinding in finally keeps demoPool for the other tests in this JVM even if an assertion
      // fails.
      ctx.bind("java:comp/env/jdbc/demoPool", pool);
    }
    // With the pool back the same account answers again; the instance that threw was not pooled
    // again.
    assertEquals(5.0, account.balance(), 0.0);
  }
}
