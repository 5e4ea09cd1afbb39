// Stand-in for the evdedex messaging SDK's conversation screen (no registry serves the SDK): the conversation's messages
// (the chat store's rows with date headers, shown by the first commit's view holders), the welcome message's and the
// agent's quick replies, a send bar and an attach action that run the first commit's commands; it hosts the co-browse page and the
// full-screen image, shows the agent's secure form, and opens the agent's appointment scheduler (a structured-content
// button's action) through messaging/ui/AppointmentSchedulerHandler.
package com.evdedex.messaging;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import agent.ui.AgentFileViewHolder;
import agent.ui.AgentMessageViewHolder;
import agent.ui.AgentUrlViewHolder;
import agent.ui.ConsumerUrlViewHolder;
import agent.ui.ConsumerVoiceViewHolder;
import agent.ui.BaseMessageViewHolder;
import agent.ui.FormMessageHolder;
import agent.ui.StructuredContentHolder;
import agent.ui.QuararaRequestViewHolder;
import agent.ui.SimpleTextViewHolder;
import agent.ui.TextWithDividerViewHolder;
import api.GenerateUrl;
import app.chat.headers.DateHeaderInserter;
import app.structuredcontent.config.ContentListener;
import appointment.DateTimeFormatter;
import appointment.model.AppointmentInfo;
import appointment.model.AppointmentItem;
import appointment.ui.AppointmentListAdapter;
import appointment.ui.AppointmentViewModel;
import calendar.DatePeriod;
import app.conversation.ChatMessage;
import app.conversation.FileInfo;
import app.conversation.FullMessageRow;
import app.conversation.MessagingChatMessage;
import app.conversation.MessagingChatMessage.MessageState;
import app.conversation.MessagingChatMessage.MessageType;
import app.messages.MessageViewHolder;
import app.request.GetUrlForDownloadRequest;
import app.selection.ActivityProvider;
import app.selection.ContextMenuAdapter;
import app.selection.ItemActionListener;
import app.util4.ChatContext;
import app.util4.EncryptionVersion;
import app.util4.LocalBroadcaster;
import base.BaseViewHolder;
import callback.UrlCallback;
import chatdata.FileSharing;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.toolbar.QuararaToolBar;
import com.evdedex.infra.messaging_ui.uicomponents.structuredcontent.quickreplies.QuickRepliesControl;
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekView;
import conversation.DialogMetaData;
import core.EventBus;
import events.TrackingEvent;
import messaging.ui.AppointmentSchedulerHandler;
import messaging.commands.SendFormCommand;
import messaging.commands.SendMessageCommand;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import quarara.AnalyticsTracker;
import quarara.ImageFragment;
import quarara.ParentListener;
import quarara.QuararaFragment;
import repository.DialogRepository;
import sdk.SdkInstance;
import sdk.messaging.core.structuredcontent.model.elements.Element;
import sdk.messaging.core.structuredcontent.model.elements.basic.ButtonElement;
import sdk.messaging.core.structuredcontent.model.elements.quickreplies.QuickRepliesElement;

public class ConversationFragment extends Fragment implements ParentListener, ItemActionListener, ActivityProvider, AnalyticsTracker {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final app.conversation.controller.ConversationController controller = SdkInstance.getInstance().getController();
    private final List<FullMessageRow> rows = new ArrayList<>();
    private final Runnable reload = this::reload;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ContextMenuAdapter itemAdapter = new ContextMenuAdapter(null, false);
    private final long openedAt = System.currentTimeMillis();
    private final BroadcastReceiver quararaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("join", false)) {
                show(QuararaFragment.newInstance(intent.getStringExtra("url"), intent.getStringExtra("dialogId")));
            }
        }
    };
    private final BroadcastReceiver formReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showForm(intent.getStringExtra("invitationId"));
        }
    };
    private DateHeaderInserter headers;
    private RecyclerView list;
    private QuickRepliesControl quickReplies;
    private View overlay;
    private String quickRepliesShown;
    private ActivityResultLauncher<String> pickPhoto;
    private AppointmentSchedulerHandler scheduler;
    private AlertDialog schedulerDialog;
    /** A tap on structured content: a text to send, or the appointment scheduler to open. */
    private final ContentListener contentListener = (actions, metadata) -> {
        for (int i = 0; i < actions.length(); i++) {
            JSONObject action = actions.optJSONObject(i);
            if ("publishText".equals(action.optString("type"))) send(action.optString("text"));
            else if ("appointmentScheduler".equals(action.optString("type"))) scheduler.loadAppointments(action);
        }
    };

    private String brandId() {
        return Messaging.INSTANCE.getProperties().getBrandId();
    }

    private WelcomeMessage welcomeMessage() {
        List<kotlin.Pair<auth.AuthParams, com.evdedex.infra.ConversationViewParams>> shown = Messaging.INSTANCE.getShownConversations();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1).getSecond().getWelcomeMessage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickPhoto = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) sendPhoto(uri);
        });
        itemAdapter.setListener(this);
        itemAdapter.setActivityProvider(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_conversation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headers = new DateHeaderInserter(requireContext());
        ((QuararaToolBar) view.findViewById(R.id.chat_toolbar)).setAgentName("");
        overlay = view.findViewById(R.id.chat_overlay);
        quickReplies = view.findViewById(R.id.chat_quick_replies);
        list = view.findViewById(R.id.chat_messages);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new RowsAdapter());
        EditText input = view.findViewById(R.id.chat_input);
        view.findViewById(R.id.chat_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                send(text);
                input.setText("");
            }
        });
        view.findViewById(R.id.chat_attach).setOnClickListener(v -> pickPhoto.launch("image/*"));
        db.DbTable.addChangeListener(reload);
        LocalBroadcaster.register(quararaReceiver, "BROADCAST_QUARARA_WEBVIEW");
        LocalBroadcaster.register(formReceiver, "BROADCAST_SECURE_FORM");
        scheduler = new AppointmentSchedulerHandler(requireActivity(), brandId());
        scheduler.setConversationViewCallback(this);
        reload();
    }

    @Override
    public void onDestroyView() {
        db.DbTable.removeChangeListener(reload);
        for (chat.Playable playing : new ArrayList<>(controller.getAudioPlayer().getListeners())) playing.stopPlaying();
        LocalBroadcaster.unregister(quararaReceiver);
        LocalBroadcaster.unregister(formReceiver);
        scheduler.unsubscribeFromAppointmentLogs();
        list = null;
        super.onDestroyView();
    }

    private void send(String text) {
        new SendMessageCommand(controller, brandId(), brandId(), new ChatContext(text)).execute();
    }

    /** The stored rows, the welcome message first, with a date header before each day. */
    private void reload() {
        if (list == null) return;
        rows.clear();
        WelcomeMessage welcome = welcomeMessage();
        if (welcome != null) {
            rows.add(new FullMessageRow(new MessagingChatMessage(null, welcome.getMessage(), openedAt, "", "welcome",
                    MessageType.AGENT, MessageState.RECEIVED, EncryptionVersion.NONE), null, null));
        }
        List<FullMessageRow> stored = controller.messageRepository.loadRows();
        for (FullMessageRow row : stored) {
            if (row.getChatMessage().getMessageType() != MessageType.AGENT_QUICK_REPLIES) rows.add(row);
        }
        headers.clearCache();
        headers.updateHeaders(rows, new DateHeaderInserter.OnDateHeaderChangedListener() {
            @Override
            public void onHeaderInserted(int position, @NonNull FullMessageRow dateHeader) {
                rows.add(position, dateHeader);
            }

            @Override
            public void onRowsMoved(int fromPosition, int toPosition) {
                rows.add(toPosition, rows.remove(fromPosition));
            }
        });
        list.getAdapter().notifyDataSetChanged();
        list.scrollToPosition(rows.size() - 1);
        boolean consumerSpoke = false;
        for (FullMessageRow row : rows) {
            consumerSpoke |= MessageType.isConsumerType(row.getChatMessage().getMessageType());
        }
        showQuickReplies(welcome, !consumerSpoke, stored.isEmpty() ? null : stored.get(stored.size() - 1).getChatMessage());
    }

    /** The agent's quick replies while nothing came after them, else the welcome message's options until the consumer first writes. */
    private void showQuickReplies(WelcomeMessage welcome, boolean show, MessagingChatMessage last) {
        boolean agent = last != null && last.getMessageType() == MessageType.AGENT_QUICK_REPLIES;
        if (!agent && (!show || welcome == null || welcome.getMessageOptions().isEmpty())) {
            quickReplies.setVisibility(View.GONE);
            return;
        }
        String shown = agent ? last.getEventId() : "welcome";
        if (shown.equals(quickRepliesShown)) return;
        quickRepliesShown = shown;
        QuickRepliesElement element;
        if (agent) {
            element = agentQuickReplies(last.getBody());
        } else {
            List<Element> buttons = new ArrayList<>();
            for (MessageOption option : welcome.getMessageOptions()) {
                buttons.add(new ButtonElement(option.getDisplayText(), option.getValue()));
            }
            element = new QuickRepliesElement(buttons, welcome.getNumberOfItemsPerRow());
        }
        ((ViewGroup) quickReplies.findViewById(R.id.i)).removeAllViews();
        quickReplies.setVisibility(View.VISIBLE);
        quickReplies.populate(element, 0,
                controller.getConversationId(brandId()), (conversationId, button) -> send(button.getValue()),
                () -> quickReplies.setVisibility(View.GONE));
    }

    /** The scheduler the handler loaded: its weeks, the chosen day's slots; OK sends the picked slot into the conversation. */
    @Override
    public void setListener(AppointmentInfo info) {
        Context context = requireContext();
        AppointmentViewModel days = new AppointmentViewModel();
        LPAppointmentWeekView week = new LPAppointmentWeekView(context);
        week.initialize(context, days, info);
        AppointmentListAdapter slots = new AppointmentListAdapter(info);
        RecyclerView slotList = new RecyclerView(context);
        slotList.setLayoutManager(new LinearLayoutManager(context));
        slotList.setAdapter(slots);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(week);
        content.addView(slotList);
        String format = context.getString(com.evdedex.lpappointmentscheduler.R.string.lpas_appointment_date_format);
        days.getDate().observe(getViewLifecycleOwner(), date -> {
            List<AppointmentItem> shown = new ArrayList<>();
            for (AppointmentItem item : info.getAppointments()) {
                if (DateTimeFormatter.format(item.getStartTime(), format, context).equals(date)) shown.add(item);
            }
            slots.submitList(shown);
        });
        schedulerDialog = new AlertDialog.Builder(context).setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (info.getSelectedItem() != null) info.getImageLoader().onAppointmentConfirmed(info.getSelectedItem());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> info.getImageLoader().flush())
                .show();
    }

    /** The scheduler's session ended: it closes. */
    @Override
    public void flush() {
        AlertDialog dialog = schedulerDialog;
        schedulerDialog = null;
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void setConfig(DatePeriod config) {
    }

    @Override
    public void trackEvent(TrackingEvent event, String category, String action, long startTime, long endTime, String label) {
    }

    /** The agent's secure form: its title and an answer, which the form service keeps; the submission goes into the conversation. */
    private void showForm(String invitationId) {
        conversation.FormMessage form = controller.messages.forms.getForm(invitationId);
        if (form == null || getContext() == null) return;
        String title = null;
        for (FullMessageRow row : rows) {
            JSONObject invitation = row.getChatMessage().getMessageType() == MessageType.AGENT_FORM ? json(row.getChatMessage().getBody()) : null;
            if (invitation != null && invitationId.equals(invitation.optString("invitationId"))) title = invitation.optString("title");
        }
        String formTitle = title;
        EditText answer = new EditText(requireContext());
        new AlertDialog.Builder(requireContext()).setTitle(formTitle).setView(answer)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> submitForm(form, formTitle, answer.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The quick replies of an agent's message ({"itemsPerRow": n, "replies": [buttons]}): a button sends its publishText action's text. */
    private static QuickRepliesElement agentQuickReplies(String body) {
        JSONObject json = json(body);
        List<Element> buttons = new ArrayList<>();
        JSONArray replies = json == null ? null : json.optJSONArray("replies");
        for (int i = 0; replies != null && i < replies.length(); i++) {
            JSONObject reply = replies.optJSONObject(i);
            JSONObject click = reply == null ? null : reply.optJSONObject("click");
            JSONArray actions = click == null ? null : click.optJSONArray("actions");
            JSONObject action = actions == null ? null : actions.optJSONObject(0);
            if (action != null && "publishText".equals(action.optString("type"))) buttons.add(new ButtonElement(reply.optString("title"), action.optString("text")));
        }
        return new QuickRepliesElement(buttons, json == null ? 1 : json.optInt("itemsPerRow", 1));
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** The answer goes to the form service; the submission it names goes into the conversation (the consumer's row shows the form's title). */
    private void submitForm(conversation.FormMessage form, String title, String answer) {
        String url = System.getProperty("brisadex.backend") + "/api/account/" + form.getId() + "/forms/" + form.getKey() + "/submissions";
        new Thread(() -> {
            String submissionId = null;
            String error = null;
            okhttp3.RequestBody body = okhttp3.RequestBody.create(new JSONObject(java.util.Collections.singletonMap("answer", answer)).toString(),
                    okhttp3.MediaType.get("application/json"));
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                if (response.isSuccessful()) submissionId = new JSONObject(response.body().string()).getString("submissionId");
                else error = "form refused: " + response.code();
            } catch (Exception e) {
                error = "form not sent: " + e;
            }
            String id = submissionId;
            String failure = error;
            main.post(() -> {
                if (id == null) {
                    if (getContext() != null) Toast.makeText(getContext(), failure, Toast.LENGTH_SHORT).show();
                    return;
                }
                form.setSubmissionId(id);
                new SendFormCommand(form, new ChatContext(title), controller).execute();
            });
        }).start();
    }

    private void sendPhoto(Uri uri) {
        Context context = requireContext();
        String type = context.getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File photo = new File(context.getCacheDir(), "photo-" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(photo)) {
            copy(in, out);
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        ByteArrayOutputStream thumbnail = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
        if (bitmap != null) Bitmap.createScaledBitmap(bitmap, 100, 100, true).compress(Bitmap.CompressFormat.JPEG, 80, thumbnail);
        FileSharing.sendPhoto(controller, brandId(), photo, type == null ? "image/jpeg" : type, thumbnail.toByteArray(), new FileSharing.Listener() {
            @Override
            public void onSent(String eventId) {
            }

            @Override
            public void onError(String error) {
                if (getContext() != null) Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }

    /** An image full screen: from its local copy, downloaded first if there is none. */
    private void openImage(FileInfo file) {
        if (file.getLocalUrl() != null && new File(file.getLocalUrl()).exists()) {
            show(ImageFragment.newInstance(file.getLocalUrl()));
            return;
        }
        downloadFile(file.getSwiftPath(), true, path -> {
            controller.fileRepository.files.updateLocalUrl(file.getId(), path).execute();
            reload();
            show(ImageFragment.newInstance(path));
        });
    }

    private void show(Fragment fragment) {
        if (!isAdded()) return;
        overlay.setVisibility(View.VISIBLE);
        getChildFragmentManager().beginTransaction().replace(R.id.chat_overlay, fragment).addToBackStack(null).commit();
    }

    @Override
    public void downloadFile(String url, boolean isOpen, MessageViewHolder.ShareCallback shareCallback) {
        File cache = requireContext().getCacheDir();
        EventBus.getInstance().post(new GetUrlForDownloadRequest(controller, brandId(), url, new UrlCallback() {
            @Override
            public void onSuccess(GenerateUrl.Data data) {
                File target = new File(cache, new File(data.relativePath).getName());
                new Thread(() -> {
                    Request request = new Request.Builder().url(System.getProperty("brisadex.backend") + data.relativePath
                            + "?temp_url_sig=" + data.tempUrlSig + "&temp_url_expires=" + data.tempUrlExpires).build();
                    String error = null;
                    try (Response response = CLIENT.newCall(request).execute(); OutputStream out = new FileOutputStream(target)) {
                        if (response.isSuccessful()) copy(response.body().byteStream(), out);
                        else error = "download refused: " + response.code();
                    } catch (Exception e) {
                        error = "download failed: " + e;
                    }
                    String failure = error;
                    main.post(() -> {
                        if (failure == null) shareCallback.onFileReady(target.getPath());
                        else onError(failure);
                    });
                }).start();
            }

            @Override
            public void onError(String error) {
                if (getContext() != null) Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void shareFile(String filePath, ShareAction shareAction) {
        if (shareAction == ShareAction.OPEN) {
            openFile(filePath);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType(mimeType(filePath)).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        startActivity(Intent.createChooser(send, null));
    }

    @Override
    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    @Override
    public void onUrlClicked(String url, boolean longClick, int position) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void openFile(String path) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), mimeType(path)));
    }

    private static String mimeType(String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        return type == null ? "*/*" : type;
    }

    @Override
    public void closeQuarara() {
        getChildFragmentManager().popBackStack();
        overlay.setVisibility(View.GONE);
    }

    @Override
    public void setQuararaVisible(boolean visible) {
        overlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        overlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).getChatMessage().getMessageType().ordinal();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            MessageType type = MessageType.values()[viewType];
            switch (type) {
                case DATE_HEADER:
                    return new TextWithDividerViewHolder(inflater.inflate(R.layout.chat_row_header, parent, false));
                case AGENT_IMAGE:
                case AGENT_DOCUMENT:
                    return new AgentFileViewHolder(inflater.inflate(R.layout.chat_row_agent_file, parent, false), type);
                case QUARARA:
                    return new QuararaRequestViewHolder(inflater.inflate(R.layout.chat_row_cobrowse, parent, false));
                case AGENT_URL:
                    return new AgentUrlViewHolder(inflater.inflate(R.layout.chat_row_agent_url, parent, false), itemAdapter);
                case CONSUMER_URL:
                case CONSUMER_URL_MASKED:
                    return new ConsumerUrlViewHolder(inflater.inflate(R.layout.chat_row_consumer_url, parent, false), type, itemAdapter);
                case CONSUMER_VOICE:
                    return new ConsumerVoiceViewHolder(inflater.inflate(R.layout.chat_row_voice, parent, false), type, brandId());
                case AGENT_FORM:
                    return new FormMessageHolder(inflater.inflate(R.layout.chat_row_agent_form, parent, false), brandId());
                case AGENT_STRUCTURED_CONTENT:
                    return new StructuredContentHolder(inflater.inflate(R.layout.chat_row_agent_structured, parent, false), brandId());
                default:
                    if (MessageType.isConsumerType(type)) {
                        return new BaseMessageViewHolder(inflater.inflate(R.layout.chat_row_consumer, parent, false), type);
                    }
                    if (MessageType.isSystemType(type)) {
                        return new SimpleTextViewHolder(inflater.inflate(R.layout.chat_row_header, parent, false));
                    }
                    return new AgentMessageViewHolder(inflater.inflate(R.layout.chat_row_agent, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FullMessageRow row = rows.get(position);
            MessagingChatMessage message = row.getChatMessage();
            String time = DateFormat.getTimeFormat(holder.itemView.getContext()).format(new Date(message.getTimestamp()));
            FileInfo file = row.getFileMessage();
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).setMessageText(message.getBody());
            } else if (holder instanceof BaseMessageViewHolder) {
                BaseMessageViewHolder consumer = (BaseMessageViewHolder) holder;
                consumer.setActionHandler(itemAdapter);
                consumer.setMessageText(message.getBody(), true);
                consumer.setTimestamp(time);
                consumer.bindStatus(message.getMessageState(), message.getMessageType(), message);
                if (holder instanceof ConsumerVoiceViewHolder && file != null) {
                    ((ConsumerVoiceViewHolder) holder).bindVoiceMessage(file.getLocalUrl(), file.getLoadStatus(), row);
                }
            } else if (holder instanceof AgentMessageViewHolder) {
                AgentMessageViewHolder agent = (AgentMessageViewHolder) holder;
                agent.setActionHandler(itemAdapter);
                agent.setAgentName(row.getAgentNickName());
                agent.setAvatarUrl(row.getAgentAvatar());
                if (holder instanceof StructuredContentHolder) {
                    agent.clearContent();
                    ((StructuredContentHolder) holder).bindStructuredContent(row, null, contentListener);
                } else {
                    agent.setMessageText(message.getBody(), true);
                }
                agent.setTimestamp(time);
                if (holder instanceof QuararaRequestViewHolder) {
                    DialogMetaData dialog = DialogRepository.INSTANCE.findDialog(message.getDialogId());
                    if (dialog != null) ((QuararaRequestViewHolder) holder).bindQuararaRequest(dialog, controller.getConversationId(brandId()));
                    ((QuararaRequestViewHolder) holder).setVisibleHeight(dialog != null);
                }
                if (holder instanceof AgentFileViewHolder && file != null) {
                    AgentFileViewHolder fileHolder = (AgentFileViewHolder) holder;
                    fileHolder.bindFile(file.getLocalUrl(), file.getPreview(), file.getLoadStatus(), file.getFileType());
                    fileHolder.setThumbnailClickListener(v -> openImage(file));
                }
                agent.updateContentDescription();
            }
            if (holder instanceof MessageViewHolder) {
                itemAdapter.bind(position, (MessageViewHolder) holder,
                        new ChatMessage(file == null ? null : String.valueOf(file.getId()), file == null ? null : file.getLocalUrl()));
            }
        }
    }
}
