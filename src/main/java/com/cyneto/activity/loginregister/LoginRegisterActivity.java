/*
 * Runs a single screen that handles email login, email registration and social sign-in through
 * Facebook, Google and VK, switching between the login and register forms with the isLoginMode
 * flag. Each social provider builds a SocialUserModel in socialUser and hands it to
 * authenticateSocial, and handleVkUserResult consumes the social authentication outcome. Email
 * login and successful social login both end in completeLogin, while registration ends in
 * completeRegistration and a confirmation dialog. Every successful path leaves through
 * finishWithSite, which applies the site, resets cached session state and either returns a result
 * or navigates home. Network calls are tagged so onDestroy can cancel them, and onDestroy also
 * drops the Facebook, Google and VK sessions.
 */
package com.cyneto.activity.loginregister;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.network.requests.ClearCacheTask;
import app.core.network.requests.ClearPreferencesTask;
import app.core.network.requests.ClearSessionTask;
import app.core.network.requests.SaveUserTask;
import app.core.network.requests.SitesTask;
import app.core.network.requests.SocialAuthTask;
import app.core.dialogs.info.MoneyTransferInfoDialog;

import androidx.appcompat.app.AlertDialog;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.cyneto.R;
import com.cyneto.activity.menu.CynetoSiteActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumGenderType;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.models.loginregister.SocialUserModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.getSites.CynetoSitesModel;
import com.cyneto.service.models.isProfileUpdated.WsUserModel;
import com.cyneto.service.models.loginRegister.AuthenticateResponse;
import com.cyneto.service.models.loginRegister.PasswordReset;
import com.cyneto.util.general.ImageUtils;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.cyneto.util.validationUtils.VerificationUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputEditText;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiUserFull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request codes that onActivityResult switches on. SITE_SELECTION_RC leads back to the site
     * confirmation prompt, SITE_SELECTION_REGISTRATION_RC only refreshes the site field, and
     * GPLUS_SIGN_IN_RC carries a Google sign-in result; any other code goes to the Facebook
     * callback manager.
     */
    private static final int SITE_SELECTION_RC = 1;
    private static final int SITE_SELECTION_REGISTRATION_RC = 2;
    private static final int GPLUS_SIGN_IN_RC = 3;

    /**
     * Persistent store for the user model; saveUserModel writes userModel into it under the
     * "USERMODEL" key.
     */
    private CustomSecurePreferences securePreferences;

    private CallbackManager callbackManager;
    /**
     * Facebook token used by requestFacebookProfile. When it is null, loginWithFacebook opens the
     * login flow; otherwise it skips straight to the profile request. The token tracker keeps this
     * field in step with the SDK's current token.
     */
    private AccessToken accessToken;
    private AccessTokenTracker accessTokenTracker;
    private GoogleApiClient googleApiClient;
    /**
     * Profile from whichever provider the user picked. authenticateSocial sends it,
     * handleVkUserResult copies its id, key and email into userModel, and showEmailDialog fills in
     * the email when the provider returned none.
     */
    private SocialUserModel socialUser;

    /**
     * Read from the launching intent. When true, finishWithSite sets result code 2 instead of
     * navigating home; completeLogin clears it when the account's site country differs from the
     * stored one.
     */
    private boolean returnCalledScreen = false;
    private Intent resultIntent = new Intent();

    /**
     * User loaded from storage in onCreate. Email login, social login and registration update it
     * and write it back through saveUserModel.
     */
    private CustomUserModel userModel;
    /**
     * Chooses what the main button does (login or register) and which subscription value
     * authenticateSocial sends.
     */
    private boolean isLoginMode = true;

    private TextView loginTitleText, registerTitleText, registerTitleText2;
    private LinearLayout loginLayout, registerLayout;
    private Button loginButton;
    private TextInputEditText
            emailField, passwordField, registerNameField, registerSurnameField,
            registerEmailField, siteField, registerPasswordField, registerPassword2Field;
    private AppCompatCheckBox campaignCheckBox;
    private ImageView flagImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            returnCalledScreen = extras.getBoolean("returnCalledScreen", false);
        }

        securePreferences = new CustomSecurePreferences(getApplicationContext());
        // Must run before bindViews, because bindViews reads the stored site country code to
        // decide whether the VK button is shown.
        userModel = getStoredUser();

        bindViews();

        // Prefill the email field with the stored user email
        emailField.setText(userModel.getEmail());

        // Pressing Done on the keyboard in the password field submits the email login. Returning
        // false leaves the event unconsumed, so the default editor action still runs.
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    authenticateWithEmail();
                }
                return false;
            }
        });

        // Both providers are set up before any click can reach loginWithFacebook or
        // startGoogleSignIn, which rely on callbackManager and googleApiClient.
        initFacebook();

        initGoogle();

        // Keeps the keyboard closed when the screen opens, even though the email field is already
        // filled in.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onDestroy() {

        dismissProgress();

        // Each tag matches one passed to showCancellableProgress in this class. Cancelling them
        // means no response listener runs against this activity after it is destroyed.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTHENTICATE");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PASSWORD_RESET");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_SITES");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("REGISTER");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_AGREEMENT");

        // Every social session is dropped when the screen goes away, so a later visit starts
        // without a leftover provider login.
        accessTokenTracker.stopTracking();

        //Logout from Facebook
        AccessToken.setCurrentAccessToken(null);

        // Logout from Google Plus
        if (googleApiClient.isConnected()) {
            // Google sign-out is attempted only while the auto-managed client is connected, and
            // its status result is not acted on.
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                }
            });
        }

        // Logout from VK
        VKSdk.logout();

        super.onDestroy();
    }

    private void bindViews() {
        // Every clickable view routes to onClick, which tells them apart by view id. The touch
        // listener on the scroll view uses the inherited hideKeyboardListener.
        this.findViewById(R.id.sv_login_register).setOnTouchListener(hideKeyboardListener);
        this.findViewById(R.id.tv_loginFacebook).setOnClickListener(this);
        this.findViewById(R.id.tv_loginGPlus).setOnClickListener(this);
        this.findViewById(R.id.tv_forget_password).setOnClickListener(this);
        this.findViewById(R.id.ll_view_change).setOnClickListener(this);

        TextView tvVk = this.findViewById(R.id.tv_loginVK);
        tvVk.setOnClickListener(this);

        // The VK button is hidden whenever the stored user has a non-empty site country code. It
        // stays visible when no country code is stored or the code is empty.
        if (userModel.getUserSiteCountryCode() != null && !userModel.getUserSiteCountryCode().equalsIgnoreCase("")) {
            tvVk.setVisibility(View.GONE);
        }

        loginTitleText = findViewById(R.id.tv_title_login_via);
        registerTitleText = findViewById(R.id.tv_title_login_register);
        registerTitleText2 = findViewById(R.id.tv_title_login_register2);
        loginLayout = findViewById(R.id.ll_view_login);
        registerLayout = findViewById(R.id.ll_view_register);
        flagImage = findViewById(R.id.iv_flag);
        campaignCheckBox = findViewById(R.id.cb_wantCampaign);
        loginButton = findViewById(R.id.btn_loginRegister);
        emailField = this.findViewById(R.id.met_email);
        passwordField = this.findViewById(R.id.met_password);
        registerNameField = this.findViewById(R.id.met_registerName);
        registerSurnameField = this.findViewById(R.id.met_registerSurname);
        registerEmailField = this.findViewById(R.id.met_registerEmail);
        siteField = this.findViewById(R.id.met_cynetoSite);
        registerPasswordField = this.findViewById(R.id.met_registerPassword);
        registerPassword2Field = this.findViewById(R.id.met_registerPassword2);

        loginButton.setOnClickListener(this);
        siteField.setOnClickListener(this);

        this.findViewById(R.id.btnRules).setOnClickListener(this);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_member_login);
    }

    /**
     * Checks the email format first and then that the trimmed password is not blank. It stops at
     * the first failure, so the user sees only one error per attempt, and it returns true only
     * when both checks pass.
     */
    public boolean validateLoginForm() {

        if (!validateEmail(getTrimmedText(emailField))) {
            return false;
        }

        if (getTrimmedText(passwordField).equals("")) {
            showError(getResources().getString(R.string.error_password_empty));
            return false;
        }

        return true;
    }

    /**
     * Checks run in a fixed order: the name, surname, site and email must all be filled; then the
     * email format is checked; then both passwords must be filled; then they must match. Only the
     * first failure is shown. Both passwords are compared after trimming, so "abc " and "abc"
     * count as matching.
     */
    public boolean validateRegisterForm() {

        if (getTrimmedText(registerNameField).equals("")
                || getTrimmedText(registerSurnameField).equals("")
                || getTrimmedText(siteField).equals("")
                || getTrimmedText(registerEmailField).equals("")) {
            // Mandatory form fields are empty
            showError(getString(R.string.error_mandatory_message));
            return false;

        }

        if (!validateEmail(getTrimmedText(registerEmailField))) {
            return false;
        }

        if (getTrimmedText(registerPasswordField).equals("")
                || getTrimmedText(registerPassword2Field).equals("")) {
            // Password fields are empty
            showError(getResources().getString(R.string.error_password_empty));
            return false;

        }

        if (!getTrimmedText(registerPasswordField).equals(getTrimmedText(registerPassword2Field))) {
            // Passwords do not match
            showError(getString(R.string.error_passwords_do_not_match));
            return false;

        }

        return true;
    }

    private boolean validateEmail(String email) {
        // Shows the format error itself, so callers only need to return when this gives false.
        if (!VerificationUtils.isValidEmailAddress(email)) {
            // Invalid email address
            showError(getResources().getString(R.string.error_invalid_email_format));
            return false;

        }

        return true;
    }

    public void loginWithFacebook() {

        // An existing token skips the login dialog. Without one, the login is requested with
        // profile, birthday and email read permissions, and the outcome is delivered to the
        // callback registered below.
        if (accessToken != null) {
            requestFacebookProfile();
        } else {
            // Login with Facebook
            LoginManager.getInstance()
                    .logInWithReadPermissions(this, Arrays.asList("public_profile", "user_birthday", "email"));
            // The callback is attached to callbackManager, which receives the login result because
            // onActivityResult forwards unrecognised request codes to it.
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // The user has accepted the permissions to authenticate.
                            accessToken = loginResult.getAccessToken();

                            // Check if the email permission was denied
                            if (loginResult.getRecentlyDeniedPermissions().contains("email")) {
                                // Ask for the email permission again
                                LoginManager.getInstance()
                                        .logInWithReadPermissions(LoginRegisterActivity.this,
                                                Arrays.asList("email")
                                        );
                            } else {
                                // Request the profile and append the email field
                                requestFacebookProfile();
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Cancelled
                        }

                        @Override
                        public void onError(FacebookException exception) {
                        }
                    });
        }
    }

    private void initFacebook() {
        // Creates the manager that onActivityResult forwards Facebook results to. It then seeds
        // accessToken with any token the SDK already holds, so loginWithFacebook can skip the
        // login dialog.
        callbackManager = CallbackManager.Factory.create();

        accessTokenTracker = new AccessTokenTracker() {
            @Override
            public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                // Mirrors each SDK token change, including a change to null, into the accessToken
                // field that loginWithFacebook and requestFacebookProfile read.
                AccessToken.setCurrentAccessToken(currentAccessToken);
                accessToken = currentAccessToken;
            }
        };

        accessToken = AccessToken.getCurrentAccessToken();
    }

    private void initGoogle() {
        // Google Plus: configure sign-in with the server client id and email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_server_client_id))
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the sign-in API and the options above.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Starts the Google sign-in flow
     */
    private void startGoogleSignIn() {
        // The sign-in result comes back in onActivityResult under GPLUS_SIGN_IN_RC, which passes
        // it to handleGoogleResult.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, GPLUS_SIGN_IN_RC);
    }

    private void handleGoogleResult(GoogleSignInResult result) {

        // A failed or cancelled sign-in, or one without an account, returns silently and leaves
        // the user on the screen. On success, the Google ID token becomes the access token string
        // and the account's names and email fill the model, with the key "google".
        if (result == null || !result.isSuccess()) {
            // The Google Sign In failed or it was canceled. We return to the login screen
            return;
        }

        final GoogleSignInAccount acct = result.getSignInAccount();
        if (acct == null) {
            return;
        }

        socialUser = new SocialUserModel();
        socialUser.setAccessTokenString(acct.getIdToken());
        socialUser.setSnKey("google");
        socialUser.setSnUserId(acct.getId());
        socialUser.setEmail(acct.getEmail());
        socialUser.setName(acct.getGivenName());
        socialUser.setSurname(acct.getFamilyName());

        authenticateSocial();
    }

    /**
     * Shows a dialog asking for an email address, either for a password reset or to complete a social login
     *
     * @param title
     * @param message
     */
    private void showEmailDialog(boolean isPasswordReset, String title, String message) {
        // Used in two modes: with isPasswordReset true from the forgot-password link, and with
        // false from handleVkUserResult when social authentication needs an email.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog;
        View view = getLayoutInflater().inflate(R.layout.dialog_with_edittext_email, null);
        builder.setView(view);
        final TextInputEditText text = view.findViewById(R.id.met_dialog_email);

        builder.setTitle(title);
        builder.setMessage(message);
        // The positive button gets a null listener here and its real listener in onShow. This way
        // an invalid email keeps the dialog open instead of letting the builder's automatic
        // dismiss close it.
        builder.setPositiveButton(getString(R.string.action_title_send), null);
        builder.setNegativeButton(getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String email = text.getText().toString();
                        if (validateEmail(email)) {
                            dialog.dismiss();

                            if (isPasswordReset) {
                                String trimmedEmail = email.toLowerCase().trim();
                                requestPasswordReset(trimmedEmail);
                            } else {
                                // This branch is reached only from handleVkUserResult, after a
                                // social flow has already built socialUser; retrying
                                // authenticateSocial resends the same model with the email added.
                                socialUser.setEmail(email);

                                // Start social authentication
                                authenticateSocial();
                            }
                        }

                    }
                });
            }
        });

        dialog.show();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    private void requestFacebookProfile() {
        // Asks the Graph API about the current user with the fields listed in the parameters
        // below. The callback runs later and does nothing if the activity is finishing, shows the
        // Graph error message if there is one, and stops quietly if there is no object or the
        // token was cleared in the meantime.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {

                        if (isFinishing()) {
                            // Activity is finishing
                            return;
                        }

                        if (response != null && response.getError() != null) {
                            showAlert(response.getError().getErrorUserMessage(), false);
                            return;
                        }
                        if (object == null || accessToken == null) {
                            return;
                        }

                        // A fixed pattern with the US locale keeps the expiry string's digits and
                        // format the same on every device locale.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

                        socialUser = new SocialUserModel();
                        socialUser.setSnKey("facebook");
                        socialUser.setAccessTokenString(accessToken.getToken());
                        socialUser.setExpiresIn(sdf.format(accessToken.getExpires()));
                        // optString returns an empty string for absent fields rather than null, so
                        // a missing email shows up as empty and the fallback below catches it.
                        socialUser.setSnUserId(object.optString("id"));
                        socialUser.setEmail(object.optString("email"));
                        socialUser.setName(object.optString("first_name"));
                        socialUser.setSurname(object.optString("last_name"));
                        socialUser.setGender(object.optString("gender"));
                        socialUser.setBirthdate(object.optString("birthday"));

                        // Second attempt at the email: it is read from the raw response JSON. A
                        // missing key throws JSONException, which is logged and leaves the email
                        // empty.
                        if (StringUtils.isNullOrEmpty(socialUser.getEmail()) && response != null) {
                            JSONObject rawResponse = response.getJSONObject();
                            if (rawResponse != null) {
                                try {
                                    socialUser.setEmail(rawResponse.getString("email"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                }
                            }
                        }

                        // No email was returned
                        if (StringUtils.isNullOrEmpty(socialUser.getEmail())) {
                            //Logout from Facebook
                            AccessToken.setCurrentAccessToken(null);

                            // With no email, the SDK token is cleared and the user is told that an
                            // email is required. No authentication is attempted.
                            showAlert(getString(R.string.warning_facebook_requried_email), false);
                            return;
                        }

                        // Facebook email and ID were retrieved

                        authenticateSocial();
                    }
                }
        );
        Bundle parameters = new Bundle();
        // These field names must match the keys read with optString in the callback above; a field
        // left out here arrives as an empty string.
        parameters.putString("fields", "id,email,first_name,last_name,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void loginWithVk() {
        // An empty scope array asks VK for no extra permissions. The login result returns through
        // onActivityResult, where VKSdk.onActivityResult picks it up.
        VKSdk.login(this, new String[]{});
    }

    @Override
    public void onClick(View v) {
        // Dispatch for every listener set in bindViews; the cases are matched by view id.
        switch (v.getId()) {
            case R.id.tv_loginFacebook:
                loginWithFacebook();
                break;
            case R.id.tv_loginGPlus:
                startGoogleSignIn();
                break;
            case R.id.tv_loginVK:
                loginWithVk();
                break;
            case R.id.btn_loginRegister:
                // Isloginmode == true, performs the loginwithemail authentication. Otherwise, it registers the user
                if (isLoginMode) {
                    authenticateWithEmail();
                } else {
                    submitRegistration();
                }
                break;
            case R.id.tv_forget_password:
                // Opens the email dialog in password-reset mode.
                showEmailDialog(true, getString(R.string.title_dear_user), getString(R.string.msg_enter_email_address));
                break;
            case R.id.ll_view_change:
                // Toggles between the two forms; switching to register also starts loading the
                // site list.
                if (isLoginMode) {
                    switchToRegister();
                } else {
                    switchToLogin();
                }
                break;
            case R.id.met_cynetoSite:
                // Uses the registration request code, so returning from the selector only
                // refreshes the site field instead of showing the site confirmation prompt.
                openSiteSelector(false);
                break;
            case R.id.btnRules:
                new MoneyTransferInfoDialog(this).show(0, null, 0, null, "");
                break;
        }
    }

    /**
     * Mirror of switchToRegister: both set the same title, label, button and layout views, so a
     * view added to one should be added to the other.
     */
    private void switchToLogin() {
        isLoginMode = true;
        getSupportActionBar().setTitle(getString(R.string.title_member_login));
        loginTitleText.setText(getString(R.string.title_login_with_email));
        loginButton.setText(getString(R.string.action_title_login));
        registerTitleText.setText(getString(R.string.title_register_now));
        registerTitleText2.setText(getString(R.string.title_register_now2));
        loginLayout.setVisibility(View.VISIBLE);
        registerLayout.setVisibility(View.GONE);
    }

    private void switchToRegister() {
        // Register mode needs a site, so the site list is loaded here and a site is preselected
        // before the user fills in the form.
        isLoginMode = false;
        getSupportActionBar().setTitle(getString(R.string.action_title_register));
        loginTitleText.setText(getString(R.string.title_register_with_email));
        loginButton.setText(getString(R.string.action_title_register));
        registerTitleText.setText(getString(R.string.title_already_member_login));
        registerTitleText2.setText(getString(R.string.title_already_member_login2));
        loginLayout.setVisibility(View.GONE);
        registerLayout.setVisibility(View.VISIBLE);
        loadSitesIfNeeded();
    }

    private void updateSiteDisplay() {
        // Nothing changes when no site is selected. The field shows "name (url)", for example
        // "International (cyneto.net)" for the fallback site, and the flag is set only when the
        // site has a country code.
        if (sessionManager.getCurrentSite() != null) {
            siteField.setText(String.format("%s (%s)", sessionManager.getCurrentSite().getName(), sessionManager.getCurrentSite().getUrl()));
            if (sessionManager.getCurrentSite().getCountryCode() != null) {
                flagImage.setImageResource(ImageUtils.getCountryFlag(getApplicationContext(), sessionManager.getCurrentSite().getCountryCode(), true));
            }
        }
    }

    /**
     * Resets the selected site and asks the user to confirm a site
     */
    private void resetSiteAndPrompt() {
        // Clearing the site first means showSitePrompt finds no current site and offers the
        // AppSession default instead.
        sessionManager.resetSite();
        showSitePrompt();
    }

    /**
     * Shows an OK dialog upon successful registration.
     */
    private void showRegistrationOkDialog() {
        // The dialog is skipped if the activity is already finishing, because a dialog cannot be
        // shown on a window that is going away. It cannot be cancelled, so OK is the only way out,
        // and OK finishes with the current site.
        if (!isFinishing()) {
            alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setMessage(R.string.msg_registration_is_ok);
            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.action_title_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finishWithSite(sessionManager.getCurrentSite());
                }
            });

            alertDialogBuilder.show();
        }
    }

    /**
     * Shows the site selection prompt
     */
    private void showSitePrompt() {
        // Show the site prompt with the current site preference
        CynetoSitesModel site = sessionManager.getCurrentSite();
        // Falls back to the AppSession default site. That default must not be null, since its name
        // and URL are read unconditionally below.
        if (site == null) {
            site = AppSession.getInstance().getDefaultSite();
        }
        String msg = String.format(
                "%s: %s (%s)",
                getResources().getString(R.string.title_general_your_country), site.getName(), site.getUrl());
        if (!this.isFinishing()) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle(getResources().getString(R.string.app_name_cyneto));
            alertBuilder.setMessage(msg);
            alertBuilder.setCancelable(false);

            // OK accepts the shown site and finishes. Change opens the selector with
            // SITE_SELECTION_RC, and on return onActivityResult shows this prompt again, so the
            // loop only ends when the user presses OK.
            final CynetoSitesModel finalSite = site;
            alertBuilder.setPositiveButton(getString(R.string.action_title_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishWithSite(finalSite);
                }
            });

            alertBuilder.setNegativeButton(getString(R.string.action_title_change), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openSiteSelector(true);
                }
            });

            AlertDialog alertDialog = alertBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Loads site if needed
     */
    private void loadSitesIfNeeded() {
        // Use the cached site list; if it is empty, load it now
        if (AppSession.getInstance().getSites() == null || AppSession.getInstance().getSites().size() == 0) {
            // The progress is tagged GET_SITES so onDestroy can cancel it. The task receives this
            // activity; onSiteChooserClosed dismisses this progress and, on success, runs
            // loadSites.
            showCancellableProgress("GET_SITES", true);
            new SitesTask(getApplicationContext(), this).execute();
        } else {
            loadSites();
        }
    }

    private void loadSites() {
        // Picks the first site whose country code matches the locale's country, ignoring case, so
        // a locale code "de" matches a site with "DE". If no site matches and none was set before,
        // the fixed fallback site is used. If the locale has no country code, nothing is selected,
        // but the display is still refreshed.
        List<CynetoSitesModel> sites = AppSession.getInstance().getSites();
        if (sites != null && sessionManager.getLocaleInfo().getCountryCode() != null) {
            for (CynetoSitesModel sitesModel : sites) {
                if (sessionManager.getLocaleInfo().getCountryCode().equalsIgnoreCase(sitesModel.getCountryCode())) {
                    sessionManager.setCurrentSite(sitesModel);
                    break;
                }
            }

            if (sessionManager.getCurrentSite() == null) {
                // No corresponding site found, so set it to generic
                setDefaultSite();
            }
        }

        // Display the currently/default selected site
        updateSiteDisplay();
    }

    /**
     * Sets the default site to the international one
     */
    private void setDefaultSite() {
        // Builds a fixed fallback site only when none is set, so an existing choice is never
        // overwritten.
        if (sessionManager.getCurrentSite() == null) {
            CynetoSitesModel defaultSite = new CynetoSitesModel();
            defaultSite.setSiteId(7);
            defaultSite.setName("International");
            defaultSite.setUrl("cyneto.net");
            defaultSite.setCountryCode("ZZ");

            sessionManager.setCurrentSite(defaultSite);
        }
    }

    /**
     * Starts a new password reset flow
     */
    private void requestPasswordReset(final String email) {

        // Tagged so onDestroy can cancel the request if the screen closes first.
        showCancellableProgress("PASSWORD_RESET", true);

        // The body is form-encoded, with the email URL-encoded before it is added.
        String requestData = "email=" + StringUtils.encodeUrl(email);

        new BusPriceDetailRequest(getApplicationContext()).resetPassword(requestData, new Response.Listener<PasswordReset>() {
            @Override
            public void onResponse(PasswordReset resetResponse) {
                dismissProgress();
                // The secure check is saved from any non-null response before the result is
                // examined, so it is kept even when the response reports an error.
                if (resetResponse != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), resetResponse.getSecureCheck());
                }

                // A null or empty result counts as failure. The server's error is shown when a
                // response exists; otherwise a generic error is shown.
                if (resetResponse == null || resetResponse.getResult() == null || resetResponse.getResult().equalsIgnoreCase("")) {
                    if (resetResponse != null) {
                        showError(resetResponse.getError(), false, false);
                    } else {
                        showAlert(getString(R.string.error_unexpected_error_has_occurred), false);
                    }
                } else {
                    showAlert(getString(R.string.msg_remind_password_success), false);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), false);
            }
        });
    }

    private void clearSessionData() {
        // The three clear tasks are started one after another with no ordering between them.
        new ClearCacheTask(this.getApplicationContext()).execute();
        new ClearSessionTask(this.getApplicationContext()).execute();
        new ClearPreferencesTask(this.getApplicationContext(), null).execute();
    }

    private void authenticateWithEmail() {

        // The stored user's social id and key are cleared and saved before the request is sent.
        // This marks the stored user as an email login even if the request then fails.
        if (!validateLoginForm()) {
            return;
        }
        showCancellableProgress("AUTHENTICATE", false);

        userModel.setSnUserId("");
        userModel.setSnKey("");

        saveUserModel();

        // Both values are trimmed and URL-encoded into a form body of the shape
        // email=...&password=....
        String requestData = "email=" + StringUtils.encodeUrl(getTrimmedText(emailField));
        requestData += "&password=" + StringUtils.encodeUrl(getTrimmedText(passwordField));

        new BusPriceDetailRequest(getApplicationContext()).authenticate(requestData, new Response.Listener<AuthenticateResponse>() {
            @Override
            public void onResponse(AuthenticateResponse authResponse) {
                dismissProgress();

                if (authResponse != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), authResponse.getSecureCheck());
                }

                // A result takes priority over an error. If both are missing, or the response
                // itself is null, a generic error is shown.
                if (authResponse != null && authResponse.getResult() != null) {
                    completeLogin(authResponse.getResult());
                } else if (authResponse != null && authResponse.getError() != null) {
                    showServiceError(authResponse.getError());
                } else {
                    showAlert(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                // A null error only dismisses the progress and shows nothing.
                if (error != null) {
                    showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), false);
                }
            }
        });
    }

    private void submitRegistration() {
        if (!validateRegisterForm()) {
            return;
        }

        showCancellableProgress("REGISTER", true);

        // Apply the currently selected site
        sessionManager.applySite(sessionManager.getCurrentSite(), getApplicationContext());

        // The email is trimmed and lowercased, and the names pass through encodeEnglish before URL
        // encoding. The subscription is sent as "true" or "false" from the checkbox, and the
        // currency comes from getCurrency.
        String requestData = "email=" + StringUtils.encodeUrl(getTrimmedText(registerEmailField).toLowerCase());
        requestData += "&password=" + StringUtils.encodeUrl(getTrimmedText(registerPasswordField));
        requestData += "&name=" + StringUtils.encodeUrl(StringUtils.encodeEnglish(getTrimmedText(registerNameField), true));
        requestData += "&surname=" + StringUtils.encodeUrl(StringUtils.encodeEnglish(getTrimmedText(registerSurnameField), true));
        requestData += "&subscription=" + campaignCheckBox.isChecked();
        requestData += "&currency=" + getCurrency();

        new BusPriceDetailRequest(getApplicationContext()).register(requestData, new Response.Listener<PasswordReset>() {
            @Override
            public void onResponse(PasswordReset resetResponse) {
                dismissProgress();

                if (resetResponse != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), resetResponse.getSecureCheck());
                }

                // The same failure rule as the password reset: a null or empty result means
                // failure, with the server error shown when a response exists.
                if (resetResponse == null || resetResponse.getResult() == null || resetResponse.getResult().equals("")) {
                    if (resetResponse != null) {
                        // Show error
                        showError(resetResponse.getError(), false, false);
                    } else {
                        // Unknown error
                        showAlert(getString(R.string.error_unexpected_error_has_occurred), false);
                    }
                } else {
                    // Order matters here: the auth code and user data are saved and the session is
                    // marked logged in before the dialog appears, and the dialog's OK button then
                    // finishes with the current site.
                    completeRegistration(resetResponse.getResult());
                    sessionManager.setLoggedIn(true);

                    Adjust.trackEvent(new AdjustEvent(""));

                    showRegistrationOkDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), false);
            }
        });
    }

    private void completeRegistration(String authCode) {
        // Stores the same normalised values that were sent in the registration request:
        // encodeEnglish names, the trimmed lowercase email and the trimmed password. The single
        // campaign checkbox sets both the email and the SMS subscription flags.
        userModel.setAuthCode(authCode);
        userModel.setName(StringUtils.encodeEnglish(getTrimmedText(registerNameField), true));
        userModel.setSurname(StringUtils.encodeEnglish(getTrimmedText(registerSurnameField), true));
        userModel.setEmail(getTrimmedText(registerEmailField).toLowerCase());
        userModel.setPassword(getTrimmedText(registerPasswordField));

        // Reset the last update check date
        userModel.setUpdateCheckDate(0L);
        userModel.setSubscriptionEmail(campaignCheckBox.isChecked());
        userModel.setSubscriptionSMS(campaignCheckBox.isChecked());
        saveUserModel();
    }

    private void showServiceError(ErrorMessage responseError) {
        // Prefers the user-facing message and falls back to the plain message when that is null.
        showAlert(responseError.getUserMessage() != null ? responseError.getUserMessage() : responseError.getMessage(), false);
    }

    private void saveUserModel() {
        securePreferences.storeUserData(userModel, "USERMODEL");
    }

    /**
     * Parses and stores the vk response
     *
     * @param response The VK user response
     */
    private void parseVkProfile(VKResponse response) {
        try {
            // Only the first element of the "response" array is used; an empty array does nothing.
            // A sex value of 1 maps to FEMALE, and any other value maps to MALE. No email is set
            // here, so handleVkUserResult may have to ask for one.
            JSONArray profileObj = response.json.getJSONArray("response");
            if (profileObj != null && profileObj.length() > 0) {
                VKApiUserFull vkUser = new VKApiUserFull(profileObj.getJSONObject(0));

                socialUser = new SocialUserModel();
                socialUser.setSnKey("vkontakte");
                socialUser.setSnUserId(String.valueOf(vkUser.id));
                socialUser.setName(vkUser.first_name);
                socialUser.setSurname(vkUser.last_name);
                socialUser.setGender((
                        vkUser.sex == 1 ? EnumGenderType.FEMALE : EnumGenderType.MALE
                ).toString());

                if (!StringUtils.isNullOrEmpty(vkUser.bdate)) {
                    // Converts the VK birthdate from day-first to month-first, so "05.03.1990"
                    // becomes "03/05/1990". A date without a year, such as "5.3", fails to parse;
                    // the failure is logged, the birthdate is left unset, and authentication still
                    // goes ahead.
                    SimpleDateFormat in = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
                    SimpleDateFormat out = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    try {
                        Date inputDate = null;
                        inputDate = in.parse(vkUser.bdate);
                        socialUser.setBirthdate(out.format(inputDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }

                authenticateSocial();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Starts the social media authentication based on the given socialUser model
     */
    private void authenticateSocial() {

        // Shares the AUTHENTICATE tag with the email login.
        showCancellableProgress("AUTHENTICATE", false);

        // Sends -1 in login mode. In register mode it sends 1 when the campaign box is ticked and
        // 0 when it is not.
        socialUser.setSubscription(isLoginMode ? -1 : (campaignCheckBox.isChecked() ? 1 : 0));

        new SocialAuthTask(getApplicationContext(), this).authenticate(socialUser);
    }

    // Handles the social auth response
    public void handleVkUserResult(boolean isSuccessful, WsUserModel socialAuthResult) {

        // A successful call with no user result means authentication needs an email, so the user
        // is asked for one and showEmailDialog retries authenticateSocial. With a result, the
        // provider's id, key and email are saved to the stored user before the login completes. A
        // failure shows the message held in AppSession.
        dismissProgress();

        if (isSuccessful) {
            if (socialAuthResult == null) {
                // Ask the user for an email address
                showEmailDialog(false, "", getString(R.string.msg_vk_enter_email_address));
            } else {
                userModel.setSnUserId(socialUser.getSnUserId());
                userModel.setSnKey(socialUser.getSnKey());
                userModel.setEmail(socialUser.getEmail());

                saveUserModel();

                completeLogin(socialAuthResult);
            }
        } else {
            // Handle any failure calls
            showError(AppSession.getInstance().getErrorMessage(), false, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch handles the site selector, Google sign-in and Facebook results; the VK check
        // below runs afterwards for every request code, including those already handled here.
        switch (requestCode) {
            case SITE_SELECTION_RC:
                showSitePrompt();
                break;
            case SITE_SELECTION_REGISTRATION_RC:
                updateSiteDisplay();
                break;
            case GPLUS_SIGN_IN_RC:
                // Process the Google sign-in result
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleGoogleResult(result);
                break;
            default:
                // Unrecognised codes are Facebook login results, which reach the callback
                // registered in loginWithFacebook.
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }

        // VK login result
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                // User passed Authorization
                VKRequest request = VKApi.users().get(VKParameters.from(
                        "fields",
                        "id,first_name,last_name,sex,bdate"));

                request.secure = false;
                request.useSystemLanguage = false;

                request.executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        //User succesfully logged in
                        parseVkProfile(response);
                        super.onComplete(response);
                    }
                });
            }

            @Override
            public void onError(VKError error) {
                // User did not pass authorization due to an error
            }
        })) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void openSiteSelector(boolean isLoginMode) {
        // The parameter shadows the isLoginMode field. True selects SITE_SELECTION_RC, which
        // brings the confirmation prompt back after the selector closes; false selects
        // SITE_SELECTION_REGISTRATION_RC, which only refreshes the site field.
        startActivityForResult(new Intent(this.getApplicationContext(),
                CynetoSiteActivity.class), isLoginMode ? SITE_SELECTION_RC : SITE_SELECTION_REGISTRATION_RC);
    }

    public void onSiteChooserClosed(boolean success) {
        // On success the loaded list is used to preselect a site. On failure the error is shown
        // and the screen returns to login mode, because the register form cannot be completed
        // without a site.
        dismissProgress();
        if (success) {
            loadSites();
        } else {
            // Handle any failure calls
            showError(AppSession.getInstance().getErrorMessage(), false, false);

            // Return to login mode
            switchToLogin();
        }
    }

    /**
     * The finished view
     *
     * @param site The new site, may be null
     */
    private void finishWithSite(CynetoSitesModel site) {

        // Final host site assign
        sessionManager.applySite(site, this.getApplicationContext());

        // After the site is applied (possibly null), the in-memory session data, the app rate
        // dialog state and the menu items are reset, and the cache, session and preference clear
        // tasks are started. This makes the next screen rebuild from scratch. The activity
        // finishes in both branches below.
        AppSession.getInstance().setSessionData(null);
        NavigationHelper.getInstance().setAppRateDialogState(0);

        // Clear stored session data
        clearSessionData();

        putStringPreference("", "");

        ScreenManager.getInstance().setMenuItems((ArrayList) null);

        if (returnCalledScreen) {
            // Hands control back to the caller with result code 2 instead of opening the home
            // screen.
            this.setResult(2, resultIntent);
        } else {
            NavigationHelper.goHome(this);
            NavigationHelper.onLoginCompleted(this);
        }

        finish();
    }

    /**
     * Processes the login response
     *
     * @param user The user model for the logged in user
     */
    private void completeLogin(WsUserModel user) {
        // The password saved with the user comes from the login field; in a social login that
        // field holds whatever the user typed there, or nothing.
        new SaveUserTask(getApplicationContext()).save(user, getTrimmedText(passwordField));

        sessionManager.setLoggedIn(true);
        // When the account has a site with a URL and its country differs from the stored user's,
        // or no country is stored, returnCalledScreen is cleared so finishing goes home rather
        // than back to the caller. One site id triggers the reset and prompt; any other site is
        // applied directly. An account with no usable site finishes with null.
        if (user.getUserSite() != null && !StringUtils.isNullOrEmpty(user.getUserSite().getUrl())) {
            if (userModel.getUserSiteCountryCode() == null
                    || !userModel.getUserSiteCountryCode().equalsIgnoreCase(user.getUserSite().getCountryCode())) {
                returnCalledScreen = false;
            }

            // Site 21 asks the user to confirm a site
            if (user.getUserSite().getSiteId() == 21) {
                // Reset and ask site prompt anyway
                resetSiteAndPrompt();
            } else {
                finishWithSite(user.getUserSite());
            }
        } else {
            finishWithSite((CynetoSitesModel) null);
        }
    }

}
