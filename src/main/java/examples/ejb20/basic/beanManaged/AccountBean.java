/*
 * Stores one account (an id and a balance) as a row of table ejbAccounts, with every read and
 * write done by hand-written JDBC. The container supplies the context through setEntityContext;
 * ejbCreate then inserts the row and ejbLoad reads the balance back by primary key. deposit and
 * withdraw change only the in-memory balance, and ejbStore writes that balance back to the row.
 * Each database method opens its own connection through getConnection and releases it in a finally
 * block through cleanup.
 */
package examples.ejb20.basic.beanManaged;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class AccountBean implements EntityBean {

  private static final boolean VERBOSE = true;

  /**
   * Set by setEntityContext and cleared by unsetEntityContext; id(), ejbLoad and ejbRemove
   * dereference it, so they need it set.
   */
  private EntityContext ctx;
  private String accountId;
  /**
   * deposit and withdraw change only this field; the table sees the new value when ejbStore runs.
   */
  private double balance;

  public double balance() {
    return balance;
  }

  /**
   * Closes the statement before the connection and skips nulls, so callers can pass whatever was
   * assigned before a failure. If closing the statement throws, the connection close is never
   * attempted. Because callers run this in finally, its EJBException replaces any exception
   * already in flight.
   */
  private void cleanup(Connection con, PreparedStatement ps) {
    try {
      if (ps != null) ps.close();
    } catch (Exception ex) {
      log("Error closing PreparedStatement: " + ex);
      throw new EJBException(ex);
    }

    try {
      if (con != null) con.close();
    } catch (Exception ex) {
      log("Error closing Connection: " + ex);
      throw new EJBException(ex);
    }
  }

  /**
   * The amount is added as given, with no range check: a balance of 100 and a deposit of 25
   * returns 125.
   */
  public double deposit(double amount) {
    log("Depositing $" + amount + " into '" + accountId + "'");
    balance += amount;
    return balance;
  }

  public void ejbActivate() {
    log("ejbActivate (" + id() + ")");
  }


  public String ejbCreate(String accountId, double initBal)
      throws CreateException {
    log("AccountBean.ejbCreate( id = accountId, initial balance = $ " + initBal + ")");

    // The fields are set before the insert, so ejbPostCreate and a later ejbStore see the new id
    // and the initial balance.
    this.accountId = accountId;
    this.balance = initBal;

    Connection con = null;
    PreparedStatement ps = null;

    try {
      con = getConnection();

      String sql = "insert into ejbAccounts (id, bal) values (?, ?)";
      ps = con.prepareStatement(sql);

      ps.setString(1, accountId);
      ps.setDouble(2, balance);

      int i = ps.executeUpdate();
      // executeUpdate returns the affected row count; any count other than exactly 1 is reported
      // as a CreateException.
      if (i != 1) {
        String logMsg = "JDBC did not create any row";
        log(logMsg);
        throw new CreateException(logMsg);
      }

      return accountId;
    } catch (SQLException ex) {
      // The insert failed; check whether the row already exists
      try {
        // Returning normally means the id already has a row, which leads to DuplicateKeyException
        // below. ObjectNotFoundException means no row exists, so the original SQLException is
        // wrapped instead. This lookup opens a second connection while the insert's connection is
        // still open, and it overwrites balance with the stored value.
        ejbFindByPrimaryKey(accountId);
      } catch (ObjectNotFoundException oe) {
        String logMsg = "SQLException: " + ex;

        log(logMsg);
        throw new CreateException(logMsg);
      }

      String logMsg = "An Account already exists in the database "+
              "with Primary Key " + accountId;

      log(logMsg);
      throw new DuplicateKeyException(logMsg);
    } finally {
      cleanup(con, ps);
    }
  }

  /**
   * Collects the ids whose bal is strictly greater than the threshold, so a threshold of 1000
   * excludes an account holding exactly 1000. If no row matches, the result is an empty Vector.
   * The parameter shadows the balance field, which stays unchanged.
   */
  public Collection ejbFindBigAccounts(double balance) {
    log("ejbFindBigAccounts (balance > " + balance + ")");

    Connection con = null;
    PreparedStatement ps = null;

    try {
      con = getConnection();
      ps = con.prepareStatement("select id from ejbAccounts where bal > ?");
      ps.setDouble(1, balance);

      ps.executeQuery();

      // The ResultSet from executeQuery is discarded; it is fetched again here from the statement.
      ResultSet rs = ps.getResultSet();
      Vector v = new Vector();

      while (rs.next()) {
        v.addElement(rs.getString(1));
      }

      return v;
    } catch (SQLException ex) {
      log("SQLException: " + ex);
      throw new EJBException(ex);
    } finally {
      cleanup(con, ps);
    }
  } // end ejbFindBigAccounts

  /**
   * Returns its argument as the primary key only when a matching row exists, and as a side effect
   * copies that row's bal into the balance field. A missing row gives ObjectNotFoundException; a
   * JDBC failure gives EJBException.
   */
  public String ejbFindByPrimaryKey(String primaryKey)
      throws ObjectNotFoundException {
    log("ejbFindByPrimaryKey (" + primaryKey + ")");

    Connection con = null;
    PreparedStatement ps = null;

    try {
      con = getConnection();
      ps = con.prepareStatement("select bal from ejbAccounts where id = ?");
      ps.setString(1, primaryKey);
      ps.executeQuery();

      ResultSet rs = ps.getResultSet();

      if (rs.next()) {
        this.balance = rs.getDouble(1);
      } else {
        String logMsg = "ejbFindByPrimaryKey: AccountBean (" +
                primaryKey + ") not found";

        log(logMsg);
        throw new ObjectNotFoundException(logMsg);
      }
    } catch (SQLException ex) {
      log("SQLException:  " + ex);
      throw new EJBException(ex);
    } finally {
      cleanup(con, ps);
    }

    log("ejbFindByPrimaryKey (" + primaryKey + ") found");
    return primaryKey;
  }

  public void ejbLoad() {
    log("ejbLoad: (" + id() + ")");

    Connection con = null;
    PreparedStatement ps = null;

    // The key comes from the context rather than the accountId field, because this instance may
    // now stand for a different entity than the one it last held.
    accountId = (String) ctx.getPrimaryKey();

    try {
      con = getConnection();
      ps = con.prepareStatement("select bal from ejbAccounts where id = ?");
      ps.setString(1, accountId);
      ps.executeQuery();

      ResultSet rs = ps.getResultSet();

      if (rs.next()) {
        this.balance = rs.getDouble(1);
      } else {
        String logMsg = "ejbLoad: AccountBean (" + accountId + ") not found";

        log(logMsg);
        throw new NoSuchEntityException(logMsg);
      }
    } catch (SQLException ex) {
      log("SQLException:  " + ex);
      throw new EJBException(ex);
    } finally {
      cleanup(con, ps);
    } // end try

  }

  public void ejbPassivate() {
    log("ejbPassivate (" + id() + ")");
  }

  public void ejbPostCreate(String accountId, double initialBalance) {
    log("ejbPostCreate (" + id() + ")");
  }

  public void ejbRemove() {
    log("ejbRemove (" + id() + ")");

    Connection con = null;
    PreparedStatement ps = null;

    try {
      con = getConnection();
      // Deleting zero rows means the entity no longer exists, which is reported as
      // NoSuchEntityException.
      accountId = (String) ctx.getPrimaryKey();

      String sql = "delete from ejbAccounts where id = ?";
      ps = con.prepareStatement(sql);
      ps.setString(1, accountId);

      int i = ps.executeUpdate();
      if (i <= 0) {
        String logMsg = "AccountBean (" + accountId + " not found";

        log(logMsg);
        throw new NoSuchEntityException(logMsg);
      }
    } catch (SQLException ex) {
      log("SQLException:  " + ex);
      throw new EJBException(ex);
    } finally {
      cleanup(con, ps);
    }
  }

  public void ejbStore() {
    log("ejbStore (" + id() + ")");

    Connection con = null;
    PreparedStatement ps = null;

    try {
      con = getConnection();

      // The update relies on the accountId field set by ejbCreate or ejbLoad; if no row is
      // matched, it throws NoSuchEntityException.
      String sql = "update ejbAccounts set bal = ? where id = ?";
      ps = con.prepareStatement(sql);

      ps.setDouble(1, balance);
      ps.setString(2, accountId);

      int i = ps.executeUpdate();
      if (i <= 0) {
        String logMsg = "ejbStore: AccountBean (" + accountId + ") not updated";

        log(logMsg);
        throw new NoSuchEntityException(logMsg);
      }

    } catch (SQLException ex) {
      log("SQLException:  " + ex);
      throw new EJBException(ex);
    } finally {
      cleanup(con, ps);
    }
  }


  /**
   * A NamingException from the lookup becomes an unchecked EJBException, so only SQLException from
   * ds.getConnection reaches the callers' catch blocks. The naming context is closed in finally,
   * while the returned connection stays open until cleanup.
   */
  private Connection getConnection()
      throws SQLException {
    InitialContext ctx = null;

    try {
      ctx = new InitialContext();

      DataSource ds =
              (DataSource) ctx.lookup("java:comp/env/jdbc/demoPool");

      return ds.getConnection();
    } catch (NamingException e) {
      log("UNABLE to get a connection from demoPool!");
      log("Please make sure that you have setup the connection pool properly");
      throw new EJBException(e);
    } finally {
      try {
        if (ctx != null) ctx.close();
      } catch (NamingException e1) {
        log("Error closing context: " + e1);
        throw new EJBException(e1);
      }
    }
  }


  /**
   * Only used for log text; it needs ctx to be set.
   */
  private String id() {
    return "PK = "+ctx.getPrimaryKey();
  }

  private void log(String s) {
      System.out.println(s);
  }

  public void setEntityContext(EntityContext ctx) {
    log("setEntityContext called");
    this.ctx = ctx;
  }

  public void unsetEntityContext() {
    log("unsetEntityContext called");
    this.ctx = null;
  }

  /**
   * An amount equal to the balance is allowed and leaves 0. For example, withdrawing 50 from 50
   * returns 0, while 50.01 throws ProcessingErrorException and leaves the balance unchanged.
   */
  public double withdraw(double amount)
      throws ProcessingErrorException {
    log("Withdrawing $" + amount + " from '" + accountId + "'");
    if (amount > balance) {
      String logMsg = "Request to withdraw $" + amount + " more than balance " +
              balance + " in account " + accountId;
      log(logMsg);
      throw new ProcessingErrorException(logMsg);
    }

    balance -= amount;
    return balance;
  } // end withdraw

} // end AccountBean
