/*
 * Shows a full-screen splash layout with a loading indicator, then after 3000 milliseconds opens
 * MainActivity and closes itself.
 */
package bratelio.gstinvoicemaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

public class Splash_screen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AVLoadingIndicatorView loadingIndicator = findViewById(R.id.avi);


        // This Handler posts to the main thread's looper. Finishing after the start removes the
        // splash from the back stack, so Back from MainActivity does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(Splash_screen.this, MainActivity.class);
                Splash_screen.this.startActivity(mainIntent);
                Splash_screen.this.finish();
            }
        }, 3000);
    }
}
