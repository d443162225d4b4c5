/*
 * Posts a new RefreshEvent to the shared EventHub each time it runs; the single stateless INSTANCE
 * can be reused.
 */
package app.callback;

import app.bus.EventHub;

import events.RefreshEvent;

public final class EventPostRunnable implements Runnable {
   public static final EventPostRunnable INSTANCE = new EventPostRunnable();

   @Override
   public final void run() {
      EventHub.getInstance().post(new RefreshEvent());
   }
}
