/*
 * Lets the user set device stream volumes through a ring-shaped touch panel, mute, normal and
 * boost buttons and the hardware volume keys, while a looping track plays in the background.
 * Touches on fr_ruleta are sorted into a 10 by 10 grid; mapped cells store a level from 1 to 17 in
 * panel_tocado, which establece_rosco applies through establece_volumen_manager to the stream
 * group chosen by sonido_foco and shows as a lightN ring image. The touch, click and key handlers
 * and the animation callbacks share progreso_actual, panel_tocado, sonido_foco and the flags
 * animando, anima_yoyo and isMuted. onResume starts playback, onPause and the exit paths stop it,
 * and onDestroy releases the SoundPool.
 */
package com.normedor.booster.equalizer.multi.function;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.normedor.booster.equalizer.multi.function.herramientas.MyTxt;

/**
 * Acts as its own touch listener for the ring frame and its own click listener for all eight
 * buttons, so onTouch and onClick tell events apart by action and by view id rather than by
 * separate listener objects.
 */
public class BoosterVolActivity extends Activity implements View.OnTouchListener, View.OnClickListener{

    //Boton menu
    private Vibrator vib;
    /**
     * Clicking it runs boostOn, which sets the chosen group to the music stream's maximum index
     * and plays the ring animation.
     */
    private ImageView bt_boost;
    /**
     * Clicking it sets the chosen group to a middle level derived from the music stream's maximum;
     * see the worked example in onClick.
     */
    private ImageView bt_normal;
    /**
     * Clicking it sets the chosen group to 0, shows light0 and marks the screen muted until the
     * next touch on the ring.
     */
    private ImageView bt_mute;

    //Iconos menu
    private ImageView bt_all;
    /**
     * Together with bt_all, these pick which streams later volume changes reach, by setting
     * sonido_foco to 1 through 4 and changing the label in tv_cosas.
     */
    private ImageView bt_music;
    private ImageView bt_alarm;
    private ImageView bt_system;
    /**
     * Clicking it leaves for BoosterMenuActivity by the same steps as the back key.
     */
    private ImageView iv_flecha_booster;
    /**
     * Ring image; its resource is one of light0 to light17, the number matching the level shown.
     */
    private ImageView iv_rosco;
    /**
     * Center icon, switched between boost_icon, mute_icon and normal_icon; several paths reset it
     * to normal_icon unless anima_yoyo is set.
     */
    private ImageView iv_ico_center;
    /**
     * Shows the name of the group chosen by the stream buttons; it starts as ALL, matching the
     * starting sonido_foco of 1.
     */
    private TextView tv_cosas;


    /**
     * Touch target for the ring; its measured width and height are split into ten columns and ten
     * rows in onTouch.
     */
    private FrameLayout fr_ruleta;
    /**
     * Level from the last mapped grid cell, 1 to 17, or 0 until one is touched. It is never
     * cleared, so a touch on an unmapped cell makes establece_rosco apply the previous level
     * again.
     */
    private int panel_tocado = 0;
    /**
     * Both sizes stay 0 until the delayed read in onCreate runs. With 0, every threshold in
     * onTouch is 0, so each touch at a non-negative point falls into the tenth column and tenth
     * row, a cell that sets no level.
     */
    private int alto_fr_ruleta = 0;
    private int ancho_fr_ruleta = 0;

    /**
     * All six are filled from the same audio service; each name is used only with its own stream
     * constant in establece_volumen_manager.
     */
    private AudioManager am_alarma;
    private AudioManager am_multimedia;
    private AudioManager am_notificacion;
    private AudioManager am_sistema;
    private AudioManager am_teclas;
    private AudioManager am_timbre;

    /**
     * Stream group from 1 to 4, turned into a group string by tipo_actual and establece_rosco; 1
     * covers all six streams.
     */
    private int sonido_foco = 1;
    /**
     * Level shown by the ring, 0 to 17; it can exceed the music stream's own maximum index, as
     * with the 17 set at start when the stream is already at its maximum.
     */
    private int progreso_actual = 0;
    /**
     * While true, anima_booster starts another pass when the current one ends; boostOn sets it and
     * clears it 1000 ms later, and the mute and normal buttons clear it at once.
     */
    private boolean animando = false;
    /**
     * True while a flip animation of the center icon runs; establece_progreso_rosco and
     * establece_rosco leave the icon alone while it is set, so the icon picked by the flip is not
     * replaced by normal_icon.
     */
    private boolean anima_yoyo = false;
    /**
     * Set by the mute button and cleared by the next ACTION_DOWN on the ring, which first restores
     * the normal level.
     */
    private boolean isMuted = false;

    //sonidos
    MediaPlayer player;
    /**
     * Set true when playback starts and false when it stops.
     */
    boolean reproduciendo;
    /**
     * Plays the boost sound; it is created with room for one stream at a time.
     */
    SoundPool spool;
    /**
     * incremento is the sample id returned by load; incremento_stream is the stream id returned by
     * play in boostOn and is what DetenerReproduccion stops. It holds 0 until the first boost.
     */
    int incremento;
    int incremento_stream;

    /**
     * Banner ad view; an ad is requested once, in onCreate.
     */
    private AdView mAdView;

    /**
     * Sets up the full-screen layout, views and listeners, requests the ad, schedules the read of
     * the ring size, and draws the starting ring and icon from the music stream's current index.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws; the
        // fullscreen flag hides the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflates the layout whose ids the lookups below search, so every findViewById call has
        // to come after it.
        setContentView(R.layout.activity_booster_vol);



        bt_all = findViewById(R.id.bt_all);
        bt_music = findViewById(R.id.bt_music);
        bt_alarm = findViewById(R.id.bt_alarm);
        bt_system = findViewById(R.id.bt_system);
        bt_mute = findViewById(R.id.bt_mute);
        bt_normal = findViewById(R.id.bt_normal);
        bt_boost = findViewById(R.id.bt_boost);
        iv_flecha_booster = findViewById(R.id.iv_flecha_booster);
        iv_ico_center = findViewById(R.id.iv_ico_center);
        tv_cosas = findViewById(R.id.tv_cosas);

        fr_ruleta = findViewById(R.id.fr_ruleta);
        // Only the frame gets the touch listener, so the coordinates seen in onTouch are measured
        // from the frame's own top-left corner.
        fr_ruleta.setOnTouchListener(this);

        iv_rosco = findViewById(R.id.iv_rosco);
        // Placeholder ring; establece_progreso_rosco below replaces it with the image for the
        // current level.
        iv_rosco.setImageResource(R.mipmap.light1);


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading runs in the background; the listener set next is attached after the request has
        // started.
        mAdView.loadAd(adRequest);

        // Every callback is empty, so ad events change nothing on this screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });


        // Width and height are 0 until the first layout pass, so the read is posted 200 ms later
        // on the main thread's queue. Touches that arrive before it runs use a 0 by 0 grid, as
        // described at the size fields.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                alto_fr_ruleta = fr_ruleta.getHeight();
                ancho_fr_ruleta = fr_ruleta.getWidth();
            }
        }, 200);

        // These must be set before establece_progreso_rosco and establece_icono below, which read
        // the music stream through am_multimedia.
        am_alarma =(AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am_multimedia =(AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am_notificacion =(AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am_timbre =(AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am_sistema =(AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am_teclas =(AudioManager) getSystemService(Context.AUDIO_SERVICE);


        // A stream already at its maximum is shown as level 17, the full ring, rather than as its
        // own index; the icon follows the stream's own index.
        progreso_actual = am_multimedia.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (progreso_actual >= am_multimedia.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
            progreso_actual = 17;


        // Drawing the ring first resets the icon to normal_icon, since anima_yoyo is false here;
        // establece_icono then replaces it from the raw stream index. Example with a maximum of
        // 15: index 15 gives level 17 and light17 with boost_icon; index 0 gives light0 with
        // mute_icon; index 8 gives light8 with normal_icon.
        establece_progreso_rosco(progreso_actual);
        establece_icono(am_multimedia.getStreamVolume(AudioManager.STREAM_MUSIC));

        // SoundPool(1, STREAM_MUSIC, 0) allows one stream at once on the music stream. load
        // returns at once and decodes in the background, so a boost tapped before decoding ends
        // may play nothing.
        spool = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
        incremento = spool.load(this,R.raw.incremento_nuevo,1);


        // All eight clickable views share onClick, which tells them apart by id.
        bt_all.setOnClickListener(this);
        bt_music.setOnClickListener(this);
        bt_alarm.setOnClickListener(this);
        bt_system.setOnClickListener(this);
        bt_mute.setOnClickListener(this);
        bt_normal.setOnClickListener(this);
        bt_boost.setOnClickListener(this);
        iv_flecha_booster.setOnClickListener(this);

        // Constructed with the label view and its starting text; the object is not kept in a
        // field.
        new MyTxt(this,"color_txt_app",tv_cosas,"ALL",false,14);


    }


    /**
     * Stops the track and the boost sound before leaving, then starts BoosterMenuActivity and
     * finishes, so back does not return to this screen.
     */
    @Override
    public void onBackPressed() {
        // Stopping first releases the player while this activity still holds it; finish then leads
        // to onPause, whose second stop call finds the player already null.
        DetenerReproduccion();
        Intent neIntent = new Intent(this, BoosterMenuActivity.class);
        neIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TASK with NEW_TASK removes every activity of the task, so BoosterMenuActivity
        // becomes its only entry.
        startActivity(neIntent);
        finish();
    }


    /**
     * Chooses the center icon from a raw stream index by exact comparison with the music maximum.
     * Values above the maximum, such as 17, get normal_icon; onCreate passes only the raw index,
     * so that case does not arise there.
     */
    public void establece_icono(int progreso){
        if (progreso ==am_multimedia.getStreamMaxVolume(am_multimedia.STREAM_MUSIC)){
            iv_ico_center.setImageResource(R.mipmap.boost_icon);
        }
        else if (progreso == 0){
            iv_ico_center.setImageResource(R.mipmap.mute_icon);
        }
        else{
            iv_ico_center.setImageResource(R.mipmap.normal_icon);

        }
    }

    /**
     * Draws the ring for a level and, unless a flip animation runs, resets the icon to
     * normal_icon. The parameter hides the field of the same name, so the field is left unchanged.
     * Only the upper bound is clamped; every caller in this class passes 0 or more.
     */
    public void establece_progreso_rosco(int progreso_actual){

        if (anima_yoyo == false){
            iv_ico_center.setImageResource(R.mipmap.normal_icon);
        }

        int corrector_rosco=0;

        if (progreso_actual<= 17)
            corrector_rosco = progreso_actual;
        else
            corrector_rosco =17;



        // Builds the resource name at run time and looks it up by name. Example: level 9 gives
        // light9; level 20 is clamped to 17 and gives light17.
        iv_rosco.setImageResource(this.getResources().getIdentifier("light" + corrector_rosco, "mipmap", this.getPackageName()));
    }


    /**
     * Releasing the player here and creating a new one in onResume ties the track to the screen
     * being in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DetenerReproduccion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the pool cannot play or stop sounds; DetenerReproduccion, which calls stop
        // on it, runs from onPause, which the platform calls before onDestroy.
        spool.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show as well as on each return, creating a new player each time.
        reproduce_sonido();
    }

    /**
     * Looks up the musica_loop raw resource by name, creates a player for it, starts it and asks
     * for looping. If setLooping throws, a completion listener releases the finished player and
     * calls this method again, so the track still repeats.
     */
    private void reproduce_sonido(){

        reproduciendo = true;

        // An exception raised here is printed and not rethrown, and start below runs either way.
        try {
            player = MediaPlayer.create(this, this.getResources().getIdentifier("musica_loop", "raw", this.getPackageName()));
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();

        }

        // start runs after the try block and uses the player created above.
        player.start();
        try {
            // setLooping(true) makes the player restart the track by itself when it reaches the
            // end.
            player.setLooping(true);
        }catch (Exception e){
            // Reached only if setLooping throws: at the end of the track the finished player is
            // released and reproduce_sonido creates, starts and tries to loop a new one.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    reproduce_sonido();
                }
            });

        }
    }

    /**
     * Releasing and nulling the player means a second call does nothing more to it, which matters
     * because the exit paths call this before finish and onPause calls it again. SoundPool.stop
     * with a stream id that is not playing, including the initial 0, has no effect.
     */
    public void DetenerReproduccion(){
        if(player!=null){
            player.release();
            player = null;
        }
        // Stops the boost sound together with the track, so leaving during a boost cuts it off.
        spool.stop(incremento_stream);
        reproduciendo = false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_all:
                // Changing the group only affects later volume changes; the new group's streams
                // are not set to the current level here.
                sonido_foco=1;
                tv_cosas.setText("ALL");
                break;

            case R.id.bt_music:
                sonido_foco=2;
                tv_cosas.setText("MUSIC");
                break;

            case R.id.bt_alarm:
                sonido_foco=3;
                tv_cosas.setText("ALARM");
                break;

            case R.id.bt_system:
                sonido_foco=4;
                tv_cosas.setText("SYSTEM");

                break;

            case R.id.bt_mute:

                // Mute applies level 0 at once; only the icon change waits for the animation.
                // Clearing animando makes a running boost animation stop after its current pass.
                progreso_actual = 0;
                isMuted=true;
                animando = false;
                anima_yoyo = true;
                // Flips the icon out for 300 ms, swaps in mute_icon while it is edge-on, flips it
                // back in for 300 ms and then clears anima_yoyo. Setting anima_yoyo before
                // starting keeps other paths from resetting the icon during these roughly 600 ms.
                YoYo.with(Techniques.FlipOutY)
                        .duration(300)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                iv_ico_center.setImageResource(R.mipmap.mute_icon);
                                YoYo.with(Techniques.FlipInY)
                                        .duration(300)
                                        .onEnd(new YoYo.AnimatorCallback() {
                                            @Override
                                            public void call(Animator animator) {
                                                // Clearing the flag only at the end of the flip-in
                                                // lets later ring updates reset the icon again.
                                                anima_yoyo = false;
                                            }
                                        })
                                        .playOn(findViewById(R.id.iv_ico_center));
                            }
                        })
                        .playOn(findViewById(R.id.iv_ico_center));
                // Sets every stream of the chosen group to 0 through tipo_actual, the same string
                // mapping that establece_rosco uses.
                establece_volumen_manager(tipo_actual(sonido_foco),progreso_actual);
                iv_rosco.setImageResource(R.mipmap.light0);
                break;

            case R.id.bt_normal:
                // Same flip sequence as mute, ending on normal_icon.
                anima_yoyo = true;
                animando = false;
                YoYo.with(Techniques.FlipOutY)
                        .duration(300)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                // normal_icon is set while the icon is edge-on, so the flip hides
                                // the swap.
                                iv_ico_center.setImageResource(R.mipmap.normal_icon);
                                YoYo.with(Techniques.FlipInY)
                                        .duration(300)
                                        .onEnd(new YoYo.AnimatorCallback() {
                                            @Override
                                            public void call(Animator animator) {
                                                anima_yoyo = false;
                                            }
                                        })
                                        .playOn(findViewById(R.id.iv_ico_center));
                            }
                        })
                        .playOn(findViewById(R.id.iv_ico_center));
                // The normal level is half plus a sixth of the music maximum, each part with
                // integer division. Example: a maximum of 15 gives 7 + 2 = 9, so the group is set
                // to 9 and the ring shows light9; a maximum of 25 gives 12 + 4 = 16.
                progreso_actual = am_multimedia.getStreamMaxVolume(am_multimedia.STREAM_MUSIC) / 2 + am_multimedia.getStreamMaxVolume(am_multimedia.STREAM_MUSIC) / 6;
                // The same index goes to every stream in the group, whatever each stream's own
                // maximum is.
                establece_volumen_manager(tipo_actual(sonido_foco), progreso_actual);
                // Unlike mute, the ring is drawn through establece_progreso_rosco, which would
                // reset the icon to normal_icon but skips that here because anima_yoyo was set
                // above.
                establece_progreso_rosco(progreso_actual);

                break;
            case R.id.bt_boost:
                boostOn();
                break;

            // Same exit as the back key: stop the sounds, start the menu as the root of a new
            // task, then finish.
            case R.id.iv_flecha_booster:
                DetenerReproduccion();
                Intent neIntent = new Intent(this, BoosterMenuActivity.class);
                neIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(neIntent);
                finish();
                break;
        }

    }

    /**
     * Plays one pass of sixteen ring frames, light1 through light16, each posted 20 ms after the
     * one before, so a pass takes about 300 ms and vibrates for 100 ms on frames 1, 4, 7, 10, 13
     * and 15. On the last frame it starts again if animando is still true. With boostOn's 1000 ms
     * timer, passes end at about 300, 600, 900 and 1200 ms; the check at 1200 ms finds the flag
     * cleared, so four passes run and the ring rests on light16.
     */
    public void anima_booster(){
        vibracion(100);
        iv_rosco.setImageResource(R.mipmap.light1);
        // Each step posts the next from inside its own run, so the frames run strictly in order on
        // the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                iv_rosco.setImageResource(R.mipmap.light2);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        iv_rosco.setImageResource(R.mipmap.light3);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                vibracion(100);
                                iv_rosco.setImageResource(R.mipmap.light4);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        iv_rosco.setImageResource(R.mipmap.light5);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                iv_rosco.setImageResource(R.mipmap.light6);
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        vibracion(100);
                                                        iv_rosco.setImageResource(R.mipmap.light7);
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                iv_rosco.setImageResource(R.mipmap.light8);
                                                                new Handler().postDelayed(new Runnable() {
                                                                    public void run() {
                                                                        iv_rosco.setImageResource(R.mipmap.light9);
                                                                        new Handler().postDelayed(new Runnable() {
                                                                            public void run() {
                                                                                vibracion(100);
                                                                                iv_rosco.setImageResource(R.mipmap.light10);
                                                                                new Handler().postDelayed(new Runnable() {
                                                                                    public void run() {
                                                                                        iv_rosco.setImageResource(R.mipmap.light11);
                                                                                        new Handler().postDelayed(new Runnable() {
                                                                                            public void run() {
                                                                                                iv_rosco.setImageResource(R.mipmap.light12);
                                                                                                new Handler().postDelayed(new Runnable() {
                                                                                                    public void run() {
                                                                                                        vibracion(100);
                                                                                                        iv_rosco.setImageResource(R.mipmap.light13);
                                                                                                        new Handler().postDelayed(new Runnable() {
                                                                                                            public void run() {
                                                                                                                iv_rosco.setImageResource(R.mipmap.light14);
                                                                                                                new Handler().postDelayed(new Runnable() {
                                                                                                                    public void run() {
                                                                                                                        vibracion(100);
                                                                                                                        iv_rosco.setImageResource(R.mipmap.light15);
                                                                                                                        new Handler().postDelayed(new Runnable() {
                                                                                                                            public void run() {
                                                                                                                                // The animation's last image is light16; the light17
                                                                                                                                // drawn by boostOn just before is covered by the
                                                                                                                                // first frame and is not shown again by this method.
                                                                                                                                iv_rosco.setImageResource(R.mipmap.light16);
                                                                                                                                if (animando) { //Si sigue animando hacemos la misma animacion hasta que
                                                                                                                                    //se desactive el boost
                                                                                                                                    anima_booster();
                                                                                                                                }

                                                                                                                            }
                                                                                                                        }, 20);
                                                                                                                    }
                                                                                                                }, 20);
                                                                                                            }
                                                                                                        }, 20);
                                                                                                    }
                                                                                                }, 20);
                                                                                            }
                                                                                        }, 20);
                                                                                    }
                                                                                }, 20);
                                                                            }
                                                                        }, 20);
                                                                    }
                                                                }, 20);
                                                            }
                                                        }, 20);
                                                    }
                                                }, 20);
                                            }
                                        }, 20);
                                    }
                                }, 20);
                            }
                        }, 20);
                    }
                }, 20);
            }
        }, 20);
    }

    /**
     * Raises the chosen group to the music stream's maximum index, shows boost_icon with a pulse,
     * runs the ring animation and plays the boost sound, then lets the animation loop for about
     * one second. progreso_actual is not changed here; the next volume key reads the real stream
     * index again.
     */
    public void boostOn(){
        // Set before anima_booster below, so its first pass already sees true and keeps looping.
        animando = true;
        // The music maximum is used for every stream in the group.
        establece_volumen_manager(tipo_actual(sonido_foco), am_multimedia.getStreamMaxVolume(am_multimedia.STREAM_MUSIC));
        // Draws light17 and resets the icon to normal unless a flip runs; boost_icon set next
        // replaces the icon, and anima_booster's first frame replaces the ring at once.
        establece_progreso_rosco(17);
        iv_ico_center.setImageResource(R.mipmap.boost_icon);
        // The pulse lasts 600 ms and is given a repeat count of 2.
        YoYo.with(Techniques.Pulse).duration(600).repeat(2).playOn(findViewById(R.id.iv_ico_center));
        anima_booster();
        // play(sample, left 1, right 1, priority 1, loop 0, rate 1) plays the sample once at full
        // volume and normal speed; the returned stream id, or 0 if playing failed, is kept for
        // stopping.
        incremento_stream = spool.play(incremento,1,1,1,0,1);
        // Each call posts its own timer and starts its own frame chain, so quick repeated taps run
        // several chains side by side, and the first timer to fire clears the flag for all of
        // them.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Clearing the flag does not stop a pass under way; that pass runs to light16 and
                // then stops.
                animando = false;
            }
        }, 1000);
    }


    /**
     * Vibrates once for tiempo milliseconds. From API 26 it uses a one-shot VibrationEffect with
     * the default amplitude; older versions take the plain duration overload.
     */
    public void vibracion(int tiempo){
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect vibe = VibrationEffect.createOneShot(tiempo, VibrationEffect.DEFAULT_AMPLITUDE);
            vib.vibrate(vibe);
        } else {
            vib.vibrate(tiempo);
        }
    }

    /**
     * Sorts each down and move event into a cell of a 10 by 10 grid over fr_ruleta, logs the cell,
     * stores the level of mapped cells in panel_tocado and applies it through establece_rosco.
     * Example on a 1000 by 1000 frame: cells are 100 pixels, so a touch at (750, 420) falls in
     * column 8, row 5, which sets panel_tocado to 14; the group is set to 14 and the ring shows
     * light14.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Coordinates are relative to the frame and truncated toward zero. Points outside the
        // frame still arrive during a drag; negative values fall into column or row 1 and values
        // past the size into column or row 10, since those branches are open on the outer side.
        int coor_x = (int) event.getX();
        int coor_y = (int) event.getY();

        switch (event.getAction()) {
            // Mapped cells in this branch: column 2, rows 4 to 7, give 5 down to 2; column 3, rows
            // 3 to 8, give 6 down to 1; columns 4 and 5, rows 2 and 3, give 7 and 8; column 6,
            // rows 2 and 3, give 10; column 7, row 3, gives 11; column 8, rows 3 to 8, gives 12 to
            // 17; column 9, rows 4 to 8, gives 13 to 17. Levels so climb from the lower left, over
            // the top and down the right side.
            case MotionEvent.ACTION_MOVE:

                // Cell width and height use integer division, so leftover pixels join the last
                // column and row. Example: a width of 1005 gives cells of 100, and x = 1004 lands
                // in column 10.
                if(coor_x <ancho_fr_ruleta/10){
                    if(coor_y<alto_fr_ruleta/10){
                        // The log carries only the row and column; a cell without a level does
                        // nothing else.
                        Log.i("candi","casilla : f1-c1");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c1");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c1");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c1");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c1");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c1");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c1");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c1");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c1");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c1");
                    }
                }
                else if(coor_x >=ancho_fr_ruleta/10 && coor_x <(ancho_fr_ruleta/10)*2){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c2");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c2");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c2");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c2");
                        panel_tocado = 5;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c2");
                        panel_tocado = 4;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c2");
                        panel_tocado = 3;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c2");
                        panel_tocado = 2;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c2");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c2");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c2");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*2 && coor_x <(ancho_fr_ruleta/10)*3){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c3");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c3");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c3");
                        panel_tocado = 6;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c3");
                        panel_tocado = 5;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c3");
                        panel_tocado = 4;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c3");
                        panel_tocado = 3;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c3");
                        panel_tocado = 2;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c3");
                        panel_tocado = 1;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c3");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c3");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*3 && coor_x <(ancho_fr_ruleta/10)*4){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c4");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c4");
                        panel_tocado = 7;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c4");
                        panel_tocado = 7;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c4");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c4");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c4");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c4");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c4");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c4");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c4");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*4 && coor_x <(ancho_fr_ruleta/10)*5){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c5");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c5");
                        panel_tocado = 8;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c5");
                        panel_tocado = 8;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c5");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c5");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c5");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c5");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c5");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c5");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c5");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*5 && coor_x <(ancho_fr_ruleta/10)*6){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c6");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c6");
                        panel_tocado = 10;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c6");
                        panel_tocado = 10;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c6");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c6");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c6");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c6");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c6");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c6");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c6");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*6 && coor_x <(ancho_fr_ruleta/10)*7){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c7");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c7");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c7");
                        panel_tocado = 11;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c7");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c7");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c7");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c7");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c7");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c7");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c7");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*7 && coor_x <(ancho_fr_ruleta/10)*8){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c8");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c8");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c8");
                        panel_tocado = 12;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c8");
                        panel_tocado = 13;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c8");
                        panel_tocado = 14;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c8");
                        panel_tocado = 15;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c8");
                        panel_tocado = 16;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c8");
                        panel_tocado = 17;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c8");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c8");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*8 && coor_x <(ancho_fr_ruleta/10)*9){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c9");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c9");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c9");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c9");
                        panel_tocado = 13;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c9");
                        panel_tocado = 14;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c9");
                        panel_tocado = 15;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c9");
                        panel_tocado = 16;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c9");
                        panel_tocado = 17;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c9");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c9");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*9){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c10");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c10");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c10");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c10");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c10");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c10");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c10");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c10");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c10");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c10");
                    }
                }
                // Runs on every move event, so dragging keeps setting the volume; on an unmapped
                // cell panel_tocado still holds the last mapped level, which is applied again.
                establece_rosco(sonido_foco);
                break;
            case MotionEvent.ACTION_DOWN:

                // Touching the wheel while muted restores the normal level first
                if (isMuted){
                    isMuted = false;
                    anima_yoyo = true;
                    YoYo.with(Techniques.FlipOutY)
                            .duration(300)
                            .onEnd(new YoYo.AnimatorCallback() {
                                @Override
                                public void call(Animator animator) {
                                    iv_ico_center.setImageResource(R.mipmap.normal_icon);
                                    YoYo.with(Techniques.FlipInY)
                                            .duration(300)
                                            .onEnd(new YoYo.AnimatorCallback() {
                                                @Override
                                                public void call(Animator animator) {
                                                    anima_yoyo = false;
                                                }
                                            })
                                            .playOn(findViewById(R.id.iv_ico_center));
                                }
                            })
                            .playOn(findViewById(R.id.iv_ico_center));
                    // The restored level comes from the same half-plus-a-sixth formula as the
                    // normal button; the cell handled below then applies its own level through
                    // establece_rosco, so a mapped cell overrides it at once.
                    progreso_actual = am_multimedia.getStreamMaxVolume(am_multimedia.STREAM_MUSIC) / 2 + am_multimedia.getStreamMaxVolume(am_multimedia.STREAM_MUSIC) / 6;
                    establece_volumen_manager(tipo_actual(sonido_foco), progreso_actual);
                    establece_progreso_rosco(progreso_actual);
                }

                // Mapped cells in this branch: column 2, rows 4 to 8, give 5 down to 1; column 3,
                // rows 3 to 8, give 6 down to 1; columns 4 and 5, rows 2 and 3, give 7 and 8;
                // column 6, rows 2 and 3, give 10; column 7, rows 2 and 3, give 11; columns 8 and
                // 9 match the move branch.
                if(coor_x <ancho_fr_ruleta/10){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c1");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c1");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c1");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c1");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c1");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c1");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c1");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c1");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c1");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c1");
                    }
                }
                else if(coor_x >=ancho_fr_ruleta/10 && coor_x <(ancho_fr_ruleta/10)*2){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c2");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c2");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c2");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c2");
                        panel_tocado = 5;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c2");
                        panel_tocado = 4;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c2");
                        panel_tocado = 3;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c2");
                        panel_tocado = 2;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c2");
                        panel_tocado = 1;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c2");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c2");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*2 && coor_x <(ancho_fr_ruleta/10)*3){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c3");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c3");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c3");
                        panel_tocado = 6;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c3");
                        panel_tocado = 5;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c3");
                        panel_tocado = 4;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c3");
                        panel_tocado = 3;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c3");
                        panel_tocado = 2;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c3");
                        panel_tocado = 1;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c3");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c3");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*3 && coor_x <(ancho_fr_ruleta/10)*4){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c4");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c4");
                        panel_tocado = 7;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c4");
                        panel_tocado = 7;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c4");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c4");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c4");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c4");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c4");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c4");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c4");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*4 && coor_x <(ancho_fr_ruleta/10)*5){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c5");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c5");
                        panel_tocado = 8;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c5");
                        panel_tocado = 8;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c5");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c5");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c5");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c5");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c5");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c5");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c5");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*5 && coor_x <(ancho_fr_ruleta/10)*6){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c6");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c6");
                        panel_tocado = 10;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c6");
                        panel_tocado = 10;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c6");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c6");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c6");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c6");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c6");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c6");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c6");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*6 && coor_x <(ancho_fr_ruleta/10)*7){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c7");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c7");
                        panel_tocado = 11;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c7");
                        panel_tocado = 11;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c7");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c7");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c7");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c7");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c7");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c7");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c7");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*7 && coor_x <(ancho_fr_ruleta/10)*8){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c8");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c8");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c8");
                        panel_tocado = 12;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c8");
                        panel_tocado = 13;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c8");
                        panel_tocado = 14;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c8");
                        panel_tocado = 15;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c8");
                        panel_tocado = 16;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c8");
                        panel_tocado = 17;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c8");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c8");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*8 && coor_x <(ancho_fr_ruleta/10)*9){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c9");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c9");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c9");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c9");
                        panel_tocado = 13;
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c9");
                        panel_tocado = 14;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c9");
                        panel_tocado = 15;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c9");
                        panel_tocado = 16;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c9");
                        panel_tocado = 17;
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c9");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c9");
                    }
                }
                else if(coor_x >=(ancho_fr_ruleta/10)*9){
                    if(coor_y<alto_fr_ruleta/10){
                        Log.i("candi","casilla : f1-c10");
                    }
                    else if (coor_y>=alto_fr_ruleta/10 && coor_y <(alto_fr_ruleta/10)*2){
                        Log.i("candi","casilla : f2-c10");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*2 && coor_y < (alto_fr_ruleta/10)*3){
                        Log.i("candi","casilla : f3-c10");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*3 && coor_y< (alto_fr_ruleta/10)*4){
                        Log.i("candi","casilla : f4-c10");
                    }
                    else if (coor_y>= (alto_fr_ruleta/10)*4 && coor_y< (alto_fr_ruleta/10)*5){
                        Log.i("candi","casilla : f5-c10");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*5 && coor_y< (alto_fr_ruleta/10)*6){
                        Log.i("candi","casilla : f6-c10");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*6 && coor_y< (alto_fr_ruleta/10)*7){
                        Log.i("candi","casilla : f7-c10");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*7 && coor_y< (alto_fr_ruleta/10)*8){
                        Log.i("candi","casilla : f8-c10");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*8 && coor_y< (alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f9-c10");
                    }
                    else if (coor_y>=(alto_fr_ruleta/10)*9){
                        Log.i("candi","casilla : f10-c10");
                    }
                }
                // Same step as for move events, so a single tap on a mapped cell is enough to set
                // a level.
                establece_rosco(sonido_foco);
                break;
            // Lifting the finger changes nothing; panel_tocado keeps its value for the next touch.
            case MotionEvent.ACTION_UP:
                break;
        }

        // Consuming every event, down included, is what lets the frame receive the move and up
        // events that follow.
        return true;
    }

    public void establece_volumen_manager(String tipo, int volumen){

        // If any call throws, the exception is dropped and the streams after it in the same group
        // are left as they were.
        try {
            // tipo must not be null; every caller passes a string from tipo_actual or
            // establece_rosco, and both return a non-null string.
            if (tipo.equals("todo")) {
                am_multimedia.setStreamVolume(am_multimedia.STREAM_MUSIC, volumen,0);
                am_alarma.setStreamVolume(am_alarma.STREAM_ALARM, volumen,0);
                am_notificacion.setStreamVolume(am_notificacion.STREAM_NOTIFICATION, volumen,0);
                am_timbre.setStreamVolume(am_timbre.STREAM_RING, volumen,0);
                am_sistema.setStreamVolume(am_sistema.STREAM_SYSTEM, volumen,0);
                am_teclas.setStreamVolume(am_teclas.STREAM_DTMF, volumen,0);
            } else if (tipo.equals("musica")) {
                am_multimedia.setStreamVolume(am_multimedia.STREAM_MUSIC, volumen,0);
                am_notificacion.setStreamVolume(am_notificacion.STREAM_NOTIFICATION, volumen,0);
                am_timbre.setStreamVolume(am_timbre.STREAM_RING, volumen,0);
            } else if (tipo.equals("alarma")) {
                am_multimedia.setStreamVolume(am_multimedia.STREAM_MUSIC, volumen,0);
                am_alarma.setStreamVolume(am_alarma.STREAM_ALARM, volumen,0);
            } else if (tipo.equals("sistema")) {
                am_multimedia.setStreamVolume(am_multimedia.STREAM_MUSIC, volumen,0);
                am_sistema.setStreamVolume(am_sistema.STREAM_SYSTEM, volumen,0);
                am_teclas.setStreamVolume(am_teclas.STREAM_DTMF, volumen,0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies panel_tocado to the group chosen by foco and redraws the ring, then resets the icon
     * to normal unless a flip runs.
     */
    public void establece_rosco(int foco){
        String tipo = "";
        if (foco == 1)
            tipo = "todo";
        else if (foco == 2)
            tipo = "musica";
        else if (foco == 3)
            tipo = "alarma";
        else if (foco == 4)
            tipo = "sistema";
        // Panels 1 to 17 set the stream index equal to the panel number and show the matching ring
        // image. Any other value, including the initial 0, sets neither here, though the icon reset
        // below still runs.
        switch (panel_tocado) {
            // progreso_actual is not updated here, so the level kept for the buttons and keys can
            // differ from the level just set by touch; onKeyDown reads the stream index again
            // before using it.
            case 1:
                establece_volumen_manager(tipo,1);
                iv_rosco.setImageResource(R.mipmap.light1);
                break;
            case 2:
                establece_volumen_manager(tipo,2);
                iv_rosco.setImageResource(R.mipmap.light2);
                break;
            case 3:
                establece_volumen_manager(tipo,3);
                iv_rosco.setImageResource(R.mipmap.light3);
                break;
            case 4:
                establece_volumen_manager(tipo,4);
                iv_rosco.setImageResource(R.mipmap.light4);
                break;
            case 5:
                establece_volumen_manager(tipo,5);
                iv_rosco.setImageResource(R.mipmap.light5);
                break;
            case 6:
                establece_volumen_manager(tipo, 6);
                iv_rosco.setImageResource(R.mipmap.light6);
                break;
            case 7:
                establece_volumen_manager(tipo, 7);
                iv_rosco.setImageResource(R.mipmap.light7);
                break;
            case 8:
                establece_volumen_manager(tipo,8);
                iv_rosco.setImageResource(R.mipmap.light8);
                break;
            case 9:
                establece_volumen_manager(tipo,9);
                iv_rosco.setImageResource(R.mipmap.light9);
                break;
            case 10:
                establece_volumen_manager(tipo,10);
                iv_rosco.setImageResource(R.mipmap.light10);
                break;
            case 11:
                establece_volumen_manager(tipo, 11);
                iv_rosco.setImageResource(R.mipmap.light11);
                break;
            case 12:
                establece_volumen_manager(tipo,12);
                iv_rosco.setImageResource(R.mipmap.light12);
                break;
            case 13:
                establece_volumen_manager(tipo,13);
                iv_rosco.setImageResource(R.mipmap.light13);
                break;
            case 14:
                establece_volumen_manager(tipo, 14);
                iv_rosco.setImageResource(R.mipmap.light14);
                break;
            case 15:
                establece_volumen_manager(tipo,15);
                iv_rosco.setImageResource(R.mipmap.light15);
                break;
            case 16:
                establece_volumen_manager(tipo,16);
                iv_rosco.setImageResource(R.mipmap.light16);
                break;
            case 17:
                establece_volumen_manager(tipo,17);
                iv_rosco.setImageResource(R.mipmap.light17);
                break;
        }

        // Panels are 1 to 17, so after a touch the icon becomes normal_icon even at level 17,
        // where establece_icono would pick boost_icon.
        if (anima_yoyo == false){
            iv_ico_center.setImageResource(R.mipmap.normal_icon);
        }

    }

    /**
     * The current music index is read before handling any key, so the ring follows the real stream
     * even if it changed elsewhere. Every key ends by returning true, so the system does not step the
     * volume a second time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        progreso_actual = am_multimedia.getStreamVolume(am_multimedia.STREAM_MUSIC);

        switch (keyCode) {
            // Below the maximum the level rises by one; at the maximum it changes only when the
            // index is exactly 15, becoming 16 with light16. Example with a maximum of 15: index
            // 10 gives 11 and light11; index 15 gives 16 and light16. With a maximum of 25, index
            // 25 stays 25 and the ring clamps it to light17.
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (progreso_actual
                        < am_multimedia.getStreamMaxVolume(am_multimedia.STREAM_MUSIC))
                    progreso_actual = progreso_actual+1;
                else if ((progreso_actual
                        >= am_multimedia.getStreamMaxVolume(am_multimedia.STREAM_MUSIC)))
                    if(progreso_actual==15){
                        progreso_actual = 16;
                        iv_rosco.setImageResource(R.mipmap.light16);
                    }

                // The real change is one step up on the music stream alone, whatever group is
                // chosen; without FLAG_SHOW_UI no system volume panel is shown.
                am_multimedia.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_VIBRATE);

                // Redraws from the computed level rather than from the stream's new index; both
                // move by one step, except at the maximum, where the stream stays put and the ring
                // can show 16.
                establece_progreso_rosco(progreso_actual);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:

                if (progreso_actual >
                        am_multimedia.getStreamMaxVolume(am_multimedia.STREAM_MUSIC)){
                    if (progreso_actual == 17){
                        progreso_actual = 16;
                        iv_rosco.setImageResource(R.mipmap.light16);
                    }
                    if (progreso_actual == 16){
                        progreso_actual = 15;
                        iv_rosco.setImageResource(R.mipmap.light15);
                    }
                }

                else{
                    // Up to the maximum the level drops by one and never below 0.
                    if (progreso_actual>0){
                        progreso_actual = progreso_actual - 1;
                    }
                    // At 0, whether reached by this press or already there, the icon flips to
                    // mute_icon and the group is set to 0 and shown as light0, so each further
                    // press at 0 starts the flip again. anima_yoyo is set before
                    // establece_progreso_rosco runs below, which keeps that call from resetting
                    // the icon to normal_icon.
                    if (progreso_actual == 0){
                        anima_yoyo = true;
                        YoYo.with(Techniques.FlipOutY)
                                .duration(300)
                                .onEnd(new YoYo.AnimatorCallback() {
                                    @Override
                                    public void call(Animator animator) {
                                        iv_ico_center.setImageResource(R.mipmap.mute_icon);
                                        YoYo.with(Techniques.FlipInY)
                                                .duration(300)
                                                .onEnd(new YoYo.AnimatorCallback() {
                                                    @Override
                                                    public void call(Animator animator) {
                                                        anima_yoyo = false;
                                                    }
                                                })
                                                .playOn(findViewById(R.id.iv_ico_center));
                                    }
                                })
                                .playOn(findViewById(R.id.iv_ico_center));

                        // Unlike the raise path, reaching 0 sets the whole chosen group, not only
                        // the music stream.
                        establece_volumen_manager(tipo_actual(sonido_foco),progreso_actual);
                        iv_rosco.setImageResource(R.mipmap.light0);
                    }
                }



                // One step down on the music stream; at index 0 it stays 0.
                am_multimedia.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_VIBRATE);
                establece_progreso_rosco(progreso_actual);
                return true;
            // Back is handled here too, with the same stop, menu start and finish as
            // onBackPressed, and the key is consumed by the return below.
            case KeyEvent.KEYCODE_BACK:
                DetenerReproduccion();
                Intent neIntent = new Intent(this, BoosterMenuActivity.class);
                neIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(neIntent);
                finish();
                break;
        }
        return true;

    }

    /**
     * Turns a group number into the string that establece_volumen_manager tests. Example: 3 gives
     * 'alarma'; 0 or 5 give the empty string, for which no stream is set.
     */
    public String tipo_actual(int foco){
        String tipo = "";
        if (foco == 1)
            tipo = "todo";
        else if (foco == 2)
            tipo = "musica";
        else if (foco == 3)
            tipo = "alarma";
        else if (foco == 4)
            tipo = "sistema";

        return tipo;
    }




}
