package ru.zendavex.viewmodels;

/**
 * A LiveData value that is to be handled once: getContentIfNotHandled gives it on the first call
 * only; the other getters read it without marking it handled.
 */
public class Event<T> {
    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    public synchronized T getContentIfNotHandled() {
        if (handled) return null;
        handled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }

    public T getContent() {
        return content;
    }

    public T getData() {
        return content;
    }

    public T getResult() {
        return content;
    }

    public T getValue() {
        return content;
    }
}
