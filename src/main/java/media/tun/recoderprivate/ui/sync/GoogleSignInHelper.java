/*
 * Starts Google sign-in with Drive file access and checks whether an account is already signed in;
 * it is a stateless singleton reached through INSTANCE. The sign-in result comes back to the given
 * activity's onActivityResult under the passed request code.
 */
package media.tun.recoderprivate.ui.sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleSignInHelper {
    public static final GoogleSignInHelper INSTANCE = new GoogleSignInHelper();

    private GoogleSignInHelper() {
        super();
    }

    public final void startSignIn(Activity activity, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Same options as DriveSyncRepository.signOut (ID token, email and the drive.file scope),
        // so the client signed in here is the one signed out there.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                .build();

        GoogleSignInClient client = GoogleSignIn.getClient(activity, signInOptions);
        Intent signInIntent = client.getSignInIntent();
        activity.startActivityForResult(signInIntent, requestCode);
        // Zero for both animations turns off the window transition when the sign-in screen opens.
        activity.overridePendingTransition(0, 0);
    }

    public final boolean isSignedIn(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context);
        // True whenever a last signed-in account is cached for this app; the granted scopes are
        // not checked here.
        return lastSignedInAccount != null;
    }
}
