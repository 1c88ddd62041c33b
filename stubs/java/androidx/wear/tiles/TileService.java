// Stand-in for the androidx.wear.tiles library, which no registry here serves: only the members ScoreTileService uses, each holding what is set on it.
package androidx.wear.tiles;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.wear.protolayout.ResourceBuilders.Resources;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A tile provider. The watch's tile host, absent here, binds it and asks for the tile and its
 * resources; here the host's side calls the two request methods directly.
 */
public abstract class TileService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    // Always null here; the library's TileService returns a binder when the tile host binds.
    return null;
  }

  public abstract ListenableFuture<TileBuilders.Tile> onTileRequest(RequestBuilders.TileRequest requestParams);

  public abstract ListenableFuture<Resources> onTileResourcesRequest(RequestBuilders.ResourcesRequest requestParams);
}
