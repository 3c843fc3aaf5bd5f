/*
 * Drives the whole Android game through Device to check its Google Play Games, network, ad and
 * store integration. Each test starts the game and waits for the main menu. It then taps named
 * scene items or raw screen points and checks the activities, toasts and logs that Robolectric
 * recorded. Game state is reached through the GodClass and GameObserver statics, and private
 * fields are read by reflection through field(). Each test closes its Device at the end, and the
 * locale test restores the JVM-wide default in a finally block.
 */
package com.elrolia;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IntArray;
import com.elrolia.device.Device;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.overlay.notification.NotificationAchievementActor;
import com.elrolia.game.android.ActionResolver;
import com.elrolia.game.gameobjects.Achievement;
import com.elrolia.game.gameobjects.Player;
import com.elrolia.handlers.SoundHandler;
import com.elrolia.screens.AbstractBaseScreen;
import com.elrolia.screens.EndGameScreen;
import com.elrolia.screens.LevelsScreen;
import com.elrolia.screens.MainMenuScreen;
import com.elrolia.screens.SinglePlayerGameScreen;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {

    private static final String LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
    private static final String ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

    @Test
    public void leaderboardAndAchievementsButtonsOpenTheirScreensSigningInFirst() throws Exception {
        Device d = menu();
        GodClass.getPlayerManager().playerEndSingleGame(true); // a won match adds 10 to the global score; winning one by taps is too slow here
        d.tap(item(d, "leaderboard"));
        Intent board = shadowOf(d.activity()).getNextStartedActivityForResult().intent;
        assertEquals(LEADERBOARD, board.getAction());
        // The extra names the leaderboard, and reading that leaderboard back through the game's
        // own client shows that the single win's 10 points arrived as the display string "10".
        assertEquals("10", leaderboardScore(board.getStringExtra("leaderboardId")));
        d.tap(item(d, "achievements"));
        assertEquals(ACHIEVEMENTS, shadowOf(d.activity()).getNextStartedActivityForResult().intent.getAction());
        // signed out, each button signs in first and MainMenuScreen.update() then opens its screen
        for (String[] button : new String[][]{{"leaderboard", LEADERBOARD}, {"achievements", ACHIEVEMENTS}}) {
            // Signing out must leave a sign-in pending, and the following tap must clear it, which
            // shows that the tap went through sign-in before the screen opened.
            GodClass.actionResolver.signOut();
            assertTrue(GodClass.actionResolver.isPendingSignIn());
            d.tap(item(d, button[0]));
            assertFalse(GodClass.actionResolver.isPendingSignIn());
            assertEquals(button[1], shadowOf(d.activity()).getNextStartedActivityForResult().intent.getAction());
        }
        // getNextStartedActivityForResult removes each intent it returns, so null here proves that
        // each of the four taps started exactly one screen and nothing more was launched.
        assertNull(shadowOf(d.activity()).getNextStartedActivityForResult());
        d.close();
    }

    @Test
    public void killsInPlayUnlockTheNextKillAchievementWhichTheMainMenuSendsOnceSignedIn() throws Exception {
        Device d = menu();
        GodClass.actionResolver.signOut(); // signed out during the match, so the unlock cannot reach Play Games yet
        match(d);
        Player player = GameObserver.getPlayer(true);
        // Captured before any kills; the later check that the index has become 1 shows this is the
        // achievement at index 0, and the loop watches it alone.
        Achievement first = player.getNextKillAchievement();
        // A baseline, so the later check needs only an increase, whatever sounds played before
        // this point.
        int sounds = achievementSoundPlays();
        d.tap(1852, 344);
        d.tap(1852, 344);
        d.tap(1852, 344); // 4x speed
        // the local player's towers on map 0's areas kill the bot's units
        int[][] areas = {{320, 696}, {384, 376}, {768, 440}, {1024, 440}, {1408, 568}, {1664, 568}, {1024, 760}};
        // At most 4000 frames; Device.frame sleeps 16 ms each, so the loop is capped near 64
        // seconds of real time.
        for (int i = 0; i < 4000 && !first.isAchieved(); i++) {
            // The count of towers already built picks the next area, so a build that did not
            // happen is retried on the same area on a later frame, and building stops after the
            // seven areas.
            int built = player.getTowerActors().size();
            if (built < areas.length && player.getGold() >= 17) {
                d.tap(areas[built][0], areas[built][1]);
                d.tap(98, 982);
            }
            d.frame();
        }
        assertTrue(first.isAchieved());
        assertTrue(GodClass.statisticHandler.getUnitKilled() >= first.getAchievementSuccessCriteria());
        boolean shown = false;
        for (Actor a : ((SinglePlayerGameScreen) d.screen()).getNotificationStage().getActors())
            shown |= a instanceof NotificationAchievementActor;
        assertTrue(shown);
        assertTrue(achievementSoundPlays() > sounds);
        // Unlocking moved the player on to the next kill achievement, at index 1.
        assertEquals(1, player.getNextKillAchievementIndex());
        d.frames(2);
        // Still signed out, so the unlock is kept locally but is not yet synchronized.
        assertFalse(first.isSynchronizedWith());
        d.back();
        d.back();
        // Two back presses end the match, and up to 600 frames are allowed for the end screen to
        // appear.
        assertTrue(d.until(() -> d.screen() instanceof EndGameScreen, 600));
        // Signed in away from the main menu, so the menu, reached by two home taps through the
        // levels screen, finds a signed-in client and sends the pending unlock.
        GodClass.actionResolver.signIn();
        d.tap(item(d, "home"));
        assertTrue(d.until(() -> d.screen() instanceof LevelsScreen, 300));
        d.tap(item(d, "home"));
        assertTrue(d.until(() -> d.screen() instanceof MainMenuScreen, 300));
        d.frames(2);
        assertTrue(first.isSynchronizedWith());
        d.tap(item(d, "achievements"));
        // The achievements screen's intent lists the unlocked ids, and the first kill
        // achievement's id must be among them.
        assertTrue(shadowOf(d.activity()).getNextStartedActivityForResult().intent.getStringArrayListExtra("unlocked").contains(first.getId()));
        d.close();
    }

    @Test
    public void loadingLoadsTheGlobalScoreFromTheLeaderboard() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // the leaderboard shows 1234 as "1.234"
        try {
            Device d = Device.start();
            GodClass.actionResolver.submitPlayerScore(1234); // the account's score from earlier play, there before the game loads its player
            assertTrue(d.until(() -> d.screen() instanceof MainMenuScreen, 3000));
            d.frames(2);
            // Equality with 1234 shows that the German display string "1.234" was read back as the
            // full number.
            assertEquals(1234, GameObserver.getPlayer(true).getGlobalScore());
            d.close();
        } finally {
            // The default locale is shared by the whole JVM, so it is restored even when an
            // assertion fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void multiplayerWithoutNetworkToastsAndStays() {
        Device d = menu();
        // With no active network info, the device reports that it has no connection.
        shadowOf((ConnectivityManager) d.activity().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        d.tap(item(d, "multi"));
        assertEquals("No Connection!", ShadowToast.getTextOfLatestToast());
        // Thirty more frames show that the menu stays put after the toast instead of moving on to
        // multiplayer.
        d.frames(30);
        assertTrue(d.screen() instanceof MainMenuScreen);
        d.close();
    }

    @Test
    public void endOfMatchShowsTheInterstitialOnTheEndScreen() {
        Device d = menu();
        match(d);
        // the game loads an ad at 7 of 10 match ends: play until one does
        for (int m = 0; m < 20; m++) {
            d.back();
            d.back();
            // Waiting also ends if an Ads log appears, but the next assertion still requires the
            // end screen, so an ad logged during the match itself fails the test.
            assertTrue(d.until(() -> d.screen() instanceof EndGameScreen || !ShadowLog.getLogsForTag("Ads").isEmpty(), 600));
            assertTrue(d.screen() instanceof EndGameScreen);
            d.frames(2);
            // The first logged ad ends the loop; otherwise the test goes home through the levels
            // screen and starts another match.
            if (!ShadowLog.getLogsForTag("Ads").isEmpty())
                break;
            d.tap(item(d, "home"));
            assertTrue(d.until(() -> d.screen() instanceof LevelsScreen, 300));
            d.frames(30);
            d.tap(item(d, "play"));
            assertTrue(d.until(() -> d.screen() instanceof SinglePlayerGameScreen, 600));
        }
        // Exactly one Ads log, because the loop stops at the first; at the stated 7-in-10 rate,
        // the chance that twenty matches show none is about 0.3^20.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        d.close();
    }

    @Test
    public void rateGameOpensTheStorePageAndShowToastToasts() {
        Device d = Device.start();
        GodClass.actionResolver.rateGame();
        Intent store = shadowOf(d.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.elrolia.game.android", store.getDataString());
        GodClass.actionResolver.showToast("Thanks!");
        assertEquals("Thanks!", ShadowToast.getTextOfLatestToast());
        d.close();
    }

    private static Device menu() {
        Device d = Device.start();
        // Allows up to 3000 frames for loading to finish, then draws 30 more frames before the
        // caller taps.
        assertTrue(d.until(() -> d.screen() instanceof MainMenuScreen, 3000));
        d.frames(30);
        return d;
    }

    /** From the main menu to a match on map 0 against the easy bot. */
    private static void match(Device d) {
        GodClass.userSettings.firstTimePlaying = false; // a returning player: the first-time tutorial is not this test's
        d.tap(item(d, "single"));
        assertTrue(d.until(() -> d.screen() instanceof LevelsScreen, 300));
        d.frames(30);
        d.tap(item(d, "play"));
        assertTrue(d.until(() -> d.screen() instanceof SinglePlayerGameScreen, 600));
    }

    private static Actor item(Device d, String name) {
        // Assumes the current screen is an AbstractBaseScreen whose first main-stage actor is a
        // CompositeActor, and looks the named item up in it.
        return ((CompositeActor) ((AbstractBaseScreen) d.screen()).mainStage.getActors().first()).getItem(name);
    }

    /** The player's score as the leaderboard stand-in keeps it, read with the game's own client. */
    private static String leaderboardScore(String leaderboardId) throws ReflectiveOperationException {
        String[] score = {null};
        // gameHelper is private in ActionResolver, so reflection fetches its API client; the query
        // is asynchronous and fills the one-element array from its callback.
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(((GameHelper) field(ActionResolver.class, "gameHelper", GodClass.actionResolver)).getApiClient(),
                leaderboardId, 2, 0).setResultCallback(r -> score[0] = r.getScore().getDisplayScore());
        // The result callback is delivered on the main looper, so the looper is idled before the
        // read; without this, score[0] would still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return score[0];
    }

    /** How often the achievement sound has played (the stream ids its Sound keeps, up to 8). */
    private static int achievementSoundPlays() throws ReflectiveOperationException {
        Object sound = field(SoundHandler.class, "achievementSound", GodClass.soundHandler);
        // getDeclaredField needs the class that declares streamIds, so the Sound object's runtime
        // class is used.
        return ((IntArray) field(sound.getClass(), "streamIds", sound)).size;
    }

    private static Object field(Class<?> c, String name, Object o) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on c itself, not inherited ones; o is the
        // instance to read.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
