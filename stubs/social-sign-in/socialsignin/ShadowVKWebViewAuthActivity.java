/*
 * Stand-in for VK's sign-in page, which the VK SDK's web sign-in (com.vk:androidsdk 3.1.0, VKWebViewAuthActivity)
 * loads from VK's own host, not reachable here. A Robolectric shadow, registered in
 * src/test/resources/robolectric.properties (shadows=): the SDK's activity loads the backend stand-in's VK sign-in page
 * instead (/oauth/vk at the app's own base URL, LPApplication.baseUrl), and takes the page's answer where the stand-in
 * sends the browser back (/oauth/done#access_token=...&user_id=...) in place of VK's blank page. The rest is the SDK's
 * own: it reads the token from that answer and returns it as its activity result, and VK.onActivityResult hands it to
 * the app's VKAuthCallback. VK's ids are numbers: the SDK takes an identity whose id is not one as a failed sign-in.
 */
package socialsignin;

import android.webkit.WebView;

import com.vk.api.sdk.ui.VKWebViewAuthActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import ru.zendavex.app.LPApplication;

@Implements(value = VKWebViewAuthActivity.class, isInAndroidSdk = false)
public class ShadowVKWebViewAuthActivity extends ShadowActivity {

    @RealObject
    private VKWebViewAuthActivity realAuthActivity;

    @Implementation
    protected void loadUrl() {
        ((WebView) realAuthActivity.findViewById(com.vk.api.sdk.R.id.webView)).loadUrl(LPApplication.baseUrl + "oauth/vk");
    }

    @Implementation
    protected String getRedirectUrl() {
        return LPApplication.baseUrl + "oauth/done";
    }
}
