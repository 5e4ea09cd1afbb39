/*
 * Declares the callbacks for one event request: start and end, named events with JSON data, and
 * outcome callbacks carrying result or error text, a reason, or JSON data. Only onEvent may throw
 * JSONException.
 */
package events2;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventListener2 {
  void onStart(EventRequest request);
  void onEnd(EventRequest request);

  void onEvent(EventRequest request, String name, JSONObject data) throws JSONException;

  void onResult(EventRequest request, String result, String error, JSONObject data);
  void onCancel(EventRequest request, String reason);
  void onFailure(EventRequest request, String reason);

  void onComplete(EventRequest request, String result, String error, JSONObject data);
  void onSuccess(EventRequest request, String result, String error, JSONObject data);
  void onUpdate(EventRequest request, String result, JSONObject data);
}
