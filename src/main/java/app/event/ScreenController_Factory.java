/*
 * Creates a bare EventProcessor, whose fields are injected separately.
 */
package app.event;

import dagger.internal.Factory;

public abstract class ScreenController_Factory implements Factory<EventProcessor> {
  public static EventProcessor create() {
    return new EventProcessor();
  }
}
