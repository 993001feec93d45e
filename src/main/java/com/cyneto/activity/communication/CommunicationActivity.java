/*
 * Builds a contact screen. onCreate resolves the support e-mail from the session's site
 * parameters, falling back to a string resource, and shows it on a button. Clicking the button
 * opens a mailto intent, or shows a warning dialog when no app can handle it. onCreate then calls
 * setupChatWindow, which configures the embedded live chat from ChatUserDetails and displays it. A
 * call-center number is resolved with the same fallback rule as the e-mail.
 */
package com.cyneto.activity.communication;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.core.chat.visitor.ChatUserDetails;
import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.cyneto.util.stringUtils.StringUtils;
import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.livechatinc.inappchat.ChatWindowView;

/**
 * Lets the user contact customer support by e-mail or through the embedded live chat.
 */
public class CommunicationActivity extends BaseActivity {

    /**
     * Set in onCreate before the button listener exists, and read again by that listener on every
     * click.
     */
    public String email;

    @Override
    public int getLayoutId() {
        return R.layout.activity_communications;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.Contact_Us);
    }


    /**
     * An open right-side menu is closed first. Only with it closed does the
     * "isCommunicationActivity" extra decide between a plain finish and
     * NavigationHelper.navigateBack. Missing extras count as false.
     */
    @Override
    public void onBackPressed() {
        Bundle extras = getIntent().getExtras();
        boolean isCommunicationActivity = false;
        if (extras != null) {
            isCommunicationActivity = extras.getBoolean("isCommunicationActivity", false);
        }

        if (rightMenu != null && rightMenu.isDrawerOpen()) {
            rightMenu.closeDrawer();
        } else {
            if (isCommunicationActivity) {
                finish();
            } else {
                NavigationHelper.navigateBack(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Button btnSendEmail = findViewById(R.id.btn_sendEmail);

        // A null site-parameter object sends both values to their resource defaults. Otherwise
        // each value falls back on its own when the server left it null or empty.
        SiteSpecificParamsResult siteParams = AppSession.getInstance().getSiteSpecificParams();
        String callCenterNumber = "";
        if (siteParams != null) {
            if (!StringUtils.isNullOrEmpty(siteParams.getSupportEmail())) {
                email = siteParams.getSupportEmail();
            } else {
                email = getString(R.string.iatiEmailAddress);
            }

            if (!StringUtils.isNullOrEmpty(siteParams.getCallCenterPhone())) {
                callCenterNumber = siteParams.getCallCenterPhone();
            } else {
                callCenterNumber = getString(R.string.iatiPhoneNumber444);
            }
        } else {
            email = getString(R.string.iatiEmailAddress);
            callCenterNumber = getString(R.string.iatiPhoneNumber444);
        }

        btnSendEmail.setText(email);


        btnSendEmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // ACTION_SENDTO with a "mailto:" URI limits the handlers to e-mail apps. When none
                // is installed, startActivity throws ActivityNotFoundException, which the catch
                // below turns into a warning dialog.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + email));

                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException ex) {
                    // Nowhere to send
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CommunicationActivity.this);
                    dialogBuilder.setTitle(getString(R.string.title_general_warning));
                    dialogBuilder.setMessage(getString(R.string.warning_no_email_clients));
                    dialogBuilder.show();
                }
            }

        });

        setupChatWindow();
    }

    /**
     * Initialisation is guarded by isInitialized, so setUpWindow and initialize run at most once
     * per chat view. showChatWindow runs on every call.
     */
    public final void setupChatWindow() {
        ChatWindowView chatWindowView = findViewById(R.id.embedded_chat_window);
        ChatUserDetails userDetails = new ChatUserDetails(this);

        // Group id, visitor name and visitor e-mail all come from ChatUserDetails built on this
        // activity, and the last argument is passed as null.
        ChatWindowConfiguration config = new ChatWindowConfiguration(
            "YOUR_LIVECHAT_LICENCE_NUMBER",
            userDetails.getGroupId(),
            userDetails.getVisitorName(),
            userDetails.getVisitorEmail(),
            null);

        if (!chatWindowView.isInitialized()) {
            chatWindowView.setUpWindow(config);
            chatWindowView.initialize();
        }
        chatWindowView.showChatWindow();
    }

}
