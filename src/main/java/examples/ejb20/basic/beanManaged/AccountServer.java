package examples.ejb20.basic.beanManaged;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;

import javax.naming.InitialContext;

import org.apache.derby.jdbc.EmbeddedDataSource;

/**
 * The start, an example: does the host's part for the Account bean and no more. It makes demoPool,
 * an in-memory Derby database with the ejbAccounts table, deploys the home through the server's
 * stand-in (stubs/) and binds its remote stub in JNDI under JNDI_NAME. Client code in the same JVM
 * then gets the home with {@code new InitialContext().lookup(JNDI_NAME)}.
 */
public final class AccountServer {

  public static final String JNDI_NAME = "ejb20-beanManaged-AccountHome";

  public static void main(String[] args) throws Exception {
    createDemoPool();
    deploy();
    System.out.println("AccountHome bound in JNDI as " + JNDI_NAME);
  }

  static void createDemoPool() throws Exception {
    EmbeddedDataSource ds = new EmbeddedDataSource();
    // The memory: prefix keeps the database inside this JVM, so its rows go when the JVM ends.
    ds.setDatabaseName("memory:demoPool");
    ds.setCreateDatabase("create");
    try (InputStream schema = AccountServer.class.getResourceAsStream("/ejbAccounts.sql");
        Connection con = ds.getConnection();
        Statement statement = con.createStatement()) {
      // The whole script goes to a single executeUpdate, which Derby runs as one statement, so
      // ejbAccounts.sql must hold exactly one.
      statement.executeUpdate(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
    }
    // JNDI bind refuses a name that is already bound, so the start can run only once per JVM.
    new InitialContext().bind("java:comp/env/jdbc/demoPool", ds);
  }

  static void deploy() throws Exception {
    new AccountBeanHomeImpl().deploy(JNDI_NAME);
  }
}
