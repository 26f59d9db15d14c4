/*
 * Robolectric tests drive the volume screen through its focus buttons, wheel touches, volume keys,
 * exits and lifecycle, then read back stream volumes and the resource each ImageView's drawable
 * came from. Every test starts through open, which fixes music's volume before the activity is
 * built and runs the looper past the delayed size read, so touch can turn a column and row into
 * pixels. The other five streams start at 0, as the unmapped-cell assertion shows. Tests also read
 * the activity's player, spool and reproduciendo fields directly.
 */
package com.normedor.booster.equalizer.multi.function;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the volume screen does, each checked on the real views, streams and activity. Music's maximum is 15 here. */
@RunWith(RobolectricTestRunner.class)
public class BoosterVolActivityTest {

    /**
     * assertStreams pairs its arguments with these by index, so expected volumes must be written
     * in this order.
     */
    private static final int[] STREAMS = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION,
            AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_DTMF};

    private AudioManager am;

    /**
     * Registers the loop resource with MediaInfo(1000, 0), a 1000 ms clip with no preparation
     * delay, so the activity's looping player can be prepared and started.
     */
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The device's part: the media player knows the loop resource.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.musica_loop), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Music is set first because the screen reads the level when it opens: 15 shows light17.
     * setup() runs create, start, resume and visible, and the controller is returned so a test can
     * drive later steps such as pause.
     */
    private ActivityController<BoosterVolActivity> open(int music) {
        am.setStreamVolume(AudioManager.STREAM_MUSIC, music, 0);
        ActivityController<BoosterVolActivity> controller = Robolectric.buildActivity(BoosterVolActivity.class).setup();
        // The wheel's size is read 200 ms after onCreate.
        idle(250);
        return controller;
    }

    /**
     * Advances the paused main looper's clock and runs every task posted for that span, which is
     * how delayed icon changes and the ring animation run here.
     */
    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Touches the middle of the wheel's cell in column c, row f (1 to 10). */
    private static void touch(BoosterVolActivity activity, int action, int c, int f) {
        FrameLayout wheel = activity.findViewById(R.id.fr_ruleta);
        // With integer cell sizes, a 500 px wide wheel gives w = 50, so column 3 lands at x = 50 *
        // 2 + 25 = 125; a wheel still at size 0 would put every touch at (0, 0).
        int w = wheel.getWidth() / 10, h = wheel.getHeight() / 10;
        // Only the given action is sent, straight to the wheel, never a matching ACTION_UP.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, w * (c - 1) + w / 2f, h * (f - 1) + h / 2f, 0));
    }

    /**
     * Compares by source resource id, so assertions can name R.mipmap ids directly.
     */
    private static int image(BoosterVolActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static boolean key(BoosterVolActivity activity, int keyCode) {
        return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /**
     * Needs one value per entry of STREAMS; fewer throw ArrayIndexOutOfBoundsException.
     */
    private void assertStreams(int... volumes) {
        for (int i = 0; i < STREAMS.length; i++)
            assertEquals("stream " + STREAMS[i], volumes[i], am.getStreamVolume(STREAMS[i]));
    }

    /**
     * From the assertions: in column 3, row f gives level 9 - f (row 3 → 6, row 6 → 3), and each
     * focus reaches music plus its own streams: MUSIC adds notification and ring, ALARM adds
     * alarm, SYSTEM adds system and DTMF, ALL all six. Streams outside a focus keep the previous
     * step's value.
     */
    @Test
    public void focusButtonsSetLabelAndWhichStreamsAWheelTouchReaches() {
        BoosterVolActivity activity = open(0).get();
        TextView label = activity.findViewById(R.id.tv_cosas);

        activity.findViewById(R.id.bt_music).performClick();
        touch(activity, MotionEvent.ACTION_DOWN, 3, 3);
        assertEquals("MUSIC", label.getText().toString());
        assertStreams(6, 0, 6, 6, 0, 0);

        activity.findViewById(R.id.bt_alarm).performClick();
        touch(activity, MotionEvent.ACTION_DOWN, 3, 4);
        assertEquals("ALARM", label.getText().toString());
        assertStreams(5, 5, 6, 6, 0, 0);

        activity.findViewById(R.id.bt_system).performClick();
        touch(activity, MotionEvent.ACTION_DOWN, 3, 5);
        assertEquals("SYSTEM", label.getText().toString());
        assertStreams(4, 5, 6, 6, 4, 4);

        activity.findViewById(R.id.bt_all).performClick();
        touch(activity, MotionEvent.ACTION_DOWN, 3, 6);
        assertEquals("ALL", label.getText().toString());
        assertStreams(3, 3, 3, 3, 3, 3);
    }

    /**
     * Under the default ALL focus, cell (1, 1) maps to no level, so music keeps its 5 and the ring
     * stays light5; a drag sets levels as a touch does, and leaves the normal icon even at
     * light17.
     */
    @Test
    public void wheelTouchAndDragSetTheCellsLevelAndAnUnmappedCellChangesNothing() {
        BoosterVolActivity activity = open(5).get();

        touch(activity, MotionEvent.ACTION_DOWN, 1, 1);
        assertStreams(5, 0, 0, 0, 0, 0);
        assertEquals(R.mipmap.light5, image(activity, R.id.iv_rosco));

        touch(activity, MotionEvent.ACTION_DOWN, 3, 8);
        assertStreams(1, 1, 1, 1, 1, 1);
        assertEquals(R.mipmap.light1, image(activity, R.id.iv_rosco));

        // c8 row f8 is level 17: music clamps at its maximum.
        touch(activity, MotionEvent.ACTION_MOVE, 8, 8);
        assertEquals(15, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.mipmap.light17, image(activity, R.id.iv_rosco));
        assertEquals(R.mipmap.normal_icon, image(activity, R.id.iv_ico_center));
    }

    /**
     * After mute, even the unmapped cell (1, 1) sets music to the normal level 9, while alarm,
     * outside the MUSIC focus, stays 0; icon changes are checked only after 700 ms.
     */
    @Test
    public void muteSilencesTheFocusedGroupAndTheNextTouchRestoresNormal() {
        BoosterVolActivity activity = open(5).get();
        activity.findViewById(R.id.bt_music).performClick();

        activity.findViewById(R.id.bt_mute).performClick();
        assertStreams(0, 0, 0, 0, 0, 0);
        assertEquals(R.mipmap.light0, image(activity, R.id.iv_rosco));
        idle(700);
        assertEquals(R.mipmap.mute_icon, image(activity, R.id.iv_ico_center));

        touch(activity, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(9, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, am.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(R.mipmap.light9, image(activity, R.id.iv_rosco));
        idle(700);
        assertEquals(R.mipmap.normal_icon, image(activity, R.id.iv_ico_center));
    }

    /**
     * Starting at 2 shows normal is a fixed level, not a step; ring lies outside the SYSTEM focus
     * and stays 0.
     */
    @Test
    public void normalSetsTheNormalLevelOnTheFocusedGroup() {
        BoosterVolActivity activity = open(2).get();
        activity.findViewById(R.id.bt_system).performClick();

        activity.findViewById(R.id.bt_normal).performClick();
        assertEquals(9, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(9, am.getStreamVolume(AudioManager.STREAM_DTMF));
        assertEquals(0, am.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(R.mipmap.light9, image(activity, R.id.iv_rosco));
    }

    /**
     * Under the default ALL focus, boost maximises music and alarm, plays incremento_nuevo once
     * through spool and vibrates; the ring reads light1 at once and light16 at 1, 2 and 3 seconds,
     * so the animation holds its last frame.
     */
    @Test
    public void boostMaximisesPlaysVibratesAndTheRingAnimationStopsOnLight16() {
        BoosterVolActivity activity = open(5).get();

        activity.findViewById(R.id.bt_boost).performClick();
        assertEquals(15, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_ALARM), am.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(R.mipmap.boost_icon, image(activity, R.id.iv_ico_center));
        assertEquals(R.mipmap.light1, image(activity, R.id.iv_rosco));
        assertEquals(1, shadowOf(activity.spool).getResourcePlaybacks(R.raw.incremento_nuevo).size());
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // A pass takes about 300 ms in 20 ms steps: a loop still running would move off light16.
        for (int i = 0; i < 3; i++) {
            idle(1000);
            assertEquals(R.mipmap.light16, image(activity, R.id.iv_rosco));
        }
        assertEquals(R.mipmap.boost_icon, image(activity, R.id.iv_ico_center));
    }

    /**
     * Keys step music by one (7 → 8 → 7); reaching 0 by key also silences alarm under the ALL
     * focus, and a further press stays at 0.
     */
    @Test
    public void volumeKeysStepMusicAndReachingZeroMutesTheFocusedGroup() {
        BoosterVolActivity activity = open(7).get();

        // The screen consumes the key, so the system does not step the stream again.
        assertTrue(key(activity, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(8, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.mipmap.light8, image(activity, R.id.iv_rosco));

        assertTrue(key(activity, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(7, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.mipmap.light7, image(activity, R.id.iv_rosco));

        am.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        am.setStreamVolume(AudioManager.STREAM_ALARM, 3, 0);
        key(activity, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(0, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, am.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(R.mipmap.light0, image(activity, R.id.iv_rosco));
        idle(700);
        assertEquals(R.mipmap.mute_icon, image(activity, R.id.iv_ico_center));

        key(activity, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(0, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.mipmap.light0, image(activity, R.id.iv_rosco));
    }

    /**
     * The press leaves music at 15, yet the ring shows light16, not the light17 seen on opening at
     * 15.
     */
    @Test
    public void volumeUpAtTheMaximumShowsLight16() {
        BoosterVolActivity activity = open(15).get();
        key(activity, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(15, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.mipmap.light16, image(activity, R.id.iv_rosco));
    }

    @Test
    public void openingAtFullVolumeShowsTheFullRingAndTheBoostIcon() {
        BoosterVolActivity activity = open(15).get();
        assertEquals(R.mipmap.light17, image(activity, R.id.iv_rosco));
        assertEquals(R.mipmap.boost_icon, image(activity, R.id.iv_ico_center));
    }

    /**
     * A fresh activity per exit keeps getNextStartedActivity to that exit's intent; the player is
     * captured first because leaving clears the field, and the flags are masked so extra flags do
     * not fail the test.
     */
    @Test
    public void backTheBackKeyAndTheArrowStopTheLoopAndReturnToTheMenu() {
        Consumer<BoosterVolActivity> back = BoosterVolActivity::onBackPressed;
        Consumer<BoosterVolActivity> backKey = activity -> key(activity, KeyEvent.KEYCODE_BACK);
        Consumer<BoosterVolActivity> arrow = activity -> activity.findViewById(R.id.iv_flecha_booster).performClick();
        for (Consumer<BoosterVolActivity> leave : java.util.List.of(back, backKey, arrow)) {
            BoosterVolActivity activity = open(5).get();
            MediaPlayer player = activity.player;

            leave.accept(activity);

            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
            assertNull(activity.player);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(BoosterMenuActivity.class.getName(), next.getComponent().getClassName());
            int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
            assertEquals(flags, next.getFlags() & flags);
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Pause alone releases the player, clears the field and resets reproduciendo.
     */
    @Test
    public void resumingStartsALoopingPlayerAndPausingReleasesIt() {
        ActivityController<BoosterVolActivity> controller = open(5);
        MediaPlayer player = controller.get().player;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());

        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(controller.get().player);
        assertFalse(controller.get().reproduciendo);
    }
}
