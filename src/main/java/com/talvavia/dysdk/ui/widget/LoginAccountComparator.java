/*
 * Orders saved accounts by last login time, newest first, because rhs is compared against lhs; for
 * example, times 200 and 100 sort 200 first.
 */
package com.talvavia.dysdk.ui.widget;

import com.talvavia.dysdk.data.entity.AccountEntity;

import java.util.Comparator;

class LoginAccountComparator implements Comparator<AccountEntity> {
    final LoginLayout layout;

    LoginAccountComparator(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public int compare(AccountEntity lhs, AccountEntity rhs) {
        return Long.compare(rhs.getLastLoginTime(), lhs.getLastLoginTime());
    }
}
