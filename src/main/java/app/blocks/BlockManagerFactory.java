/*
 * Creates BlockManager through its no-argument constructor; its fields are injected separately.
 */
package app.blocks;

import dagger.internal.Factory;

public abstract class BlockManagerFactory implements Factory<BlockManager> {
  public static BlockManager newInstance() {
    return new BlockManager();
  }
}
