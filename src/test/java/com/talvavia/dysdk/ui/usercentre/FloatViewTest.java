/*
 * Sets the server stub's store status to 0, signs a player in, and requires that the game activity
 * then holds no float view.
 */
package com.talvavia.dysdk.ui.usercentre;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvavia.dysdk.ShunbDySdk;
import com.telrono.jp.R;

import gameserver.GameSession;
import gameserver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: the server's store_status at init decides whether the float view stays over the game. */
@RunWith(RobolectricTestRunner.class)
public class FloatViewTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void storeStatusZeroRemovesTheFloatView() throws Exception {
        // Set before logIn so the status is already in place when the session starts.
        server.server().setStoreStatus(0);
        server.server().addAccount("player4", "secret4", "");
        GameSession game = GameSession.logIn("player4", "secret4");
        assertTrue(ShunbDySdk.getInstance().isLogin());
        // A null lookup means the float view was never added or has been removed from the game's
        // layout.
        assertNull(game.main.get().findViewById(R.id.demo_floatview));
    }
}
