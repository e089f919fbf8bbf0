package ru.zendavex.backend.image;

/**
 * Starts the failed request of a LoadListener again into the same view.
 */
class RetryRunnable implements Runnable {
    final LoadListener listener;

    RetryRunnable(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.builder.into(listener.view);
    }
}
