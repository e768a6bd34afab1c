package com.talvavia.dysdk.ui.account;

import android.Manifest;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.common.ui.adapter.ViewHolder;
import com.talvavia.dysdk.data.DataManagerProxy;
import com.talvavia.dysdk.data.api.DataStore;
import com.talvavia.dysdk.data.entity.AccountEntity;
import com.talvavia.dysdk.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Saved accounts on the login screen: stored after login, listed in the account popup, picked,
 * deleted, auto-login, and the switch-account panel a signed-in player sees.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedAccountsTest extends AccountScreens {

    /**
     * Remember-password is always switched on here, so later screens find the password. Auto-login
     * is toggled only when it differs from the wanted state. Both are toggled by tapping their
     * labels.
     */
    private void logIn(LoginActivity login, String username, String password, boolean autoLogin) throws Exception {
        type(login, "shunbdy_sdk_user_login_edit_username", username);
        type(login, "shunbdy_sdk_user_login_edit_password", password);
        if (!checked(login, "shunbdy_sdk_user_login_cbox_remind_psw")) {
            tap(login, "shunbdy_sdk_user_login_tview_remind_psw");
        }
        if (checked(login, "shunbdy_sdk_user_login_cbox_auto_login") != autoLogin) {
            tap(login, "shunbdy_sdk_user_login_tview_auto_login");
        }
        tap(login, "shunbdy_sdk_user_login_btn_login");
        waitUntil(login::isFinishing);
        assertTrue(username + " not logged in", login.isFinishing());
    }

    private ListView accountList(LoginActivity login) {
        // The popup is the latest one the application showed after this tap.
        tap(login, "shunbdy_sdk_user_login_view_select_account");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        // Without a measure and a layout, the ListView creates no rows, and getChildAt returns
        // null. The 600 by 1000 area leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        return list;
    }

    private static String name(ListView list, int position) {
        return ((AccountEntity) list.getAdapter().getItem(position)).getUsername();
    }

    @Test
    public void accountReadFromTheDatabaseKeepsItsPasswordWhenSavedAgain() {
        // With the storage permission, accounts are read back from the database.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DataStore store = DataManagerProxy.getInstance(RuntimeEnvironment.getApplication());
        store.saveAccount(new AccountEntity().setUid("u-9").setUsername("player09").setPassword("secret09")
                .setLastLoginTime(System.currentTimeMillis()));
        store.saveAccount(account(store, "u-9").setLastLoginTime(System.currentTimeMillis() + 1000));
        // The account is read back with the permission denied again, the same state the other
        // tests run in.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("secret09", account(store, "u-9").getPassword());
        // The store and the permission outlive the test: leave both as they were.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        store.removeAccount(account(store, "u-9"));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Fails with an AssertionError when no stored account has this uid.
     */
    private static AccountEntity account(DataStore store, String uid) {
        for (AccountEntity account : store.getAllAccounts()) {
            if (account.getUid().equals(uid)) {
                return account;
            }
        }
        throw new AssertionError(uid + " not stored");
    }

    @Test
    public void savedAccountsAreListedPickedDeletedSwitchedAndAutoLogIn() throws Exception {
        serverRule.server().addAccount("player01", "secret01", "");
        serverRule.server().addAccount("player02", "secret02", "");
        startApp();
        // player01 logs in with auto-login on. The auto-login step at the end relies on this.
        logIn(openLoginFromGame(), "player01", "secret01", true);
        // That login was a month ago: the list must still put the newest login first.
        DataStore store = DataManagerProxy.getInstance(main);
        AccountEntity first = store.getAllAccounts().get(0);
        // The L keeps the arithmetic in long. 30*24*3600*1000 is 2,592,000,000, which is more than
        // Integer.MAX_VALUE and would overflow as an int.
        store.saveAccount(first.setLastLoginTime(first.getLastLoginTime() - 30L * 24 * 3600 * 1000));

        // Signed in, the login screen opens on the switch-account panel; switching goes back to
        // the login panel, prefilled with the remembered account.
        LoginActivity second = openLoginFromGame();
        assertTrue(shown(second, "shunbdy_sdk_user_switch_account_root"));
        assertFalse(shown(second, "shunbdy_sdk_user_login_root"));
        assertEquals("player01", text(second, "shunbdy_sdk_switch_account_tview_accountInfo"));
        tap(second, "shunbdy_sdk_switch_account_btn_switch_account");
        assertTrue(shown(second, "shunbdy_sdk_user_login_root"));
        assertEquals("player01", text(second, "shunbdy_sdk_user_login_edit_username"));
        assertEquals("secret01", text(second, "shunbdy_sdk_user_login_edit_password"));
        // player02 logs in with auto-login off, so it does not become the auto-login account.
        logIn(second, "player02", "secret02", false);
        assertEquals("player02", ShunbDySdk.getInstance().getLoginResult().getUserName());
        List<AccountEntity> stored = store.getAllAccounts();
        assertEquals(2, stored.size());

        // "Enter game" on the switch panel hands the current login to the game again.
        LoginActivity third = openLoginFromGame();
        assertEquals("player02", text(third, "shunbdy_sdk_switch_account_tview_accountInfo"));
        String token = ShunbDySdk.getInstance().getLoginResult().getToken();
        // This call overwrites the last JS sent to the page. That proves the token seen after
        // "Enter game" was sent again, not left over.
        callFromPage("checkPackage");
        assertFalse(lastJs().contains(token));
        tap(third, "shunbdy_sdk_switch_account_btn_enter_game");
        assertTrue(third.isFinishing());
        assertTrue(lastJs(), lastJs().contains("\"token_string\":\"" + token + "\""));

        // The popup lists both, newest first; picking one fills its remembered password.
        LoginActivity fourth = openLoginFromGame();
        tap(fourth, "shunbdy_sdk_switch_account_btn_switch_account");
        ListView list = accountList(fourth);
        assertEquals(2, list.getAdapter().getCount());
        // player02 comes first even though player01 was saved first, because player01's login time
        // was moved back a month.
        assertEquals("player02", name(list, 0));
        assertEquals("player01", name(list, 1));
        // A row asked for a view it does not have answers null.
        assertNull(((ViewHolder) list.getChildAt(0).getTag()).findView("shunbdy_sdk_user_login_edit_username"));
        // Row 1 is player01, the account remembered with auto-login on.
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();
        assertEquals("player01", text(fourth, "shunbdy_sdk_user_login_edit_username"));
        assertEquals("secret01", text(fourth, "shunbdy_sdk_user_login_edit_password"));
        assertTrue(checked(fourth, "shunbdy_sdk_user_login_cbox_auto_login"));

        // Deleting player02 removes it from the store and the list.
        list = accountList(fourth);
        // Row 0 is player02, the account being deleted here.
        list.getChildAt(0).findViewById(id(fourth, "shunbdy_sdk_list_item_login_account_view_delete")).performClick();
        idle();
        stored = store.getAllAccounts();
        assertEquals(1, stored.size());
        assertEquals("player01", stored.get(0).getUsername());
        list = accountList(fourth);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("player01", name(list, 0));

        // A refused attempt leaves the SDK signed out; the player leaves the screen.
        type(fourth, "shunbdy_sdk_user_login_edit_password", "wrong1");
        tap(fourth, "shunbdy_sdk_user_login_btn_login");
        waitUntil(() -> !ShunbDySdk.getInstance().isLogin());
        fourth.finish();

        // Auto-login: the remembered account with auto-login logs in as the screen opens.
        ShunbDySdk.getInstance().showLoginDialog(main, true);
        idle();
        LoginActivity auto = openStartedLogin();
        waitUntil(auto::isFinishing);
        assertTrue("auto-login did not run", auto.isFinishing());
        // The login uses the password stored for player01. Nothing is typed.
        assertEquals("secret01", serverRule.server().lastRequest("user/login").field("pwd"));
        assertEquals("player01", ShunbDySdk.getInstance().getLoginResult().getUserName());
    }
}
