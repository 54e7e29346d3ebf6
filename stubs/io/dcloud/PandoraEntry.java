// Stand-in for the app runtime's entry activity; the runtime itself is a host program not rebuilt here.
package io.dcloud;

import android.app.Activity;

public class PandoraEntry extends Activity {
}
