package app.lanravo;

import dagger.internal.Factory;

public abstract class LanraVoFactory implements Factory {
  /**
   * Builds a new LanraVoAdapter on every call; nothing is cached.
   */
  public static LanraVoAdapter create() {
    return new LanraVoAdapter();
  }
}
