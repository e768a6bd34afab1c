/*
 * Sorts accounts for AccountPrefStore's primary-account lookup. Long.compare avoids the overflow
 * that subtracting times could cause, and the raw compare casts, so any non-AccountEntity throws
 * ClassCastException.
 */
package com.talvavia.dysdk.data.preference;

import com.talvavia.dysdk.data.entity.AccountEntity;

import java.util.Comparator;

class AccountLastLoginComparator implements Comparator {
    final AccountPrefStore store;

    AccountLastLoginComparator(AccountPrefStore store) {
        this.store = store;
    }

    // Most recent login first
    public int compareByLastLogin(AccountEntity acc1, AccountEntity acc2) {
        return Long.compare(acc2.getLastLoginTime(), acc1.getLastLoginTime());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByLastLogin((AccountEntity) o1, (AccountEntity) o2);
    }
}
