// Test stand-in for the paired phone: the Data Layer events it sends the watch.
package com.melvomex.golf.sync

import android.net.Uri
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemAsset
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest

/**
 * The phone's side of the Data Layer, as the watch's listener receives it: one changed event per
 * data item that the phone put with PutDataMapRequest.
 */
fun phoneDataEvents(vararg items: Pair<String, DataMap.() -> Unit>): PhoneDataEvents = PhoneDataEvents.of(
    items.map { (path, fill) ->
        PhoneDataEvent(PhoneDataItem(PutDataMapRequest.create(path).apply { dataMap.fill() }.asPutDataRequest()))
    },
)

/**
 * Every event reports a change with valid data and freezes to itself, so the listener only ever
 * sees items the phone has put, never deletions.
 */
private class PhoneDataEvent(private val item: DataItem) : DataEvent {
    override fun getType() = DataEvent.TYPE_CHANGED
    override fun getDataItem() = item
    override fun freeze() = this
    override fun isDataValid() = true
}

/**
 * Exposes the URI and the serialized DataMap bytes of the phone's put request, so the listener
 * decodes exactly the fields the fill lambda set. It never carries assets.
 */
private class PhoneDataItem(private val request: PutDataRequest) : DataItem {
    override fun getUri(): Uri = request.uri
    override fun getData(): ByteArray? = request.data
    override fun getAssets(): Map<String, DataItemAsset> = emptyMap()
    override fun setData(data: ByteArray?) = this
    override fun freeze() = this
    override fun isDataValid() = true
}
