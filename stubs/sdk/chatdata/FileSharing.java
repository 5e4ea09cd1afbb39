// Stand-in for the evdedex messaging SDK's file sharing (no registry serves the SDK): a photo the consumer picked goes up
// to the file host (GetUrlForUploadRequest, then an HTTP PUT of its bytes) and into the conversation (SendImageFileCommand).
package chatdata;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.IOException;

import api.GenerateUrl;
import app.request.GetUrlForUploadRequest;
import app.util4.ChatContext;
import callback.UrlCallback;
import controller.ConversationController;
import core.EventBus;
import messaging.commands.SendImageFileCommand;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import share.model.ShareType;

public final class FileSharing {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private FileSharing() {}

    /** Uploads the photo, then sends it; a failed upload or send leaves the listener's onError. */
    public static void sendPhoto(ConversationController controller, String brandId, File photo, String contentType,
                                 byte[] thumbnail, Listener listener) {
        EventBus.getInstance().post(new GetUrlForUploadRequest(controller, brandId, ShareType.PHOTO_SHARING.ordinal(), photo.getName(),
                new UrlCallback() {
                    @Override
                    public void onSuccess(GenerateUrl.Data data) {
                        new Thread(() -> {
                            String error = put(data, photo, contentType);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if (error != null) {
                                    listener.onError(error);
                                    return;
                                }
                                SendImageFileCommand command = new SendImageFileCommand(controller, brandId, brandId, contentType,
                                        null, photo.getPath(), data.relativePath, new ChatContext(data.relativePath, photo.getName(), false, null));
                                command.setFileData(photo.getPath(), photo.getName(), Base64.encodeToString(thumbnail, Base64.NO_WRAP));
                                command.addMessageToDB();
                                command.execute();
                                listener.onSent(command.getEventId());
                            });
                        }).start();
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                }));
    }

    /** PUTs the file's bytes to the file host (the messaging service's own host); null when it took them. */
    private static String put(GenerateUrl.Data data, File file, String contentType) {
        String url = System.getProperty("brisadex.backend") + data.relativePath + "?temp_url_sig=" + data.tempUrlSig
                + "&temp_url_expires=" + data.tempUrlExpires;
        Request request = new Request.Builder().url(url).put(RequestBody.create(file, MediaType.parse(contentType))).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.isSuccessful() ? null : "upload refused: " + response.code();
        } catch (IOException e) {
            return "upload failed: " + e;
        }
    }

    public interface Listener {
        void onSent(String eventId);

        void onError(String error);
    }
}
