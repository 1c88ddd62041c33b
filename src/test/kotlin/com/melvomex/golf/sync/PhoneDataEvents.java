// Test stand-in for the event buffer that Google Play services hands the Data Layer listener; these machines lack Play services.
package com.melvomex.golf.sync;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

import sun.misc.Unsafe;

/**
 * Stands in for the buffer Play services hands the listener. Its own constructor needs a
 * DataHolder, whose bytecode the JVM's verifier refuses, so the buffer is made without it and
 * serves the given events instead. Written in Java: Kotlin can't see that the obfuscated
 * DataEventBuffer already implements getEntry.
 */
public final class PhoneDataEvents extends DataEventBuffer {
  /**
   * Set by of() right after allocation, because no constructor or field initializer runs.
   * iterator() and getCount() serve this list as given, without copying it.
   */
  private List<DataEvent> events;
  /**
   * Starts false, the default of an allocated object, and only release() sets it, so a test can
   * check that the listener released the buffer.
   */
  private boolean released;

  private PhoneDataEvents() {
    // Never runs, since of() makes instances without a constructor. It exists only because a
    // subclass constructor must call one of the superclass's.
    super(null);
  }

  public static PhoneDataEvents of(List<DataEvent> events) throws ReflectiveOperationException {
    Field field = Unsafe.class.getDeclaredField("theUnsafe");
    field.setAccessible(true);
    PhoneDataEvents buffer = (PhoneDataEvents) ((Unsafe) field.get(null)).allocateInstance(PhoneDataEvents.class);
    buffer.events = events;
    return buffer;
  }

  @Override
  public Iterator<DataEvent> iterator() {
    return events.iterator();
  }

  @Override
  public int getCount() {
    return events.size();
  }

  @Override
  public void release() {
    released = true;
  }

  public boolean isReleased() {
    return released;
  }
}
