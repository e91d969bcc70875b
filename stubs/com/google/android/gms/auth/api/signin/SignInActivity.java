// Stand-in for Google Sign-In's account screen (play-services-auth): signs in one local account, named by the email
// typed here, with the scopes the client's options request, stores it and returns RESULT_OK.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public class SignInActivity extends Activity {
    static final String EXTRA_OPTIONS = "com.google.android.gms.auth.api.signin.OPTIONS";

    private GoogleSignInOptions options;
    private EditText emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = getIntent().getParcelableExtra(EXTRA_OPTIONS);
        if (options == null) {
            options = GoogleSignInOptions.DEFAULT_SIGN_IN;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Sign in to " + getApplicationInfo().loadLabel(getPackageManager()));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        content.addView(title);

        StringBuilder access = new StringBuilder("Access requested:");
        for (Scope scope : options.getScopes()) {
            access.append("\n").append(scope.getScopeUri());
        }
        TextView scopes = new TextView(this);
        scopes.setText(access);
        scopes.setPadding(0, padding / 2, 0, padding / 2);
        content.addView(scopes);

        emailField = new EditText(this);
        emailField.setHint("Email");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailField.setSingleLine(true);
        Account requestedAccount = options.getAccount();
        if (requestedAccount != null) {
            emailField.setText(requestedAccount.name);
        }
        content.addView(emailField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> signIn());
        content.addView(signIn);

        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        content.addView(cancel);

        ScrollView root = new ScrollView(this);
        root.addView(content);
        setContentView(root);
    }

    private void signIn() {
        String email = emailField.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError("Enter an email address");
            return;
        }
        // Any well-formed email signs in, with no password or server check, and every requested
        // scope counts as granted.
        Account deviceAccount = new Account(email, "com.google");
        ArrayList<Scope> requested = options.getScopes();
        GoogleSignInAccount account = requested.isEmpty() ? GoogleSignInAccount.fromAccount(deviceAccount)
                : GoogleSignInAccount.fromAccountAndScopes(deviceAccount, requested.get(0),
                        requested.subList(1, requested.size()).toArray(new Scope[0]));
        Storage.getInstance(this).saveDefaultGoogleSignInAccount(account, options);
        setResult(RESULT_OK);
        finish();
    }
}
