package com.talvavia.dysdk.ui.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvavia.dysdk.ui.dialog.AgreementDialog;
import com.telrono.jp.R;

import gameserver.GameSession;
import gameserver.ServerRule;

import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 17: the terms and privacy pages from the registration screen. */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void termsAndPrivacyOpenShowProgressAndClose() throws Exception {
        GameSession game = GameSession.openLoginScreen();
        // Switches the login screen to registration, where the term and privacy text views are
        // found.
        game.loginScreen.findViewById(R.id.shunbdy_sdk_user_login_btn_reg).performClick();
        // The URLs below expect exactly this language code, e.g. lang=en on an English default
        // locale.
        String lang = Locale.getDefault().getLanguage();

        game.loginScreen.findViewById(R.id.shunbdy_sdk_user_reg_tview_term).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof AgreementDialog && terms.isShowing());
        WebView page = terms.findViewById(R.id.shunbdy_sdk_dialog_article_webview);
        assertEquals("https://service.gamesdk.example/webview/legalv2/terms?lang=" + lang, shadowOf(page).getLastLoadedUrl());
        View loading = terms.findViewById(R.id.shunbdy_sdk_dialog_article_flayout_loading);
        TextView progress = terms.findViewById(R.id.shunbdy_sdk_dialog_article_tview_progress);
        // The page's events are called by hand on the clients the dialog registered, since the
        // Robolectric WebView does not load pages.
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 60);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // A progress of 60 shows as the text "60%".
        assertEquals("60%", progress.getText().toString());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, loading.getVisibility());
        // back closes the page, not the registration screen
        game.loginScreen.onBackPressed();
        assertFalse(terms.isShowing());
        // The phone registration root still showing proves back did not also leave the
        // registration view.
        assertEquals(View.VISIBLE, game.loginScreen.findViewById(R.id.shunbdy_sdk_user_reg_phone_root).getVisibility());

        game.loginScreen.findViewById(R.id.shunbdy_sdk_user_reg_tview_secret_policy).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        WebView page2 = privacy.findViewById(R.id.shunbdy_sdk_dialog_article_webview);
        assertEquals("https://service.gamesdk.example/webview/legalv2/privacy?lang=" + lang, shadowOf(page2).getLastLoadedUrl());
        // A true return means the dialog's client handled the close link itself instead of letting
        // the WebView load it.
        assertTrue(shadowOf(page2).getWebViewClient().shouldOverrideUrlLoading(page2, "qqy://gdk/fwindow/close/"));
        assertFalse(privacy.isShowing());
    }
}
