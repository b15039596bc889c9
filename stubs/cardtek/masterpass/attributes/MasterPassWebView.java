// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// the web view the 3-D Secure step runs in (MasterPassServices.validateTransaction3D).
package cardtek.masterpass.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MasterPassWebView extends WebView {

    public MasterPassWebView(Context context) {
        super(context);
    }

    public MasterPassWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
