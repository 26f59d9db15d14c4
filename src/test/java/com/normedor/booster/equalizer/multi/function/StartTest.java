/*
 * Follows the first path end to end: the launch intent comes from the package manager, so the test
 * depends on which activity the manifest marks as launcher, and each screen is built from the
 * intent that started it. The volume screen then opens with music at 5 showing light5, the normal
 * icon and an ALL label.
 */
package com.normedor.booster.equalizer.multi.function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the app as a launcher does and opens the volume screen from its menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The unchecked warning comes from casting Class.forName's result to Class<Activity>.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensMenuAndMenuOpensVolumeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The device's part: the media player knows the loop, and music is at 5.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.musica_loop), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        // getLaunchIntentForPackage gives null when no launcher activity is declared, and the next
        // line would then throw NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity menu = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        assertEquals(BoosterMenuActivity.class, menu.getClass());

        menu.findViewById(R.id.bt_booster).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        // Passing open keeps getIntent() in the volume screen equal to what the menu sent.
        Activity vol = Robolectric.buildActivity((Class<Activity>) Class.forName(open.getComponent().getClassName()), open).setup().get();

        assertEquals(BoosterVolActivity.class, vol.getClass());
        assertEquals(R.mipmap.light5, shadowOf(((ImageView) vol.findViewById(R.id.iv_rosco)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.normal_icon, shadowOf(((ImageView) vol.findViewById(R.id.iv_ico_center)).getDrawable()).getCreatedFromResId());
        TextView label = vol.findViewById(R.id.tv_cosas);
        assertEquals("ALL", label.getText().toString());
        // These expect what a MyTxt call with color_txt_app and 14 would set: the colour looked up
        // by name, and 14 sp scaled by the display metrics, compared within 0.01 px.
        assertEquals(vol.getResources().getColor(R.color.color_txt_app), label.getCurrentTextColor());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, vol.getResources().getDisplayMetrics()), label.getTextSize(), 0.01f);
    }
}
