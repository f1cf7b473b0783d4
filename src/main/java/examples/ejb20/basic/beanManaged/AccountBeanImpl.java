/*
 * Extends AccountBean with per-instance container bookkeeping: a busy flag, an EJB context and a
 * bean-managed transaction, each kept in a field with a plain getter and setter, plus the current
 * method state code. Every business method and lifecycle callback overridden here keeps the
 * superclass signature and result and delegates straight to AccountBean; the state code is
 * restored in a finally block, so it is correct even when the superclass throws.
 */
package examples.ejb20.basic.beanManaged;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.ejb.ObjectNotFoundException;
import javax.transaction.Transaction;

import weblogic.ejb20.interfaces.WLEnterpriseBean;

/**
 * Wraps each bean callback so that the current method state code is set
 * for the duration of the call and restored afterwards.
 */
public class AccountBeanImpl extends AccountBean implements WLEnterpriseBean 
{
  /**
   * The codes written are 1, 2, 4, 8, 16, 32, 64, 128, 2048, 16384 and 32768, each a single power
   * of two; it reads 0 on a fresh instance before any wrapped call.
   */
  private int __WL_method_state;

  /**
   * Changed only through __WL_setBusy; nothing in this class sets it otherwise.
   */
  private boolean __WL_busy = false;
  private EJBContext __WL_EJBContext;
  /**
   * Stored and returned exactly as given, with no checks.
   */
  private Transaction __WL_bmtx;

  public Transaction __WL_getBeanManagedTransaction() {
    return __WL_bmtx;
  }

  public EJBContext __WL_getEJBContext() {
    return __WL_EJBContext;
  }

  public int __WL_getMethodState() {
    return __WL_method_state;
  }

  public boolean __WL_isBusy() {
    return __WL_busy;
  }

  public void __WL_setBeanManagedTransaction(Transaction __WL_bmtx) {
    this.__WL_bmtx = __WL_bmtx;
  }

  public void __WL_setBusy(boolean __WL_busy) {
    this.__WL_busy = __WL_busy;
  }

  public void __WL_setEJBContext(EJBContext __WL_ejbc) {
    this.__WL_EJBContext = __WL_ejbc;
  }

  public double balance() {
    // Saved so that a nested wrapped call, such as a business method calling another overridden
    // method, restores the outer code when it returns.
    int oldMethodState = __WL_method_state;
    try
    {
      // balance, deposit and withdraw all use code 128, so the state does not tell them apart.
      __WL_method_state = 128;
      return super.balance();
    } finally { __WL_method_state = oldMethodState; }
  }

  public double deposit(double amount) {
    int oldMethodState = __WL_method_state;
    try
    {
      __WL_method_state = 128;
      return super.deposit(amount);
    } finally { __WL_method_state = oldMethodState; }
  }

  public void ejbActivate() {
    int oldMethodState = __WL_method_state;
    try
    {
      __WL_method_state = 32;
      super.ejbActivate();
    } finally { __WL_method_state = oldMethodState; }
  }

  public String ejbCreate(String accountID, double bal)
    throws CreateException {
    int oldMethodState = __WL_method_state;
    try
    {
      // ejbCreate uses 4 and ejbPostCreate uses 8, so the two creation steps are distinct.
      __WL_method_state = 4;
      return super.ejbCreate(accountID, bal);
    } finally { __WL_method_state = oldMethodState; }
  }

  public Collection ejbFindBigAccounts(double minimumBalance) {
    int oldMethodState = __WL_method_state;
    try
    {
      // Both finders share code 2048.
      __WL_method_state = 2048;
      return super.ejbFindBigAccounts(minimumBalance);
    } finally { __WL_method_state = oldMethodState; }
  }

  public String ejbFindByPrimaryKey(String id)
    throws ObjectNotFoundException {
    int oldMethodState = __WL_method_state;
    try
    {
      __WL_method_state = 2048;
      return super.ejbFindByPrimaryKey(id);
    } finally { __WL_method_state = oldMethodState; }
  }

  public void ejbLoad() {
    int oldMethodState = __WL_method_state;
    try
    {
      // ejbLoad uses 16384 and ejbStore 32768.
      __WL_method_state = 16384;
      super.ejbLoad();
    } finally { __WL_method_state = oldMethodState; }
  }

  public void ejbPassivate() {
    int oldMethodState = __WL_method_state;
    try
    {
      __WL_method_state = 64;
      super.ejbPassivate();
    } finally { __WL_method_state = oldMethodState; }
  }

  public void ejbPostCreate(String accountID, double initialBalance) {
    int oldMethodState = __WL_method_state;
    try
    {
      __WL_method_state = 8;
      super.ejbPostCreate(accountID, initialBalance);
    } finally { __WL_method_state = oldMethodState; }
  }

  public void ejbRemove() {
    int oldMethodState = __WL_method_state;
    try
    {
      __WL_method_state = 16;
      super.ejbRemove();
    } finally { __WL_method_state = oldMethodState; }
  }

  public void ejbStore() {
    int oldMethodState = __WL_method_state;
    try
    {
      __WL_method_state = 32768;
      super.ejbStore();
    } finally { __WL_method_state = oldMethodState; }
  }

  public void setEntityContext(EntityContext ec) {
    int oldMethodState = __WL_method_state;
    try
    {
      // setEntityContext uses 1 and unsetEntityContext 2.
      __WL_method_state = 1;
      super.setEntityContext(ec);
    } finally { __WL_method_state = oldMethodState; }
  }

  public void unsetEntityContext() {
    int oldMethodState = __WL_method_state;
    try
    {
      __WL_method_state = 2;
      super.unsetEntityContext();
    } finally { __WL_method_state = oldMethodState; }
  }

  public double withdraw(double amount)
    throws ProcessingErrorException {
    int oldMethodState = __WL_method_state;
    try
    {
      // If super.withdraw throws ProcessingErrorException, the finally block still restores the
      // saved code before the exception leaves.
      __WL_method_state = 128;
      return super.withdraw(amount);
    } finally { __WL_method_state = oldMethodState; }
  }

}
