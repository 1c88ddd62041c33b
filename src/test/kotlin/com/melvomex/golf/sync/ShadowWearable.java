// Test stand-in for the paired phone and Google Play services (Data Layer node and message clients), which these machines lack.
package com.melvomex.golf.sync;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Plays the phone and Play services for the Data Layer clients: the connected phones, or no Play
 * services at all (connected == null), and every message sent to them.
 */
@Implements(Wearable.class)
public class ShadowWearable {
  /** One message as a phone received it. */
  public static final class Sent {
    /**
     * The id of a phone in connected at the time of the send.
     */
    public final String nodeId;
    public final String path;
    /**
     * The caller's array itself, kept as given; tests decode it as UTF-8 JSON.
     */
    public final byte[] data;

    Sent(String nodeId, String path, byte[] data) {
      this.nodeId = nodeId;
      this.path = path;
      this.data = data;
    }
  }

  /**
   * Static, so every client made by the shadow reads the current value at call time. A test's
   * assignment lasts until reset() runs between tests.
   */
  public static List<String> connected = new ArrayList<>();
  /**
   * Appended by sendMessage in call order. Tests may clear it mid-test; reset() empties it between
   * tests.
   */
  public static final List<Sent> sent = new ArrayList<>();

  @Implementation
  protected static NodeClient getNodeClient(Context context) {
    return new PhoneNodeClient(context);
  }

  @Implementation
  protected static MessageClient getMessageClient(Context context) {
    return new PhoneMessageClient(context);
  }

  /**
   * Restores an empty list of phones, not null, so each test starts with Play services present and
   * no phone connected.
   */
  @Resetter
  public static void reset() {
    connected = new ArrayList<>();
    sent.clear();
  }

  /**
   * The one failure this shadow produces, used both for node lookups and for sends when Play
   * services are absent or the phone is unknown.
   */
  private static <T> Task<T> noPlayServices() {
    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
  }

  private static final class Phone implements Node {
    private final String id;

    Phone(String id) {
      this.id = id;
    }

    @Override public String getDisplayName() { return "Phone " + id; }
    @Override public String getId() { return id; }
    /**
     * Every phone reports itself as nearby, so no caller preference between nearby and distant
     * nodes can be exercised here.
     */
    @Override public boolean isNearby() { return true; }
  }

  private static final class PhoneNodeClient extends NodeClient {
    PhoneNodeClient(Context context) {
      super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public Task<List<Node>> getConnectedNodes() {
      // Null makes the lookup fail. An empty list succeeds with no nodes, so a caller then has
      // nobody to send to.
      if (connected == null) return noPlayServices();
      List<Node> nodes = new ArrayList<>();
      // One node per id, in list order, which fixes the order of messages sent to "each phone".
      for (String id : connected) nodes.add(new Phone(id));
      return Tasks.forResult(nodes);
    }

    /**
     * Only getConnectedNodes is played; the other node queries throw, so a test fails at once if
     * the client uses them.
     */
    @Override public Task<String> getCompanionPackageForNode(String nodeId) { throw new UnsupportedOperationException(); }
    @Override public Task<Node> getLocalNode() { throw new UnsupportedOperationException(); }
    @Override public Task<String> getNodeId(String packageName) { throw new UnsupportedOperationException(); }
  }

  private static final class PhoneMessageClient extends MessageClient {
    PhoneMessageClient(Context context) {
      super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
      // A send to an id missing from connected fails like absent Play services, for example a
      // phone dropped from the list after the lookup.
      if (connected == null || !connected.contains(nodeId)) return noPlayServices();
      sent.add(new Sent(nodeId, path, data));
      // The result counts messages recorded since the last clear, so after two sends it is 2.
      return Tasks.forResult(sent.size());
    }

    /**
     * Listeners, RPC services and requests are not played; any use throws
     * UnsupportedOperationException.
     */
    @Override public Task<Void> addListener(OnMessageReceivedListener listener) { throw new UnsupportedOperationException(); }
    @Override public Task<Void> addListener(OnMessageReceivedListener listener, Uri uri, int filterType) { throw new UnsupportedOperationException(); }
    @Override public Task<Void> addRpcService(RpcService service, String path) { throw new UnsupportedOperationException(); }
    @Override public Task<Void> addRpcService(RpcService service, String path, String nodeId) { throw new UnsupportedOperationException(); }
    @Override public Task<Boolean> removeListener(OnMessageReceivedListener listener) { throw new UnsupportedOperationException(); }
    @Override public Task<Boolean> removeRpcService(RpcService service) { throw new UnsupportedOperationException(); }
    @Override public Task<byte[]> sendRequest(String nodeId, String path, byte[] data) { throw new UnsupportedOperationException(); }
  }
}
