/*
 * Stand-in for the uni-app runtime's entry activity (DCloud SDK, not served; the real one starts the
 * JS engine and the pages, which this project does not rebuild). It only gives the pages' host
 * activity an empty view; the start (src/start) does the host's part for the plug-ins.
 */
package io.dcloud;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class PandoraEntry extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
