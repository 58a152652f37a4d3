/*
 * Shows four junk-size figures and a button that opens the scanning screen, with the state held in
 * a single "junk" string in the private "cleaner_prefs" preferences. While that string is "1"
 * (also the default when it is unset), each figure is a random megabyte count, and their sum is
 * passed to ScanningJunkFilesActivity as the "junk" extra. Two seconds after that launch, a posted
 * runnable zeroes the figures, stores "0" and sets a one-shot alarm ten minutes ahead that
 * broadcasts to AlarmReceiver. Once the string is "0", the screen shows zeros and a toast instead
 * of launching. An interstitial ad is rebuilt and loaded on every resume.
 */
package home.techno.systemrepaire.Junkcleaner;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.cleaner.junk.items.AlarmReceiver;

import home.techno.systemrepaire.R;

import java.util.Random;

public class JunkCleanActivity extends AppCompatActivity {

    public TextView systemText;
    public TextView tempText;
    public LinearLayout mainButtonLayout;
    public TextView mainButton;
    public TextView cacheText;
    public TextView residueText;
    /**
     * Holds the "junk" flag that decides between the uncleaned and cleaned views, both here and in
     * the click handler.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public InterstitialAd interstitialAd;
    /**
     * Sum of the four random figures, set only when the flag is "1"; it stays 0 when the screen
     * opens already cleaned.
     */
    public int totalJunk;

    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);

        mainButton = (TextView) findViewById(R.id.mainbutton);
        mainButtonLayout = (LinearLayout) findViewById(R.id.lin_main_button);
        cacheText = (TextView) findViewById(R.id.cachetext);
        tempText = (TextView) findViewById(R.id.temptext);
        residueText = (TextView) findViewById(R.id.residuetext);
        systemText = (TextView) findViewById(R.id.systemtext);
        // Uses the application context, so every screen that opens "cleaner_prefs" reads and
        // writes the same flag.
        prefs = getApplication().getSharedPreferences("cleaner_prefs",Context.MODE_PRIVATE);
        Log.d("lll",prefs + "");
        // The default "1" makes a first launch, before anything was stored, show random figures.
        if(prefs.getString("junk","1").equals("1")){
            Log.d("lll",prefs + "");
            mainButton.setText("CLEAN");
            Random r = new Random();
            // Each range is the bound of nextInt plus its offset: 5..24 here, then 10..24, 15..44
            // and 10..34, so the total runs from 40 to 126 MB.
            int value1 = r.nextInt(20) + 5;
            Random r2 = new Random();
            int value2 = r2.nextInt(15) + 10;
            Random r3 = new Random();
            int value3 = r3.nextInt(30) + 15;
            Random r4 = new Random();
            int value4 = r4.nextInt(25) + 10;
            // Example: values 12, 18, 30 and 20 give totalJunk 80, which later appears as "80 MB"
            // on the scanning screen.
            totalJunk = value1+value2+value3+value4;
            cacheText.setText(value1+" MB");
            tempText.setText(value2+" MB");
            residueText.setText(value3+" MB");
            systemText.setText(value4+" MB");

        }else{
            Log.d("ggg",prefs + "");
            mainButton.setText("CLEANED");
            cacheText.setText("0 MB");
            tempText.setText("0 MB");
            residueText.setText("0 MB");
            systemText.setText("0 MB");

        }

        mainButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Log.d("ccc",prefs.getString("junk","1").equals("1")+"");
                // The flag is read again on each click rather than cached, so once the delayed
                // runnable has stored "0", later clicks reach the toast branch.
                if(prefs.getString("junk","1").equals("1")){
                    Log.d("sss",prefs+"");
                    Intent i = new Intent(getApplicationContext(),ScanningJunkFilesActivity.class);
                    // Sent as a String because the scanning screen reads it back with getString
                    // and prints it unchanged.
                    i.putExtra("junk",totalJunk+"");
                    startActivity(i);

                    Runnable r = new Runnable() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void run() {

                            mainButton.setText("CLEANED");
                            cacheText.setText("0");
                           cacheText.setTextColor(Color.parseColor("#FFFFFF"));

                            tempText.setText("0");
                            tempText.setTextColor(Color.parseColor("#FFFFFF"));

                            residueText.setText("0");
                            residueText.setTextColor(Color.parseColor("#FFFFFF"));

                            systemText.setText("0");
                            systemText.setTextColor(Color.parseColor("#FFFFFF"));
                            // commit writes synchronously, so the "0" is stored before the alarm
                            // is set.
                            editor = prefs.edit();
                            editor.putString("junk","0");
                            editor.commit();
                            Intent alarmIntent = new Intent(getApplicationContext(), AlarmReceiver.class);

                            // Request code 0 with FLAG_ONE_SHOT gives a PendingIntent that can be
                            // sent only once.
                            PendingIntent pending = PendingIntent.getBroadcast(getApplicationContext(), 0, alarmIntent, PendingIntent.FLAG_ONE_SHOT );

                            AlarmManager alarmManager= (AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE);

                            // 1000 * 60 * 10 = 600000 ms, i.e. ten minutes after the click plus
                            // the 2 s delay; RTC_WAKEUP fires the broadcast even if the device is
                            // asleep.
                            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60 * 10), pending );

                        }

                    };

                    // The Handler binds to the main looper because the click runs on the UI
                    // thread; after 2000 ms the runnable updates the views behind the scanning
                    // screen.
                    new Handler().postDelayed(r, 2000);



                }
                else {

                    // Reached whenever the stored flag is anything other than "1".
                    Toast toast = Toast.makeText(getApplicationContext(),"No Junk Files Already Cleaned.",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();



                }

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

        loadInterstitialAd();
    }


    public void loadInterstitialAd() {
        // Destroys the previous instance first, so repeated resumes keep only one ad object alive.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("Tag FB", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("Tag FB", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("Tag FB", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("Tag FB", "Interstitial ad impression logged!");
            }
        });

        // Loading is asynchronous; every listener callback above only logs, and this screen never
        // calls show.
        interstitialAd.loadAd();
    }


}
