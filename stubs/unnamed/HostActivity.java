// Stand-in for the Flutter activity that hosts the Dart side: keeps its channels by name.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class HostActivity extends Activity {
    public final Map<String, ShareChannel> channels = new HashMap<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        configureChannels();
    }

    // Where the app sets up its channels before the screen starts.
    public void configureChannels() {
    }
}
