/*
 * Shows a support chat conversation for a booking and lets the user post new messages to it. The
 * chat context arrives as JSON in the launching intent, and buildConversationRequest turns it into
 * a request. sendConversationRequest posts that request through BusPriceDetailRequest; a result
 * rebuilds the message list through displayConversations, and anything else reports an error.
 * Fetching only happens while app notifications are enabled; otherwise the user is sent to the app
 * settings screen, and the check runs again on return. While the screen is resumed, a local
 * broadcast triggers a refetch and the session is flagged as having the chat in front.
 */
package com.cyneto.activity.freshdesk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.chat.FreshDeskChatModel;
import com.cyneto.service.models.appRegister.SecureCheck;
import com.cyneto.service.models.freshdesk.AuthorModel;
import com.cyneto.service.models.freshdesk.ConversationModel;
import com.cyneto.service.models.freshdesk.ConversationRequestModel;
import com.cyneto.service.models.freshdesk.ConversationResponseModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.managers.AppSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FreshDeskChatActivity extends BaseActivity {

    /**
     * Supplies the customer and booking fields of every request; set once in onCreate from the
     * intent's "chatModel" JSON extra.
     */
    public FreshDeskChatModel chatModel;
    public MessagesList messagesList;
    /**
     * Replaced with a new adapter on every successful fetch and null until the first conversation
     * list arrives, which is why sendMessage and showAgentTyping check it before use.
     */
    public MessagesListAdapter<ConversationModel> chatAdapter;
    public ProgressBar progressBar;

    /**
     * Refetches the whole conversation when a "freshdeskchat_notification" local broadcast
     * arrives; it is registered only between onResume and onPause.
     */
    public BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendConversationRequest(false, "");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_freshdeskchat;
    }

    @Override
    public boolean isRightMenuEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Gson jsonSerializer = new Gson();
            // The TypeToken gives Gson the target type for the JSON string stored in the extras.
            Type chatType = new TypeToken<FreshDeskChatModel>() {}.getType();

            chatModel = (FreshDeskChatModel) jsonSerializer.fromJson(bundle.getString("chatModel", ""), chatType);
        }

        progressBar = findViewById(R.id.pb_loading);
        messagesList = findViewById(R.id.messagesList);

        Button btnSendMessage = findViewById(R.id.btn_sendMessage);
        btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageDialog();
            }
        });

        // The first load goes through the notification check rather than fetching directly.
        refreshConversations();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app settings screen: check the notification permission again
        if (requestCode == 2) {
            // Request code 2 is the one passed to startActivityForResult in showPermissionWarning;
            // if notifications are still off, the warning dialog is shown again.
            refreshConversations();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending queue requests tagged "GET_LIST_DATA"; Volley delivers no callback for a
        // cancelled request.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_LIST_DATA");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause pairs each registration with exactly one
        // removal; the chat-in-front flag follows the same visible window.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(chatReceiver, new IntentFilter("freshdeskchat_notification"));
        sessionManager.setChatInFront(true);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(chatReceiver);
        sessionManager.setChatInFront(false);
        super.onPause();
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_live_chat);
    }

    /**
     * Gates fetching on the app-level notification setting: when enabled it sends a plain fetch
     * with no message, and when disabled it hides the spinner and shows a blocking warning.
     */
    public final void refreshConversations() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        if (notificationManager.areNotificationsEnabled()) {
            sendConversationRequest(false, "");
        }
        else {
            showPermissionWarning();
        }
    }

    /**
     * The dialog is not cancelable, so the user must either open this app's system settings page
     * (result code 2, handled in onActivityResult) or press close, which finishes the activity.
     */
    public final void showPermissionWarning() {
        progressBar.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_general_warning));
        builder.setMessage(R.string.warning_permission_notification_ios);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.action_title_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 2);
            }
        });

        builder.setNegativeButton(getString(R.string.action_title_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                FreshDeskChatActivity.this.finish();
            }
        });

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Serves two purposes: fetching the conversation (fromSendMessage false, empty message) and
     * posting a new message. The spinner stays visible until one of the listeners fires. For a
     * post, every failed or empty outcome calls showAgentTyping to remove the locally added entry,
     * and !fromSendMessage is passed along to the error display.
     */
    public final void sendConversationRequest(final boolean fromSendMessage, final String message) {
        progressBar.setVisibility(View.VISIBLE);

        BusPriceDetailRequest busPriceDetailRequest = new BusPriceDetailRequest(getApplicationContext());
        busPriceDetailRequest.sendConversation(fromSendMessage, buildConversationRequest(fromSendMessage, message), new Response.Listener<ConversationResponseModel.Response>() {
            @Override
            public void onResponse(ConversationResponseModel.Response response) {
                progressBar.setVisibility(View.GONE);

                if (response != null) {
                    // The security check is saved whenever a response object exists, before its
                    // error or result is examined.
                    SecureCheck secureCheck = response.getSecureCheck();
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), secureCheck);
                }
                
                if (response != null && response.getError() != null) {
                    showAgentTyping(fromSendMessage);
                    showError(response.getError(), !fromSendMessage, false);
                }
                else if (response != null && response.getResult() != null) {
                    // On success the server's list replaces everything shown, including the local
                    // entry that sendMessage inserted, as long as the list is non-null.
                    displayConversations(response.getResult().getConversations());
                }
                else {
                    showAgentTyping(fromSendMessage);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showAgentTyping(fromSendMessage);
                progressBar.setVisibility(View.GONE);

                // A null error only hides the spinner and shows nothing to the user.
                if (error != null) {
                    showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), !fromSendMessage);
                }
            }
        });
    }

    /**
     * Copies the chat context and the session's push id into a new request. The message is set
     * only when posting, so a fetch leaves that field at the model's default.
     */
    public final ConversationRequestModel buildConversationRequest(boolean fromSendMessage, String message) {
        ConversationRequestModel conversationRequest = new ConversationRequestModel();
        conversationRequest.setAppId(2);
        conversationRequest.setProductType(chatModel.getProductType());
        conversationRequest.setEmail(chatModel.getEmail());
        conversationRequest.setName(chatModel.getName());
        conversationRequest.setSurname(chatModel.getSurname());
        conversationRequest.setPhone(chatModel.getGsm());
        conversationRequest.setPnr(chatModel.getPnr());
        conversationRequest.setOrderId(chatModel.getOrderId());
        conversationRequest.setTicketId(chatModel.getTicketId());
        String pushId = sessionManager.getPushId();
        conversationRequest.setPushId(pushId);

        if (fromSendMessage) {
            conversationRequest.setMessage(message);
        }

        return conversationRequest;
    }

    /**
     * Adds the message to the screen before the server confirms it. It builds a local user entry
     * with author "1" and row id 0, stamped with the current time in the given pattern and
     * Locale.US, and prepends it when an adapter exists. It then posts the message. The entry
     * stays until the next displayConversations rebuild, or until showAgentTyping deletes id "0"
     * after a failed post.
     */
    public final void sendMessage(String message) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        AuthorModel authorModel = new AuthorModel();
        // The id "1" matches the sender id the adapter is built with, so ChatKit draws this as the
        // user's own outgoing message.
        authorModel.setId("1");

        ConversationModel conversationModel = new ConversationModel();
        conversationModel.setAgentMessage(false);
        conversationModel.setMessage(message);
        conversationModel.setRowId(0);
        conversationModel.setAuthor(authorModel);
        conversationModel.setCreatedDate(simpleDateFormat.format(new Date()));

        if (chatAdapter != null) {
            chatAdapter.addToStart(conversationModel, true);
        }

        sendConversationRequest(true, message);
    }

    /**
     * A null list leaves the current adapter and messages untouched. Otherwise it tags the authors
     * and builds a new adapter. The sender id "1" marks user messages as outgoing, and the image
     * loader always shows the agent avatar whatever the url. addToEnd with true reverses the given
     * order before appending.
     */
    public final void displayConversations(List<ConversationModel> conversations) {
        if (conversations != null) {
            assignAuthors(conversations);

            chatAdapter = new MessagesListAdapter<>("1", new ImageLoader() {
                @Override
                public void loadImage(ImageView imageView, String url) {
                    imageView.setImageResource(R.drawable.avatar_agent);
                }
            });

            chatAdapter.addToEnd(conversations, true);

            messagesList.setAdapter(chatAdapter);
        }
    }

    /**
     * Only removes the adapter entry with id "0". It has no effect for fetches, or before the
     * first adapter exists.
     */
    public final void showAgentTyping(boolean fromSendMessage) {
        if (fromSendMessage && chatAdapter != null) {
            chatAdapter.deleteById("0");
        }
    }

    /**
     * Overwrites each message's author: agent messages get id "0" and the avatar name, and all
     * others get id "1", matching the adapter's sender id so they render as outgoing.
     */
    public final void assignAuthors(List<ConversationModel> conversations)
    {
        for (ConversationModel conversation : conversations) {
            AuthorModel authorModel = new AuthorModel();
            if (conversation.isAgentMessage()) {
                authorModel.setId("0");
                authorModel.setAvatar("avatar_agent");
            }
            else {
                authorModel.setId("1");
            }

            conversation.setAuthor(authorModel);
        }
    }

    /**
     * Send trims the input and only sends and dismisses when text remains; for example "  hi "
     * sends "hi", while input of only spaces leaves the dialog open. The click handlers are
     * attached in onShow, once the dialog exists to be dismissed.
     */
    public final void showMessageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View sessionLayout = getLayoutInflater().inflate(R.layout.dialog_freshdeskchat_message, null);
        builder.setView(sessionLayout);

        final TextInputEditText messageInput = sessionLayout.findViewById(R.id.et_live_message);
        final Button btnClose = sessionLayout.findViewById(R.id.btn_close);
        final Button btnSendMessage = sessionLayout.findViewById(R.id.btn_sendMessage);

        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                btnSendMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message = messageInput.getText().toString().trim();
                        if (!StringUtils.isNullOrEmpty(message)) {
                            sendMessage(message);
                            dialog.dismiss();
                        }
                    }
                });

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        dialog.show();
    }
}
