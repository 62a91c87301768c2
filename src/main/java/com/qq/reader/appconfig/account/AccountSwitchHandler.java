package com.qq.reader.appconfig.account;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountObserver;

/**
 * Tells everything that holds data of the signed-in account (AccountObserver) to let go of it
 * when another account signs in.
 */
public class AccountSwitchHandler {
    public static AccountSwitchHandler instance;
    public final List<AccountObserver> observers = new ArrayList<AccountObserver>();

    public static synchronized AccountSwitchHandler getInstance() {
        if (instance == null) {
            instance = new AccountSwitchHandler();
        }
        return instance;
    }

    public synchronized void addListener(AccountObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void releaseAll() {
        List<AccountObserver> copy;
        synchronized (this) {
            copy = new ArrayList<AccountObserver>(observers);
        }
        for (AccountObserver o : copy) {
            o.release();
        }
    }
}
