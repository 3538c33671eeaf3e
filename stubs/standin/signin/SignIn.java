package standin.signin;

import android.app.Activity;
import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the social sign-in services (QQ, WeChat, Weibo) behind com.bratetix.lsp; the real ones need the
 * platforms' apps, keys and servers. It signs nobody in: a sign-in answers cancelled unless a test's own call to
 * {@link #setIdentity} has set the account that platform would hand back. Answers come on the calling thread.
 */
public final class SignIn {

    public enum Platform { QQ, WEIXIN, SINA }

    /** The account a platform hands back; gender "1" male, "0" female. */
    public static class Identity {
        public String openid;
        public String unionid;
        public String accessToken;
        public String nickname;
        public String avatarUrl;
        public String gender;
    }

    public interface Listener {
        void onStart(Platform platform);

        void onSignedIn(Platform platform, Identity identity);

        void onCancel(Platform platform);
    }

    private static final Map<Platform, Identity> identities = new EnumMap<>(Platform.class);
    private static String appKey;

    private SignIn() {
    }

    /** The app's key with the services; the stand-in only keeps it. */
    public static synchronized void setUp(Context context, String key) {
        appKey = key;
    }

    /** For tests only: later sign-ins on this platform hand back this account; null resets. */
    public static synchronized void setIdentity(Platform platform, Identity identity) {
        if (identity == null) {
            identities.remove(platform);
        } else {
            identities.put(platform, identity);
        }
    }

    public static void signIn(Activity activity, Platform platform, Listener listener) {
        listener.onStart(platform);
        Identity identity;
        synchronized (SignIn.class) {
            identity = identities.get(platform);
        }
        if (identity == null) {
            listener.onCancel(platform);
        } else {
            listener.onSignedIn(platform, identity);
        }
    }
}
